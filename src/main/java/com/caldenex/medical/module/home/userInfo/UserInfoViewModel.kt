/*
 * Holds the user detail fields as LiveData, with the name starting as "--" and the other fields
 * empty until they are filled.
 */
package com.caldenex.medical.module.home.userInfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ui.AppViewModel
import com.caldenex.base.net.retrofit
import com.caldenex.medical.entity.user.UserInfoEntity

class UserInfoViewModel(application: Application): AppViewModel(application) {
   val userName = MutableLiveData<String>("--")
   val userMobile = MutableLiveData<String>("")
   val userAge = MutableLiveData<String>("")
   val wxPhoto = MutableLiveData<String>("")

   /** 重新读取姓名和手机号 */
   fun refreshUserInfo(iotUserId: String) {
      // Runs in viewModelScope, so the request is cancelled when the view model is cleared; the
      // response reaches userName and userMobile through RefreshUserInfoSuccess.
      viewModelScope.retrofit<UserInfoEntity>(true, RefreshUserInfoRequest(iotUserId, this))
   }
}
