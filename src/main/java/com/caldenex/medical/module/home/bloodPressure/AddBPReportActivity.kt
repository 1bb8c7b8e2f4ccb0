/*
 * Screen for writing and submitting a blood pressure report. It reads iotUserId from the intent
 * and focuses the WordLimitEditText's inner editor with the soft keyboard forced visible. It then
 * wires the back button to goBack and the commit button to a ReportSubmitListener built with this
 * activity. Views are looked up through findCachedView, which keeps each findViewById result by
 * id.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText

/**
 * Desc : 提交血压报告页
 */
class AddBPReportActivity : BaseActivity() {
    val viewCache = mutableMapOf<Int, View?>()
    var iotUserId: String = ""

    override fun getLayoutId(): Int = R.layout.activity_add_blood_pressure_report

    override fun isToolbarEnabled(): Boolean = false

    override fun initData() {
        // A missing extra leaves iotUserId as an empty string, never null.
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
    }

    override fun initView() {
        with(findCachedView(R.id.wlContent)!!) {
            //获取输入框焦点，弹出键盘
            (this as WordLimitEditText).editText.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }
        //始终显示软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun initListener() {
        with(findCachedView(R.id.topTitleBar)!!) {
            (this as TopTitleBarOrImg).addBackListener {
                goBack()
            }
        }

        with(findCachedView(R.id.btnCommit)!!) {
            (this as Button).setOnClickListener(ReportSubmitListener(this@AddBPReportActivity))
        }
    }

    fun findCachedView(id: Int): View? {
        // getOrPut treats a stored null as absent, so an id missing from the layout is looked up
        // again on each call.
        return viewCache.getOrPut(id) { findViewById(id) }
    }
}
