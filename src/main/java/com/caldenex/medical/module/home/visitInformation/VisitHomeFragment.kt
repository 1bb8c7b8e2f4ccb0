/*
 * Home screen fragment with two tabs, heart rehabilitation patients and chronic disease patients,
 * each backed by a child fragment kept in fragmentStack in tab order. initView registers for
 * EventBus, sets up the title bar and tabs, attaches both children and shows the first, then
 * requests a flag. onResume and CODE_ADD_NEW_PATIENTS events request home data, which
 * updateTotalNumber turns into a patient count. The EventBus registration in initView is paired
 * with the unregistration in onDestroy.
 */
package com.caldenex.medical.module.home.visitInformation

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.home.NewHomeDataEntity
import com.caldenex.medical.module.bloodPressure.TabSelectionDispatcher
import com.caldenex.medical.module.home.visitInformation.newhome.ChronicDiseaseFragment
import com.caldenex.medical.module.home.visitInformation.newhome.HeartRehabilitationFragment
import java.util.Stack
import kotlinx.android.synthetic.main.fragment_new_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.base.ui.BaseFragment

class VisitHomeFragment : BaseFragment() {
    /**
     * Stack index matches tab position, because the children are pushed heart first and chronic
     * second.
     */
    private val fragmentStack = Stack<Fragment>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_new_home
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        val paddingTop = ImmersionBar.getStatusBarHeight(this)
        topTitleBar.setPadding(0, paddingTop, 0, 0)

        // 设置右侧按钮
        topTitleBar.apply {
            findViewById<TextView>(R.id.tvRight).setBackgroundResource(R.drawable.top_title_bar_right_text_bg)
            addRightClickListener(VisitHomeFragmentAddPatientClick(this@VisitHomeFragment))
        }

        with (tabLayout) {
            addTab(newTab().setText(R.string.str_heart_rehabilitation_patient))
            addTab(newTab().setText(R.string.str_chronic_disease_management_patient))
        }

        // 初始化Tab对应Fragment
        with(childFragmentManager) {

            // Children restored with a recreated screen are found by their tags and kept.
            val fragmentHeart = findFragmentByTag(HeartRehabilitationFragment::class.java.name) as HeartRehabilitationFragment? ?: HeartRehabilitationFragment()
            // Assigned after the tag lookup, so a restored instance gets the callback as well as a
            // new one.
            fragmentHeart.cb = VisitHomeFragmentHeartListLoaded(this@VisitHomeFragment)
            val fragmentChronic = findFragmentByTag(ChronicDiseaseFragment::class.java.name) as ChronicDiseaseFragment? ?: ChronicDiseaseFragment()
            beginTransaction().run {
                val tag = HeartRehabilitationFragment::class.java.name
                // The isAdded check keeps a restored child from being added into contentView a
                // second time; both children go through one transaction.
                if (!fragmentHeart.isAdded) add(
                    R.id.contentView,
                    fragmentHeart,
                    tag
                )
                fragmentStack.add(fragmentHeart)

                val tag2 = ChronicDiseaseFragment::class.java.name
                if (!fragmentChronic.isAdded) add(R.id.contentView, fragmentChronic, tag2)
                fragmentStack.add(fragmentChronic)
                // commit is asynchronous, so the hide/show transaction from showTabFragment(0) is
                // queued after this one.
                commit()
            }
        }
        // 根据Tab位置切换Fragment
        showTabFragment(0)

        // 获取标识
        requestWithRetry(VisitHomeFragmentAddPatientFlagRequest(this))
    }


    fun showTabFragment(index: Int) {
        // Out-of-range tab indices are ignored; before initView fills the stack, any index returns
        // here.
        if (index >= fragmentStack.size) {
            return
        }
        with(childFragmentManager) {
            beginTransaction().run {
                val it = fragmentStack.iterator()
                // Hiding every child and then showing one, in a single transaction, leaves only
                // the chosen tab visible; for example, index 1 shows the chronic disease child.
                while (it.hasNext()) {
                    hide(it.next())
                }
                show(fragmentStack[index])
                commit()
            }
        }
    }

    fun updateTotalNumber(entity: NewHomeDataEntity?) {
        // A null response leaves the current text unchanged.
        entity ?: return
        // The total is the sum of all nine list sizes; for example, sizes 3 and 2 with seven empty
        // lists give 5.
        val number = entity.oneList.size +
                entity.twoList.size +
                entity.threeList.size +
                entity.fourList.size +
                entity.fiveList.size +
                entity.sixList.size +
                entity.sevenList.size +
                entity.eightList.size +
                entity.nineList.size
        // Zero patients clears the text instead of showing a count of 0.
        if (number == 0) {
            tvTotalNumber.text = ""
        } else {
            tvTotalNumber.text =
                "您目前有${number}位患者"
        }
    }

    override fun initData() {

    }

    override fun afterViewCreated() {
        // 头部
        topTitleBar.addBackListener(VisitHomeFragmentSearchClick(this))
        // 切换
        tabLayout.addOnTabSelectedListener(TabSelectionDispatcher(4, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // 刷新团队用户
        requestWithRetry(VisitHomeFragmentHomeDataRequest(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(homeEventBus: Event) {
        // Only event code CODE_ADD_NEW_PATIENTS triggers a refresh; all other codes are ignored.
        if (homeEventBus.code == Event.CODE_ADD_NEW_PATIENTS) {
            // 刷新团队用户
            requestWithRetry(VisitHomeFragmentHomeDataRequest(this))
        }
    }
}
