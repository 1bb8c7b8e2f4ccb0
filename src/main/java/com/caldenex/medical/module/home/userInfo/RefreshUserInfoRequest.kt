/*
 * Supplies the setup block for the retrofit coroutine DSL used by UserInfoViewModel: given the DSL
 * object, it sets the user-info call for iotUserId and registers RefreshUserInfoSuccess to push
 * the result into the view model.
 */
package com.caldenex.medical.module.home.userInfo

import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.entity.user.UserInfoEntity

class RefreshUserInfoRequest(private val iotUserId: String, private val viewModel: UserInfoViewModel):
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        val temp = p1 as RetrofitCoroutineDSL<UserInfoEntity>
        temp.apply {
            setApi(
                RetrofitClient.retrofit.create(MedicationApi::class.java)
                    .getUserInfo(iotUserId)
            )
            onSuccess(RefreshUserInfoSuccess(viewModel))
        }
    }
}
