/*
 * Shows a lab-indicator screen with two tabs, the indicator list and its trend chart, and gives
 * both fragments the same intent extras. The "type" extra, 1 to 4, picks the title and is passed
 * on so the fragments show the matching indicator set; "iotUserId" is passed along too. On first
 * creation, both fragments are added in one transaction, then showFragment(0) hides them all and
 * reveals the list. After recreation they are looked up by tag in the same order, so tab positions
 * still match stack indexes.
 */
package com.caldenex.medical.module.home.heart

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.module.bloodPressure.TabSelectionDispatcher
import com.caldenex.medical.widget.TopTitleBarOrImg
import java.util.Stack

class HeartRehabilitationActivity : BaseActivity() {

    val fragmentStack: Stack<Fragment?> = Stack()
    var activityType: Int = 0
    var iotUserId: String = ""

    companion object {
        const val TYPE_DEFAULT = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_heart_rehabilitation
    }

    override fun useDefaultTitleBar(): Boolean {
        return false
    }

    override fun initData() {
        intent.getStringExtra("iotUserId")?.let { iotUserId = it }
        activityType = intent.getIntExtra("type", TYPE_DEFAULT)
        // Any type outside 1 to 4 leaves the title blank.
        findViewById<TopTitleBarOrImg>(R.id.topTitleBar).setTitle(
            when (activityType) {
                1 -> "凝血四项"
                2 -> "甲功七项"
                3 -> "心肌酶"
                4 -> "B型利钠肽前体（NT-proBNP）"
                else -> ""
            }
        )
    }

    override fun initView() {
        // Tabs are added in the same order as the fragments in fragmentStack, so tab 0 is the list
        // and tab 1 is the trend chart.
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("指标数值"))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("趋势图"))
    }

    override fun setListener() {
        findViewById<TopTitleBarOrImg>(R.id.topTitleBar).addBackListener { finish() }
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(TabSelectionDispatcher(2, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val bundle = intent.extras
            bundle?.putString("iotUserId", iotUserId)
            bundle?.putInt("type", activityType)
            val indexFragment = IndicatorIndexFragment()
            indexFragment.arguments = bundle
            val trendFragment = TrendChartFragment()
            // Both fragments receive the same Bundle instance as their arguments.
            trendFragment.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.contentView, indexFragment, IndicatorIndexFragment::class.java.name)
            fragmentStack.add(indexFragment)
            transaction.add(R.id.contentView, trendFragment, TrendChartFragment::class.java.name)
            fragmentStack.add(trendFragment)
            transaction.commit()
            // The hide/show transaction is committed after the add transaction, so it acts on
            // fragments that are already added.
            showFragment(0)
        } else {
            fragmentStack.add(supportFragmentManager.findFragmentByTag(IndicatorIndexFragment::class.java.name))
            fragmentStack.add(supportFragmentManager.findFragmentByTag(TrendChartFragment::class.java.name))
        }
    }

    fun showFragment(position: Int) {
        // Positions past the end of the stack are ignored.
        if (position >= fragmentStack.size) return
        // Hide every fragment, then show the selected one
        val transaction = supportFragmentManager.beginTransaction()
        fragmentStack.forEach {
            transaction.hide(it!!)
        }
        transaction.show(fragmentStack[position]!!)
        transaction.commit()
    }

}
