/*
 * Screen for entering a blood sugar report. It takes iotUserId from the launching intent, focuses
 * the text field and keeps the soft keyboard visible. The back button calls goBack, and the commit
 * button is handled by BsClickListener with this activity and 2. Views are looked up through a
 * cache that stores only ids that were found.
 */
package com.caldenex.medical.module.home.bloodSugar

import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.annotation.IdRes
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText

/**
 * 血糖报告录入
 */
class AddBSReportActivity : BaseActivity() {
    
    /**
     * Maps view ids to views found by findCachedView; an id that is not found is never stored.
     */
    private val cachedViews = mutableMapOf<Int, View?>()

    companion object {
        const val DEFAULT_ID = 0
    }
    
    
    var iotUserId: String = ""

    override fun getLayoutId(): Int = R.layout.activity_add_suger_pressure_report

    override fun shouldShowTitleBar(): Boolean = false

    override fun initData() {
        intent.getStringExtra("iotUserId")?.let {
            iotUserId = it
        }
    }

    /**
     * Focus plus SOFT_INPUT_STATE_ALWAYS_VISIBLE brings the keyboard up as soon as the screen
     * opens.
     */
    override fun initView() {
        (findCachedView(R.id.wlContent) as WordLimitEditText).editText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun setListeners() {
        (findCachedView(R.id.topTitleBar) as TopTitleBarOrImg).addBackListener {
            goBack()
        }
        (findCachedView(R.id.btnCommit) as Button).setOnClickListener(BsClickListener(this, 2))
    }

    /**
     * Unlike a plain findViewById call, a found view is kept, and a missing id is retried on each
     * call.
     */
    fun findCachedView(@IdRes viewId: Int): View? {
        var view = cachedViews[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                cachedViews[viewId] = view
            }
        }
        return view
    }
}
