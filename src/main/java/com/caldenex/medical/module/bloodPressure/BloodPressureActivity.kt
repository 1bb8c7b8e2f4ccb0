/*
 * Hosts three blood-pressure fragments (table, trend, list) in one container and switches between
 * them with a tab bar. On first creation it adds all three in one transaction, records them in tab
 * order in fragments and shows index 0. After recreation it finds them again by their class-name
 * tags. Tab selections reach showFragment through TabSelectionDispatcher with kind 0, and initData
 * asks the server for a data type and selects a tab, which leads down the same path.
 */
package com.caldenex.medical.module.bloodPressure

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.network.api.MedicationApi
import com.google.android.material.tabs.TabLayout
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.module.home.bloodPressure.BPListFragment
import com.caldenex.medical.module.home.bloodPressure.BPTableFragment
import com.caldenex.medical.module.home.bloodPressure.BloodPressureTrendFragment
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.network.security.RetrofitClient
import java.util.Stack

class BloodPressureActivity : BaseActivity() {

    private var userId = ""
    /**
     * Holds the fragments in tab order (table, trend, list), so a tab position is used directly as
     * an index; it is filled only in onCreate.
     */
    private val fragments: Stack<Fragment?> = Stack<Fragment?>()

    companion object {
        // Kind 0 is the value TabSelectionDispatcher maps to BloodPressureActivity.
        private const val tabKind = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_blood_pressure
    }

    override fun showsTitleBar(): Boolean {
        return false
    }

    override fun initData() {
        retrofit<Int> {
            setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).getBloodPressureDataType(userId))

            onSuccess {
                // A result of 1 selects tab 2 (list) and any other value selects tab 1 (trend);
                // selecting fires the tab listener, which shows the matching fragment.
                if (it == 1) {
                    findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)?.select()
                } else {
                    findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.select()
                }
            }

            onComplete {

            }

            onFail { e, errCode ->

            }
        }
    }

    override fun initView() {
        intent.getStringExtra("iotUserId")?.let {
            userId = it
        }

        findViewById<TabLayout>(R.id.tabLayout).apply {
            addTab(this.newTab().setText(R.string.str_bp_table))
            addTab(this.newTab().setText(R.string.str_bp_trend))
            addTab(this.newTab().setText(R.string.str_bp_list))
        }
    }

    override fun setListener() {
        findViewById<TopTitleBarOrImg>(R.id.topTitleBar).addBackListener {
            finish()
        }

        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(TabSelectionDispatcher(tabKind, this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {

            // The bundle is the intent's own extras object, so all three fragments share the same
            // Bundle; with no extras it is null and the fragments get no arguments.
            val bundle = intent.extras?.apply {
                putString("iotUserId", userId)
            }

            val f1 = BPTableFragment().apply {
                arguments = bundle
            }
            val f2 = BloodPressureTrendFragment().apply {
                arguments = bundle
            }

            val f3 = BPListFragment().apply {
                arguments = bundle
            }

            // Tags are the class names so the restore branch below can look the same fragments up
            // after recreation.
            supportFragmentManager.beginTransaction().apply {
                add(R.id.contentView, f1, BPTableFragment::class.java.name)
                fragments.add(f1)
                add(R.id.contentView, f2, BloodPressureTrendFragment::class.java.name)
                fragments.add(f2)
                add(R.id.contentView, f3, BPListFragment::class.java.name)
                fragments.add(f3)
            }.commit()

            // 默认显示第一个
            showFragment(0)
        } else {
            // Lookups run in the same order as the adds above, keeping list indices aligned with
            // tab positions.
            fragments.add(supportFragmentManager.findFragmentByTag(BPTableFragment::class.java.name))
            fragments.add(supportFragmentManager.findFragmentByTag(BloodPressureTrendFragment::class.java.name))
            fragments.add(supportFragmentManager.findFragmentByTag(BPListFragment::class.java.name))
        }
    }

    fun showFragment(index: Int) {
        if (index >= fragments.size) {
            return
        }
        // Hiding all and then showing one in a single transaction leaves one fragment visible; for
        // example showFragment(2) hides table and trend and shows the list.
        supportFragmentManager.beginTransaction().apply {
            for (i in fragments) {
                hide(i!!)
            }
            show(fragments[index]!!)
        }.commit()
    }
}
