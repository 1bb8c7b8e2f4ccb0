/*
 * Shows a family head value on both the item row and the spinner, keeping the two in step.
 */
package com.caldenex.medical.module.home.basicInfo

/**
 * 选项值 <-> [UserBasicInfoActivity.yesNoOptions] 中的下标；未知值时清空并重置下拉框
 */
internal class UserBasicInfoActivityFamilyHeadValue(
    private val activity: UserBasicInfoActivity
) : (String?) -> Unit {
    /**
     * A null value is treated as an empty string; a value not in yesNoOptions clears the field.
     */
    override fun invoke(value: String?) {
        val v = value.orEmpty()
        // Matching is exact against the yesNoOptions entries; indexOf returns the first match, so
        // duplicate entries always select the earliest one.
        val position = activity.yesNoOptions.indexOf(v)
        if (position >= 0) {
            activity.binding.itemFamilyHead.setValue(v)
            // The spinner moves to the same index as the matched option, so the item text and the
            // spinner selection agree.
            activity.binding.spinnerFamilyHead.setSelection(position, false)
        } else {
            // An unmatched value, including null turned into "", leaves the item showing blank.
            activity.binding.itemFamilyHead.setValue("")
            // The dropdown is reset to the first entry only while isFamilyHeadFilled is false.
            if (!activity.isFamilyHeadFilled) {
                activity.binding.spinnerFamilyHead.setSelection(0, false)
            }
        }
    }
}
