/*
 * Callback whose incoming value, even null, is ignored; it only reruns the activity's
 * fillAddressText.
 */
package com.caldenex.medical.module.home.basicInfo

/**
 * 地址编码变化时刷新地址文本
 */
internal class UserBasicInfoActivitySetListener26(
    private val activity: UserBasicInfoActivity
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        activity.fillAddressText(activity)
    }
}
