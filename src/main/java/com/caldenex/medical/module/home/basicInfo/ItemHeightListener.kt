package com.caldenex.medical.module.home.basicInfo

/**
 * Only updates the displayed height; nothing is written to the view model here.
 */
internal class ItemHeightListener(private val activity: UserBasicInfoActivity) : (String) -> Unit {

    override fun invoke(value: String) {
        activity.binding.itemHeight.setValue(value)
    }

}
