/*
 * Builds the three tabs across BaseActivity's hooks in order. initData fills the fragments,
 * initView collects the tab views, and setListener wires the clicks and opens tab 0. Each creation
 * also starts the chat login request and the push-token thread. Fragments are tagged "tab0" to
 * "tab2" when first added, and initData looks those tags up, so a recreated screen reuses the
 * existing fragments instead of adding duplicates.
 */
package com.caldenex.medical

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.worker.HmsTokenThread
import com.caldenex.base.net.retrofit
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.Event
import com.caldenex.medical.module.im.EaseIMObj
import com.caldenex.medical.module.im.ImDbHelper
import com.caldenex.medical.module.im.LoginTask
import com.caldenex.medical.module.im.MedcGroupApiInterface
import com.caldenex.medical.module.im.MyConversationFragment
import com.caldenex.medical.module.im.create
import com.caldenex.medical.module.home.visitInformation.NewHomeFragment
import com.caldenex.medical.module.mine.MineFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: home, chat and mine tabs in the bottom bar; each tab's fragment is added to
 * contentView once and then shown or hidden.
 */
class MainActivity : BaseActivity() {

    /** The tabs' fragments: home, chat, mine. */
    private val fragments = arrayOfNulls<Fragment>(3)

    private lateinit var tabs: List<TextView>

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun isRegisterEventBus(): Boolean = true

    override fun initData() {
        fragments[0] = supportFragmentManager.findFragmentByTag("tab0") ?: NewHomeFragment()
        fragments[1] = supportFragmentManager.findFragmentByTag("tab1") ?: MyConversationFragment()
        fragments[2] = supportFragmentManager.findFragmentByTag("tab2") ?: MineFragment()
        // 环信登录：账号由后台给出
        retrofit<EaseIMObj> {
            api = MedcGroupApiInterface::class.create().getEaseIMInfo()
            onSuccess { LoginTask(ImDbHelper(), it.easeimUser, it.easeimPassword) }
        }
        // The thread starts on every initData, so each creation of this screen asks for the push
        // token again.
        HmsTokenThread(this).start()
    }

    override fun initView() {
        tabs = listOf(tab_home, tab_im, tab_mine)
    }

    override fun setListener() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showTab(index) } }
        // This needs the fragments from initData and the tabs from initView, and BaseActivity runs
        // both before setListener.
        showTab(0)
    }

    /** 其他页面收到 405 后回到本页并发出 Event(CODE_UPDATE_HOME)：切到首页并刷新 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event.code == Event.CODE_UPDATE_HOME) {
            // fragments[0] is the NewHomeFragment from initData, either new or restored under
            // "tab0", so the cast on the next line holds.
            showTab(0)
            (fragments[0] as NewHomeFragment).update(Event(Event.CODE_ADD_NEW_PATIENTS))
        }
    }

    fun showTab(index: Int) {
        // Only the chosen tab view is marked selected.
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (fragment != null) {
                // Each fragment is added once, with its tag. Later switches only show or hide it,
                // so each tab keeps its views and state.
                if (!fragment.isAdded) transaction.add(R.id.contentView, fragment, "tab$i")
                if (i == index) transaction.show(fragment) else transaction.hide(fragment)
            }
        }
        // One commit per switch applies the adds and all the show and hide changes together.
        transaction.commit()
    }
}
