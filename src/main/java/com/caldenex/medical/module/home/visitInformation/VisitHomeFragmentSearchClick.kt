/*
 * Opens SearchClientActivity from the fragment's host activity. While the fragment is detached,
 * its activity is null and the tap does nothing.
 */
package com.caldenex.medical.module.home.visitInformation

import android.widget.LinearLayout
import com.caldenex.medical.module.home.SearchClientActivity
import org.jetbrains.anko.startActivity

/**
 * 标题栏左侧的搜索图标：打开患者搜索
 */
class VisitHomeFragmentSearchClick(private val fragment: VisitHomeFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        fragment.activity?.startActivity<SearchClientActivity>()
    }
}
