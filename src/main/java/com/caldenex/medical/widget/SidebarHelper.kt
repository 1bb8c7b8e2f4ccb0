/*
 * Shows the touched letter on floatingHeader and scrolls the list to the first item with that
 * letter at offset 0; release hides the header. Null fields are skipped.
 */
package com.caldenex.medical.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldenex.medical.entity.response.UserBasicInfo
import com.caldenex.medical.module.home.ClientListAdapter
import com.github.jdsjlzx.recyclerview.LuRecyclerView

/**
 * 字母索引条的监听：显示手指下的字母，并把列表滚到以该字母开头的第一位患者
 */
class SidebarHelper : Sidebar.OnTouchEventListener {
    var recyclerView: LuRecyclerView? = null
    var adapter: ClientListAdapter? = null
    var floatingHeader: TextView? = null

    override fun onTouchingLetter(letter: String) {
        floatingHeader?.text = letter
        floatingHeader?.visibility = View.VISIBLE
        // Each item is cast to UserBasicInfo, so any other type throws; no adapter or no match
        // gives -1 and the list stays put.
        val position = adapter?.dataList?.indexOfFirst { (it as UserBasicInfo).letter == letter } ?: -1
        if (position >= 0) {
            (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun onTouchReleased() {
        floatingHeader?.visibility = View.GONE
    }
}
