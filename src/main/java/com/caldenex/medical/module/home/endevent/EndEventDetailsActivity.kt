/*
 * Fetches one end event by the recId extra as soon as the screen starts and fills the time, type,
 * content and image views from the response. The loading mask shown before the request is cleared
 * in onComplete.
 */
package com.caldenex.medical.module.home.endevent

import app.network.api.MedicationApi
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.user.EndEventDetailsEntity
import kotlinx.android.synthetic.main.activity_end_event_details.*
import app.network.security.RetrofitClient

/**
 * 结束事件详情
 */
class EndEventDetailsActivity : BaseActivity() {
    /**
     * Stays empty when the intent has no recId; the request is still sent with that value.
     */
    private var recordId: String = ""

    override fun getLayoutId(): Int = R.layout.activity_end_event_details

    override fun initView() {

    }

    override fun showsTitleBar(): Boolean = false

    override fun initData() {
        intent.getStringExtra("recId")?.let {
            recordId = it
        }

        showLoading()
        retrofit<EndEventDetailsEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getEndEventDetails(recordId)

            onSuccess {
                // Fields are shown as the response gives them, with no formatting of createTime.
                tvEndEventTime.text = it.createTime
                tvEndEventType.text = it.endEventTypeText
                tvEndEventContent.text = it.endEventContent
                imgRecycleView.setData(it.endImgUrlList)
            }

            onComplete {
                hideLoading()
            }
        }
    }

    override fun setListeners() {
        topTitleBar.addBackListener {
            finish()
        }
    }
}
