package com.caldenex.medical.module.home.userInfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.ui.AppViewModel

class UserInfoViewModel(application: Application): AppViewModel(application) {
   /**
    * The name shows "--" until a profile loads; mobile, age and photo start out empty.
    */
   val userName = MutableLiveData<String>("--")
   val userMobile = MutableLiveData<String>("")
   val userAge = MutableLiveData<String>("")
   val wxPhoto = MutableLiveData<String>("")
}
