/*
 * Describes one hospital stay with its surgeries, and formats its dates for display with
 * placeholder text when they are blank.
 */
package com.caldenex.medical.entity.user

data class IotUserSurgeryVo(
    val discharge: String,
    val hospitalizationTime: String,
    val surgeryNamesVos: List<SurgeryNamesVo>,
    val treat: Int
) {
    /**
     * An empty discharge string yields the placeholder; otherwise the stored value is returned.
     */
    fun getDischargeFormat(): String {
        return (discharge ?: "").let { if ("" == it || it.isEmpty()) "用户暂未提供" else discharge }
    }

    fun getHospitalizationTimeFormat(): String {
        var result: String
        // treat == 1 replaces any date with a pending-admission label.
        if (treat == 1) {
            result = "待入院"
        } else {
            result = (hospitalizationTime ?: "").let { if ("" == it || it.isEmpty()) "用户暂未提供" else hospitalizationTime }
        }
        return result
    }

}
