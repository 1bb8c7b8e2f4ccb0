/*
 * Loads the home patient data once through a Retrofit request, shows it as eight labelled patient
 * groups in a RecyclerView, and passes the loaded entity to the cb callback. initData shows a
 * loading indicator and starts the request. On success the result is stored in entity, handed to
 * bindGroups, then passed to cb, and the indicator is dismissed on completion. Tapping a patient
 * opens either the user info screen or the history screen.
 */
package com.caldenex.medical.module.home.visitInformation.newhome

import androidx.recyclerview.widget.LinearLayoutManager
import com.caldenex.medical.R
import com.caldenex.medical.entity.home.NewHomeDataEntity
import com.caldenex.medical.module.home.history.HistoryDetailsActivity
import com.caldenex.medical.module.home.userInfo.UserInfoActivity
import com.caldenex.medical.module.home.visitInformation.newhome.adapter.Group
import core.common.app.api.HomeApi
import com.caldenex.medical.module.home.visitInformation.newhome.adapter.GroupAdapter
import app.base.ui.BaseFragment
import app.network.security.RetrofitClient
import com.caldenex.base.base.retrofit
import kotlinx.android.synthetic.main.fragment_heart_rehabilitation.*
import org.jetbrains.anko.startActivity

/**
 * 心脏康复随访
 */
class HeartRehabilitationFragment(var cb: ((NewHomeDataEntity) -> Unit) = {}) :
    BaseFragment() {

    // Holds the last successful response and stays null until initData's request succeeds.
    var entity: NewHomeDataEntity? = null
    var groupAdapter: GroupAdapter? = null

    override fun setListener() {

    }

    override fun initData() {

        showLoading()
        retrofit<NewHomeDataEntity> {
            api = RetrofitClient.retrofit.create(HomeApi::class.java).getNewHomeData("")
            onSuccess { rawData ->
                entity = rawData
                // Groups are bound before cb runs, so the callback sees the list already on
                // screen.
                bindGroups(rawData)
                cb(entity!!)
            }
            // dismissLoading is tied to completion rather than to success.
            onComplete { dismissLoading() }
        }
    }

    // Sets a new layout manager and adapter on each call. The on-screen group order follows
    // oneList through eightList as listed here, so reordering this list reorders the groups.
    fun bindGroups(entity: NewHomeDataEntity) {
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())

        val sections = listOf(
            Group("待入院患者", entity.oneList),
            Group("住院中患者", entity.twoList),
            Group("术后1个月患者", entity.threeList),
            Group("术后1-3个月患者", entity.fourList),
            Group("术后3-6个月患者", entity.fiveList),
            Group("术后6-12个月患者", entity.sixList),
            Group("术后12个月以上患者", entity.sevenList),
            Group("未分组患者", entity.eightList),
        )
        groupAdapter = GroupAdapter(
            sections,
            GroupAdapter.OnUserClickListener { userBasicInfo ->

                if (userBasicInfo.freeze) {
                    // A frozen user gets only this toast and never reaches UserInfoActivity.
                    showToast("该用户已冻结")
                } else {

                    activity?.startActivity<UserInfoActivity>(
                        "userName" to userBasicInfo.userName, "userMobile" to userBasicInfo.userMobile, "bloodServe" to userBasicInfo.serveLabel, "iotUserId" to userBasicInfo.userId,
                        "wxPhoto" to userBasicInfo.wxPhoto,
                        "patientId" to userBasicInfo.patientId,
                        "hospitalNumber" to userBasicInfo.hospitalNumber
                    )
                }
            },
            GroupAdapter.OnHistoryClickListener {
                // The history screen receives the user's userId under the key recId.
                activity?.startActivity<HistoryDetailsActivity>(
                    "recId" to it.userId

                )
            }
        )
        recyclerView.adapter = groupAdapter
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_heart_rehabilitation
    }

    override fun initView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
