/*
 * Shows the report text passed in the "content" extra, and its back button closes the screen.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.widget.TopTitleBarOrImg

class BPReportDetailsActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_blood_pressure_report_details

    override fun isTitleBarEnabled() = false

    override fun initData() {
        val content = intent.getStringExtra("content")
        // Without the extra, tvContent keeps whatever text the layout gives it.
        if (content != null) {
            val tvContent = findViewById<TextView>(R.id.tvContent)
            tvContent.text = content
        }
    }

    override fun initView() {}

    override fun setListener() {
        val titleBarOrImg = findViewById<TopTitleBarOrImg>(R.id.topTitleBar)
        titleBarOrImg.addBackListener { finish() }
    }
}
