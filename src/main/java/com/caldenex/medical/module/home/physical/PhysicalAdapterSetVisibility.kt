/*
 * Finds the view by id in the holder's itemView and sets VISIBLE or INVISIBLE. Its type matches
 * PhysicalAdapterSetGone.
 */
package com.caldenex.medical.module.home.physical

import android.view.View
import com.caldenex.base.adapter.BaseViewHolder

/** 隐藏时保留位置（INVISIBLE），三列对齐不变 */
object PhysicalAdapterSetVisibility : (BaseViewHolder, Int, Boolean) -> Unit {
    override fun invoke(holder: BaseViewHolder, id: Int, visible: Boolean) {
        holder.itemView.findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
