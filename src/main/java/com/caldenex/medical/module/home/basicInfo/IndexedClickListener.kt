package com.caldenex.medical.module.home.basicInfo

import android.view.View
import com.caldenex.medical.widget.FlowAdapter
import upload.UploadImageAdapter

/**
 * owner must match kind: 0–5 expect MedicationAdapter or FlowAdapter as listed, and others a
 * UploadImageAdapter, or the cast throws. index is fixed when the listener is created.
 */
class IndexedClickListener(private val index: Int, private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> with(owner as MedicationAdapter) { onItemClick?.invoke(index) }
            1 -> with(owner as MedicationAdapter) { onItemClick?.invoke(index) }
            2 -> with(owner as MedicationAdapter) { onItemClick?.invoke(index) }
            3 -> with(owner as MedicationAdapter) { onItemClick?.invoke(index) }
            4 -> with(owner as FlowAdapter) { onItemClick.invoke(index) }
            5 -> with(owner as FlowAdapter) { onItemClick.invoke(index) }
            else -> (owner as UploadImageAdapter).onItemClick?.invoke(index)
        }
    }
}
