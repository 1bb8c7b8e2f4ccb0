package com.caldenex.medical.module.home.basicInfo

/**
 * Stores the typed height in the view model, which the binding shows.
 */
internal class ItemHeightListener(private val activity: UserBasicInfoActivity) : (String) -> Unit {

    override fun invoke(value: String) {
        activity.viewModel.userHeight.value = value
    }

}
