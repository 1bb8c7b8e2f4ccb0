/*
 * Shows the log-off screen: its button opens a DeleteUserDialogFragment, whose second callback
 * shows loading and, 2000 ms later, runs MineActionRunnable with 0 and this activity. The top
 * bar's back action finishes the activity.
 */
package com.caldenex.medical.module.mine

import android.os.Handler
import android.widget.Button
import app.tasks.onClick
import com.caldenex.base.base.BaseActivity
import com.caldenex.medical.R
import com.caldenex.medical.dialog.DeleteUserDialogFragment
import com.caldenex.medical.widget.TopTitleBarOrImg

class LogOffActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_log_off

    override fun isTitleBarEnabled(): Boolean = false

    override fun initView() {
        findViewById<TopTitleBarOrImg>(R.id.topTitleBar)
            .addBackListener {
                finish()
            }
        findViewById<Button>(R.id.btn).onClick {
            // The first callback is empty, so only the second one starts the loading and delayed
            // run.
            DeleteUserDialogFragment({

            },{
                showLoading()
                // The no-argument Handler posts to the current thread's Looper.
                Handler().postDelayed(MineActionRunnable(0, this@LogOffActivity),2000)
            }).apply {
                // Not cancelable, so back presses and outside taps do not dismiss the dialog.
                setCancelable(false)
                show(supportFragmentManager, "logoff")
            }

        }
    }

    override fun initData() {

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
