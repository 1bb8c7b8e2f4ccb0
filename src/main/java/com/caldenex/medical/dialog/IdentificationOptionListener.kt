/*
 * Handles clicks for every option of IdentificationDialog. The index it was built with picks the
 * ClickType, the dialog's callback receives it, and the dialog is dismissed afterwards.
 */
package com.caldenex.medical.dialog

import android.view.View

class IdentificationOptionListener(
    private val dialog: IdentificationDialog,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 这里根据 index 执行对应的操作
        when (index) {
            0 -> {
                // The callback runs before dismiss, while the dialog is still showing.
                dialog.onTypeSelected(ClickType.IDENTIFICATION)
                dialog.dismiss()
            }
            1 -> {
                dialog.onTypeSelected(ClickType.ADD_REPORT)
                dialog.dismiss()
            }
            2 -> {
                dialog.onTypeSelected(ClickType.ADD_IMAGE)
                dialog.dismiss()
            }
            3 -> {
                dialog.onTypeSelected(ClickType.ADD_IMAGE_REPORT)
                dialog.dismiss()
            }
            4 -> {
                dialog.onTypeSelected(ClickType.ADD_DRUG)
                dialog.dismiss()
            }
            else -> {
                // Index 5 and any index not listed above both map to ADD_OTHER.
                dialog.onTypeSelected(ClickType.ADD_OTHER)
                dialog.dismiss()
            }
        }
    }
}
