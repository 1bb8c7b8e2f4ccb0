package com.caldenex.medical.module.home.visitInformation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity
import com.caldenex.medical.dialog.i0_2
import com.caldenex.medical.entity.user.OriginInfoFirstEntity
import t2.l_2
import t2.m_2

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
        // Callers must pass a VisitInfoAdapter for type 0 and an m_2 otherwise, because the casts
        // throw ClassCastException on a mismatch.
        when (type) {
            // VisitInfoAdapter
            0 -> {
                owner as VisitInfoAdapter
                data as OriginInfoFirstEntity
                owner.itemClickListener?.invoke(data, position)
            }
            else -> {
                // 图片预览缩略图，点击后切换预览页
                owner as m_2
                // A null owner.c or a negative adapterPosition skips the page switch.
                if (owner.c != null && (data as l_2).adapterPosition >= 0) {
                    val adapterPosition: Int = data.adapterPosition
                    val media = owner.a(position)
                    val listener = owner.c as i0_2
                    val previewActivity: PicturePreviewActivity = listener.b as PictureSelectorPreviewWeChatStyleActivity
                    val viewPager = previewActivity.r
                    if (viewPager != null && media != null) {
                        // When t is false the page is media.j minus one, e.g. j = 3 selects page
                        // 2; otherwise adapterPosition is used directly.
                        viewPager.currentItem = if (!previewActivity.t) media.j - 1 else adapterPosition
                    }
                }
            }
        }
    }

}
