/*
 * Stores text returned by an edit dialog in the activity view model's userWeight; no view is
 * touched here.
 */
package com.caldenex.medical.module.home.basicInfo

internal class UserBasicInfoActivityWeightEdited(
    private val activity: UserBasicInfoActivity
) : (String) -> Unit {
    /**
     * The edited text is shown as weight exactly as entered, without checks.
     */
    override fun invoke(it: String) {
        activity.viewModel.userWeight.value = it
    }
}
