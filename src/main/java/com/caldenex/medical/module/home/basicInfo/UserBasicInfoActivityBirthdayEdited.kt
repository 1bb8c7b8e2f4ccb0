/*
 * Stores text returned by an edit dialog in the activity view model's userBirthday; no view is
 * touched here.
 */
package com.caldenex.medical.module.home.basicInfo

internal class UserBasicInfoActivityBirthdayEdited(
    private val activity: UserBasicInfoActivity
) : (String) -> Unit {
    /**
     * The edited text is shown as the birthday exactly as entered, without checks.
     */
    override fun invoke(it: String) {
        activity.viewModel.userBirthday.value = it
    }
}
