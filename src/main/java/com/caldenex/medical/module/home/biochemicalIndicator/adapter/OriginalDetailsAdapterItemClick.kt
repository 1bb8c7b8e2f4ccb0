/*
 * Click handler for one tile in a row of the original details list. It finds the medicalHistoryId
 * for the tapped index, then passes it to the adapter's contentScope together with the row
 * position and the tile's value and name.
 */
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
    override fun invoke(index: Int) {
        val medicalHistoryId = if (index < data.img.size) {
            data.img[index].medicalHistoryId
        } else data.file[index - data.img.size].medicalHistoryId
        // contentScope is optional; when it is null, the click does nothing.
        owner.contentScope?.invoke(position, index, imageList[index].value, imageList[index].name, medicalHistoryId)
    }

}
