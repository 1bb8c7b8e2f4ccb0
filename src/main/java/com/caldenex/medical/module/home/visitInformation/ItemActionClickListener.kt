package com.caldenex.medical.module.home.visitInformation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldenex.medical.entity.user.OriginInfoFirstEntity

/**
 * RecyclerView item中统一的点击事件监听器
 * @param type 0 为就诊信息列表，其余为图片预览缩略图列表
 */
class ItemActionClickListener(
    val owner: RecyclerView.Adapter<*>,
    val data: Any,
    val position: Int,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Callers must pass a VisitInfoAdapter for type 0, because the cast throws
        // ClassCastException on a mismatch.
        when (type) {
            // VisitInfoAdapter
            0 -> {
                owner as VisitInfoAdapter
                data as OriginInfoFirstEntity
                owner.itemClickListener?.invoke(data, position)
            }
            // Other types were PictureSelector's own preview-thumbnail clicks; its gallery adapter
            // handles them itself.
            else -> {}
        }
    }

}
