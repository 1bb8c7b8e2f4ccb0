/*
 * Callback that stores each edited mobile string, unchanged, into the activity's view model.
 */
package com.caldenex.medical.module.home.basicInfo

internal class UserBasicInfoActivityMobileEdited(
    private val activity: UserBasicInfoActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.mobile.value = it
    }
}
