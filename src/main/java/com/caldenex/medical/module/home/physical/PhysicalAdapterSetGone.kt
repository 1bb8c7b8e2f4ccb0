/*
 * Forwards to the holder's setVisible. Its type matches PhysicalAdapterSetVisibility, so the two
 * are interchangeable.
 */
package com.caldenex.medical.module.home.physical

import com.caldenex.base.adapter.BaseViewHolder

/** 隐藏时不占位（GONE），其余列铺开 */
object PhysicalAdapterSetGone : (BaseViewHolder, Int, Boolean) -> Unit {
    override fun invoke(holder: BaseViewHolder, id: Int, visible: Boolean) {
        holder.setVisible(id, visible)
    }
}
