/*
 * RecyclerView adapter for visit records. context and dataList are lateinit and are read while
 * counting and binding, so both must be assigned before the adapter is attached. Each bound row
 * shows a type label and a thumbnail, and forwards taps through an ItemActionClickListener of type
 * 0 to itemClickListener.
 */
package com.caldenex.medical.module.home.visitInformation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.OriginInfoFirstEntity
import app.tasks.ViewUtils

class VisitInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Context
    lateinit var dataList: ArrayList<OriginInfoFirstEntity>
    // item 点击事件监听
    var itemClickListener: ((OriginInfoFirstEntity, Int) -> Unit)? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VisitInfoViewHolder {
        return VisitInfoViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_original_visit_info, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VisitInfoViewHolder
        dataList[position].apply {
            holder.nameView.text = getTypeText()
                // A null thumbnail URL is passed on as an empty string, along with the placeholder
                // drawable.
                ViewUtils.loadImage(
                    holder.imageView,
                    context,
                    imgReduceUrl ?: "",
                    R.drawable.default_placeholder
                )
            // item 点击回调
            val entity = this
            holder.itemView.apply {
                val type = 0
                val owner = this@VisitInfoAdapter
                // A new listener is set on every bind, so a recycled view reports the entity and
                // position from its latest binding.
                setOnClickListener(
                    ItemActionClickListener(owner = owner, data = entity, position = position, type = type)
                )
            }
        }
    }

}
