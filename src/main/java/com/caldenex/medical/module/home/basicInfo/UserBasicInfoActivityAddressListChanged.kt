/*
 * Observer for the address list: every change, including a null list, makes the activity rebuild
 * its address text from its own state.
 */
package com.caldenex.medical.module.home.basicInfo

import com.caldenex.medical.entity.user.AddressItemEntity

/**
 * 地址列表变化时刷新地址文本
 */
internal class UserBasicInfoActivityAddressListChanged(
    private val activity: UserBasicInfoActivity
) : (List<AddressItemEntity>?) -> Unit {
    override fun invoke(list: List<AddressItemEntity>?) {
        // The list argument is ignored; the address text is rebuilt from the activity's state.
        activity.fillAddressText(activity)
    }
}
