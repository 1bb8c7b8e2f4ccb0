package com.caldenex.medical.module.home.biochemicalIndicator.adapter

import com.caldenex.medical.entity.user.OriginInfoDetailsDataEntity
import com.caldenex.medical.widget.FlowItem

internal class OriginalDetailsAdapterItemClick(
    private val data: OriginInfoDetailsDataEntity,
    private val owner: OriginalDetailsAdapter,
    private val position: Int,
    private val imageList: List<FlowItem>,
) : Function1<Int, Unit> {
    /**
     * Indexes run through images first, then files. With 3 images, index 4 reads file[1].
     * imageList must follow the same order.
     */
    override fun invoke(it: Int) {
        val s = if (it < data.img.size) {
            data.img[it].medicalHistoryId
        } else data.file[it - data.img.size].medicalHistoryId
        owner.contentScope?.invoke(position, it, imageList[it].value, imageList[it].name, s)
    }

}
