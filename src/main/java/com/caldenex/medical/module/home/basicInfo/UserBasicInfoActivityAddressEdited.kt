/*
 * Stores text returned by an edit dialog in the activity view model's userAddress; no view is
 * touched here.
 */
package com.caldenex.medical.module.home.basicInfo

internal class UserBasicInfoActivityAddressEdited(
    private val activity: UserBasicInfoActivity
) : (String) -> Unit {
    /**
     * The edited text is shown as the address exactly as entered, without checks.
     */
    override fun invoke(it: String) {
        activity.viewModel.userAddress.value = it
    }
}
