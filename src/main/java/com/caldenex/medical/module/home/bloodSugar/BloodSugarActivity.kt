/*
 * Hosts three stacked fragments, table, trend and list, under a three-tab bar and shows one of
 * them at a time. On first creation it adds all three to one container, tagged with their class
 * names and given the same argument bundle, and records them in fragments in tab order. After
 * recreation it looks them up again by those tags. showFragment hides every recorded fragment and
 * shows the chosen index in a single transaction.
 */
package com.caldenex.medical.module.home.bloodSugar

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.dialog.BSColorContrastDialog
import com.caldenex.medical.module.bloodPressure.TabSelectionDispatcher
import kotlinx.android.synthetic.main.activity_blood_sugar.*
import java.util.Stack

class BloodSugarActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_blood_sugar

    override fun isSwipeBackEnabled() = false

    private var userId = ""
    private val fragments = Stack<Fragment?>()

    override fun initView() {
        intent.getStringExtra("iotUserId")?.let { userId = it }
        tabLayout.addTab(tabLayout.newTab().setText(R.string.str_bs_table))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.str_bs_trend))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.str_bs_list))
    }

    override fun setListener() {
        topTitleBar.addBackListener { finish() }
        topTitleBar.addRightClickListener {
            BSColorContrastDialog().show(supportFragmentManager, "confirm")
        }
        tabLayout.addOnTabSelectedListener(TabSelectionDispatcher(1, this))
    }

    override fun initData() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The bundle is the intent's extras with iotUserId written into it. If the intent has
            // no extras, the bundle is null and the fragments get no arguments, so their userId
            // stays empty.
            val bundle = intent.extras?.apply {
                putString("iotUserId", userId)
            }
            val tableFragment = BSTableFragment().apply { arguments = bundle }
            val trendFragment = BSTrendFragment().apply { arguments = bundle }
            val listFragment = BSListFragment().apply { arguments = bundle }
            supportFragmentManager.commit(allowStateLoss = false) {
                add(R.id.contentView, tableFragment, tableFragment::class.java.name)
                // fragments.add runs while the transaction body is being built, so the stack
                // already holds all three fragments before showFragment below reads it.
                fragments.add(tableFragment)
                add(R.id.contentView, trendFragment, trendFragment::class.java.name)
                fragments.add(trendFragment)
                add(R.id.contentView, listFragment, listFragment::class.java.name)
                fragments.add(listFragment)
            }
            // The initial tab is forced only on first creation. After recreation, the fragment
            // manager restores each fragment's hidden or shown state.
            showFragment(INITIAL_TAB_INDEX)
        } else {
            // Restored state: pick up the fragments re-created by the fragment manager
            fragments.add(supportFragmentManager.findFragmentByTag(BSTableFragment::class.java.name))
            fragments.add(supportFragmentManager.findFragmentByTag(BSTrendFragment::class.java.name))
            fragments.add(supportFragmentManager.findFragmentByTag(BSListFragment::class.java.name))
        }
    }

    fun showFragment(targetIndex: Int) {
        // An index beyond the recorded fragments is ignored instead of failing.
        if (targetIndex >= fragments.size) return
        supportFragmentManager.commit(allowStateLoss = false) {
            fragments.forEach { hide(it!!) }
            show(fragments[targetIndex]!!)
        }
    }

    companion object {
        const val INITIAL_TAB_INDEX = 0
    }
}
