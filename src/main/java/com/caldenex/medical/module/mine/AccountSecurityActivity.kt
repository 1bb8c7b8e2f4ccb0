/*
 * Shows the account security screen, with the platform title bar turned off and a custom top bar
 * whose back action finishes the activity. Tapping the AccountSecurity container starts
 * LogOffActivity with an empty argument array.
 */
package com.caldenex.medical.module.mine

import androidx.constraintlayout.widget.ConstraintLayout
import app.tasks.onClick
import app.common.AppHelper
import com.caldenex.base.base.BaseActivity
import com.caldenex.medical.R
import com.caldenex.medical.widget.TopTitleBarOrImg

class AccountSecurityActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_account_security

    /**
     * Returning false hides the base title bar, so the layout's topTitleBar, wired up in initView,
     * is the only one.
     */
    override fun isTitleBarEnabled(): Boolean = false

    override fun initView() {
        findViewById<ConstraintLayout>(R.id.AccountSecurity).onClick {
            AppHelper.startActivity(this@AccountSecurityActivity, LogOffActivity::class.java, arrayOf())
        }
        findViewById<TopTitleBarOrImg>(R.id.topTitleBar)
            .addBackListener {
                finish()
            }
    }

    override fun initData() {

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
