package com.caldenex.medical.module.home.basicInfo

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldenex.base.net.retrofit
import com.caldenex.medical.entity.user.UpdateUserInfoEntity
import shared.module.core.api.UserApi
import shared.module.core.base.BaseViewModel
import shared.module.core.net.RetrofitManager

class UserBasicInfoViewModel(application: Application): BaseViewModel(application) {

    val userSscNo: MutableLiveData<String> = MutableLiveData()
    val userName: MutableLiveData<String> = MutableLiveData()
    val sex: MutableLiveData<String> = MutableLiveData()
    val userBirthday: MutableLiveData<String> = MutableLiveData()
    val userAge: MutableLiveData<String> = MutableLiveData()
    val occupation: MutableLiveData<String> = MutableLiveData()
    val mobile: MutableLiveData<String> = MutableLiveData()
    val identityNum: MutableLiveData<String> = MutableLiveData()
    val associatedUserName: MutableLiveData<String> = MutableLiveData()
    val associatedUserPhoneNum: MutableLiveData<String> = MutableLiveData()
    val associatedUserRelation: MutableLiveData<String> = MutableLiveData()
    val liveTogether: MutableLiveData<String> = MutableLiveData()
    val userAddress: MutableLiveData<String> = MutableLiveData()
    val socialSecurity: MutableLiveData<String> = MutableLiveData()
    /**
     * Maps each social security type's dictKey to its dictValue, filled by getSocialTypeList.
     */
    val socialTypeMap: MutableLiveData<HashMap<String, String>> = MutableLiveData()

    // true while the loaded user has no social security card number
    val sscNoMissing: MutableLiveData<Boolean> = MutableLiveData(true)

    fun getIotUserMessage(iotUserId: String) {
        showLoading()
        viewModelScope.retrofit {

            api = RetrofitManager.create(UserApi::class.java).getUserMessage(iotUserId)

            onSuccess { user ->
                userSscNo.value = user.userSscNo
                userName.value = user.userName
                sex.value = user.sex
                userBirthday.value = user.userBirthday
                userAge.value = user.userAge
                occupation.value = user.userOccupation
                mobile.value = user.userMobile
                identityNum.value = user.userIdentityNum
                associatedUserName.value = user.associatedUserName
                associatedUserPhoneNum.value = user.associatedUserPhoneNum
                associatedUserRelation.value = user.associatedUserReleation
                liveTogether.value = user.liveTogether
                userAddress.value = user.userAddress
                socialSecurity.value = user.socialSecurity
                // TextUtils.isEmpty counts both null and "" as missing, and the flag is rewritten
                // on every load, so a later user without a number sets it back to true.
                if (!TextUtils.isEmpty(user.userSscNo)) {
                    sscNoMissing.value = false
                } else {
                    sscNoMissing.value = true
                }
            }

            // Pairs with the showLoading call at the start of this request.
            onComplete {
                hideLoading()
            }
        }
    }

    fun getSocialTypeList() {
        showLoading()
        viewModelScope.retrofit {

            api = RetrofitManager.create(UserApi::class.java).getSocialTypeList()

            onSuccess { list ->
                val map = hashMapOf<String, String>()
                // If two entries share a dictKey, the later one overwrites the earlier. An empty
                // list still publishes an empty map.
                list.forEach { entity ->
                    map[entity.dictKey] = entity.dictValue
                }
                // A new map replaces the previous value instead of being merged into it.
                socialTypeMap.value = map
            }

            onComplete {
                hideLoading()
            }

        }
    }

    fun updateUserInfo(update: UpdateUserInfoEntity) {
        showLoading()
        viewModelScope.retrofit {

            api = RetrofitManager.create(UserApi::class.java).updateUserInfo(update)

            onSuccess {
                // Only a true result calls onUpdateSuccess. A false result ends with just the
                // loading indicator hidden.
                if (it) {
                    onUpdateSuccess()
                }
            }

            onComplete {
                hideLoading()
            }
        }
    }

}
