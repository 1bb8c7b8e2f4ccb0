/*
 * Stores text returned by an edit dialog in the activity view model's nation; no view is touched
 * here.
 */
package com.caldenex.medical.module.home.basicInfo

internal class UserBasicInfoActivityNationEdited(
    private val activity: UserBasicInfoActivity
) : (String) -> Unit {
    /**
     * The edited text is shown as the nation exactly as entered, without checks.
     */
    override fun invoke(it: String) {
        activity.viewModel.nation.value = it
    }
}
