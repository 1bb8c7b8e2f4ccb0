/*
 * Loads one IoT user's profile into one LiveData per field, fetches the social security type,
 * relation and address dictionaries, and sends the edited fields back as an UpdateUserInfoEntity.
 * getIotUserMessage stores the user id that saveIotUserInfo later sends, so the load has to come
 * first. The profile load, the social type load and the update raise a loading event when they
 * start and clear it in onComplete. A true update result shows a toast and sets finishEvent.
 */
package com.caldenex.medical.module.home.basicInfo

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.AddressItemEntity
import com.caldenex.medical.entity.user.SocialTypeEntity
import com.caldenex.medical.entity.user.UpdateUserInfoEntity
import com.caldenex.medical.entity.user.UserInfoEntity
import shared.module.core.api.UserApi
import com.caldenex.base.base.BaseViewModel
import app.network.security.RetrofitClient
import android.widget.Toast

class UserBasicInfoViewModel(application: Application): BaseViewModel(application) {

    val userSscNo: MutableLiveData<String> = MutableLiveData()
    val userName: MutableLiveData<String> = MutableLiveData()
    val gender: MutableLiveData<String> = MutableLiveData()
    val userBirthday: MutableLiveData<String> = MutableLiveData()
    val userAge: MutableLiveData<String> = MutableLiveData()
    val occupation: MutableLiveData<String> = MutableLiveData()
    val mobile: MutableLiveData<String> = MutableLiveData()
    val identityNum: MutableLiveData<String> = MutableLiveData()
    val associatedUserName: MutableLiveData<String> = MutableLiveData()
    val associatedUserPhoneNum: MutableLiveData<String> = MutableLiveData()
    val relation: MutableLiveData<String> = MutableLiveData()
    // 是否同住的代码："1" 是，"0" 否
    val familyHead: MutableLiveData<String> = MutableLiveData()
    val userAddress: MutableLiveData<String> = MutableLiveData()
    // 社保类型的字典 key
    val socialType: MutableLiveData<String> = MutableLiveData()
    val nation: MutableLiveData<String> = MutableLiveData()
    val userHeight: MutableLiveData<String> = MutableLiveData()
    val userWeight: MutableLiveData<String> = MutableLiveData()
    val provinceCode: MutableLiveData<String> = MutableLiveData()
    val cityCode: MutableLiveData<String> = MutableLiveData()
    val districtCode: MutableLiveData<String> = MutableLiveData()
    val street: MutableLiveData<String> = MutableLiveData()
    // 关系代码 -> 名称
    val relationMap: MutableLiveData<Map<String, String>> = MutableLiveData()
    val addressList: MutableLiveData<List<AddressItemEntity>> = MutableLiveData()
    /**
     * Set only by getIotUserMessage and read by saveIotUserInfo; it stays "" until a profile is
     * requested.
     */
    private var iotUserId = ""
    val socialTypeMap: MutableLiveData<HashMap<String, String>> = MutableLiveData()

    // true while the loaded user has no social security card number
    val sscNoMissing: MutableLiveData<Boolean> = MutableLiveData(true)

    fun getIotUserMessage(iotUserId: String) {
        this.iotUserId = iotUserId
        showLoading()
        viewModelScope.retrofit<UserInfoEntity> {

            // A new UserApi proxy is built from the shared Retrofit instance on every call.
            api = RetrofitClient.retrofit.create(UserApi::class.java).getUserMessage(iotUserId)

            onSuccess { user ->
                userSscNo.value = user.userSscNo
                userName.value = user.userName
                // gender holds whatever getSex returns, and saveIotUserInfo matches that value
                // against the first element of genderPairs to get the code back.
                gender.value = user.getSex()
                userBirthday.value = user.userBirthday
                userAge.value = user.userAge
                occupation.value = user.userOccupation
                mobile.value = user.userMobile
                identityNum.value = user.userIdentityNum
                associatedUserName.value = user.associatedUserName
                associatedUserPhoneNum.value = user.associatedUserPhoneNum
                relation.value = user.associatedUserReleation
                familyHead.value = user.associatedUserIsTogether
                userAddress.value = user.userAddress
                socialType.value = user.socialSecurity
                nation.value = user.userNation
                userHeight.value = user.userHeight
                userWeight.value = user.userWeight
                provinceCode.value = user.userProvince
                cityCode.value = user.userCity
                districtCode.value = user.userCounty
                street.value = user.userArea
                // TextUtils.isEmpty is true for both null and "", so a null or blank number marks
                // the card as missing, while "123" clears the flag.
                if (!TextUtils.isEmpty(user.userSscNo)) {
                    sscNoMissing.value = false
                } else {
                    sscNoMissing.value = true
                }
            }

            // Pairs with the showLoading call made before the request.
            onComplete {
                hideLoading()
            }
        }
    }

    fun getSocialTypeList() {
        showLoading()
        viewModelScope.retrofit<List<SocialTypeEntity>> {

            api = RetrofitClient.retrofit.create(UserApi::class.java).getSocialTypeList()

            onSuccess { list ->
                val map = hashMapOf<String, String>()
                // If two entries share a dictKey, the later one overwrites the earlier: ("1","A")
                // then ("1","B") gives {"1":"B"}.
                list.forEach { entity ->
                    map[entity.dictKey] = entity.dictValue
                }
                // The whole map is replaced at once, so observers get a single update rather than
                // one per entry.
                socialTypeMap.value = map
            }

            onComplete {
                hideLoading()
            }

        }
    }

    fun updateUserInfo(update: UpdateUserInfoEntity) {
        showLoading()
        viewModelScope.retrofit<Boolean> {

            api = RetrofitClient.retrofit.create(UserApi::class.java).updateUserInfo(update)

            onSuccess {
                // Only a true result closes the screen; false leaves it open and shows no message.
                if (it) {
                    onUpdateSuccess()
                }
            }

            onComplete {
                hideLoading()
            }
        }
    }

    /**
     * Unlike the other loads, this one raises no loading event; with duplicate keys, associate
     * keeps the last value.
     */
    fun getAssociatedRelationList() {
        viewModelScope.retrofit<List<SocialTypeEntity>> {
            api = RetrofitClient.retrofit.create(UserApi::class.java).getAssociatedRelationList()
            onSuccess { list ->
                relationMap.value = list.associate { it.dictKey to it.dictValue }
            }
        }
    }

    fun getAddressDict() {
        viewModelScope.retrofit<List<AddressItemEntity>> {
            api = RetrofitClient.retrofit.create(UserApi::class.java).getAddressDict()
            // The address list is stored as received, with no reshaping.
            onSuccess { addressList.value = it }
        }
    }

    /**
     * Sends what the screen shows: gender as its code, the relation and social security type as
     * their dictionary keys.
     */
    fun saveIotUserInfo() {
        // When no pair matches, for example because gender was never loaded, the code sent is "".
        val genderCode = UserBasicInfoActivity.genderPairs.firstOrNull { it.first == gender.value }?.second ?: ""
        // The arguments are positional, so their order has to match the UpdateUserInfoEntity
        // constructor; every unset field goes out as "" rather than null.
        updateUserInfo(
            UpdateUserInfoEntity(
                iotUserId, socialType.value ?: "", occupation.value ?: "", userSscNo.value ?: "",
                userName.value ?: "", mobile.value ?: "", genderCode, userBirthday.value ?: "",
                identityNum.value ?: "", relation.value ?: "", associatedUserName.value ?: "",
                associatedUserPhoneNum.value ?: "", familyHead.value ?: "", provinceCode.value ?: "",
                cityCode.value ?: "", districtCode.value ?: "", street.value ?: "", userAddress.value ?: "",
                nation.value ?: "", userHeight.value ?: "", userWeight.value ?: ""
            )
        )
    }

    private fun showLoading() {
        // The null value only serves as a signal, since observers react to the event and no data
        // is carried.
        liveEvents.showLoadingEvent.value = null
    }

    private fun hideLoading() {
        liveEvents.hideLoadingEvent.value = null
    }

    private fun onUpdateSuccess() {
        // The toast uses the application context, so it does not depend on the activity that
        // finishEvent is about to close.
        Toast.makeText(getApplication(), R.string.str_common_submit_complete, Toast.LENGTH_SHORT).show()
        liveEvents.finishEvent.value = true
    }

}
