/*
 * Screen for entering a health report. It reads iotUserId from the launching intent, focuses the
 * word-limited editor with the soft keyboard forced open, and wires the title bar's back action
 * and the commit button, whose click is handled by AddHealthReportClickListener given this
 * activity.
 */
package com.caldenex.medical.module.home.report

import android.view.WindowManager
import android.widget.Button
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText

class AddHealthReportActivity : BaseActivity() {


    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutId() = R.layout.activity_add_report_health

    override fun isToolbarEnabled() = false

    var iotUserId = ""

    override fun initData() {
       // iotUserId stays empty when the extra is absent.
       intent.getStringExtra("iotUserId")?.let { iotUserId = it }
    }

    override fun initView() {
        val editText = findViewById<WordLimitEditText>(R.id.wlContent).editText
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // Forcing the keyboard visible makes it open together with the focused editor.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun initListener() {

        findViewById<TopTitleBarOrImg>(R.id.titleBar).addBackListener {
            goBack()
        }

        val btnCommit=findViewById<Button>(R.id.btnCommit)

        btnCommit.setOnClickListener(AddHealthReportClickListener(this))

    }

}
