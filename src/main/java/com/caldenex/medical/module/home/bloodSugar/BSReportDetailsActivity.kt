/*
 * Displays the report text received as the "content" extra from the report list, with a back
 * button that closes the screen.
 */
package com.caldenex.medical.module.home.bloodSugar

import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import kotlinx.android.synthetic.main.activity_blood_sugar_report_details.*

class BSReportDetailsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_blood_sugar_report_details

    override fun initData() {
        // Without the extra, the text view keeps its layout default.
        intent.getStringExtra("content")?.let {
            tvContent.text = it
        }
    }

    override fun isStatusBarEnabled(): Boolean = false

    override fun initView() {

    }

    override fun setListener() {
        topTitleBar.addBackListener { finish() }
    }
}
