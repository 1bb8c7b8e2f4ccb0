/*
 * Writes the fetched name and mobile into the view model's LiveData, and leaves age and photo
 * untouched.
 */
package com.caldenex.medical.module.home.userInfo

import com.caldenex.medical.entity.user.UserInfoEntity

class RefreshUserInfoSuccess(private val viewModel: UserInfoViewModel) : (UserInfoEntity) -> Unit {
    override fun invoke(p1: UserInfoEntity) {
        viewModel.userName.value = p1.userName
        viewModel.userMobile.value = p1.userMobile
    }
}
