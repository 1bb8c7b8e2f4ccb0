/*
 * Shows one report's text, passed as the "content" extra by HealthReportActivity, in tvContent; a
 * missing extra leaves the layout's text. The title bar's back button closes the screen.
 */
package com.caldenex.medical.module.home.report

import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.widget.TopTitleBarOrImg

class HealthReportDetailsActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_health_report_details
    }

    override fun initData() {
        this.intent.getStringExtra("content")?.let {
            findViewById<TextView>(R.id.tvContent).text = it
        }
    }

    override fun initView() {

    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun setListener() = with(findViewById<TopTitleBarOrImg>(R.id.topTitleBar)) {
        addBackListener {
            finish()
        }
        Unit
    }
}
