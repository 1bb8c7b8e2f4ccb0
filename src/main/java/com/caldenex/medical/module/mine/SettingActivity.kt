/*
 * Settings screen that shows a title bar and one account-security entry. Tapping that entry opens
 * AccountSecurityActivity with no extras, and the title bar's back action finishes the screen.
 */
package com.caldenex.medical.module.mine

import androidx.constraintlayout.widget.ConstraintLayout
import app.tasks.ViewUtils
import app.common.AppHelper
import com.caldenex.base.base.BaseActivity
import com.caldenex.medical.R
import com.caldenex.medical.widget.TopTitleBarOrImg

class SettingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Returning false keeps this screen out of full-screen mode.
     */
    override fun isFullScreen(): Boolean {
        return false
    }

    override fun initView() {

        // This row is the only navigation here.
        ViewUtils.setClickListener(findViewById<ConstraintLayout>(R.id.AccountSecurity)) {
            AppHelper.startActivity(
                this, AccountSecurityActivity::class.java,
                arrayOf()
            )
        }

        findViewById<TopTitleBarOrImg>(R.id.topTitleBar)
            .addBackListener { finish() }
    }

    /**
     * The screen loads nothing, since all of its content is static layout.
     */
    override fun initData() {

    }


}
