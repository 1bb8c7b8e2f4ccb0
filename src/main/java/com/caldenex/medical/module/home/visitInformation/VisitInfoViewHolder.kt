/*
 * Holds the row's name TextView and thumbnail ImageView, looked up once when the holder is created
 * so every bind can reuse them.
 */
package com.caldenex.medical.module.home.visitInformation

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldenex.medical.R
import android.view.View

class VisitInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = itemView.findViewById(R.id.tvName)
    val imageView: ImageView = itemView.findViewById(R.id.ivImage)
}
