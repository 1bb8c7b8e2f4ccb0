/*
 * Shows the patient home screen as two child fragments switched by tabs, with a header count of
 * patients and a title-bar button for adding a patient. initView registers with EventBus, reuses
 * or creates both children, and links the heart-rehabilitation fragment's callback to the header
 * count and the chronic list. It also asks the server whether the add button may be shown. The
 * fragments stack holds the children in tab order, and showFragment uses that order to show one
 * child. An add-patient event reloads home data into both children, and onDestroy unregisters from
 * EventBus.
 */
package com.caldenex.medical.module.home.visitInformation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.caldenex.medical.R
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.home.NewHomeDataEntity
import com.caldenex.medical.module.home.SearchClientActivity
import com.caldenex.medical.module.home.visitInformation.newhome.AddNewPatientsActivity
import com.caldenex.medical.module.home.visitInformation.newhome.ChronicDiseaseFragment
import com.caldenex.medical.module.home.visitInformation.newhome.HeartRehabilitationFragment
import com.caldenex.medical.widget.TopTitleBarOrImg
import core.common.app.api.HomeApi
import app.base.ui.BaseFragment
import app.network.security.RetrofitClient
import com.caldenex.base.base.retrofit
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.util.Stack

class NewHomeFragment : BaseFragment() {
    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Index 0 holds the heart-rehabilitation fragment and index 1 the chronic-disease fragment.
     * They are added in the same order as the two tabs, so a tab position is also an index here.
     */
    private val fragments = Stack<Fragment>()

    override fun getLayoutId(): Int {
        return 2131493104
    }

    override fun initData() {
    }

    private fun updateTotalNumber(entity: NewHomeDataEntity) {
        // Adds the sizes of all nine lists. For example, lists of 3 and 2 with the rest empty give
        // 5, which is shown as the patient-count text. A total of 0 clears the text instead of
        // showing a zero count.
        val totalNumber =
            entity.oneList.size +
                    entity.twoList.size +
                    entity.threeList.size +
                    entity.fourList.size +
                    entity.fiveList.size +
                    entity.sixList.size +
                    entity.sevenList.size +
                    entity.eightList.size +
                    entity.nineList.size
        if (totalNumber == 0) {
            view!!.findViewById<TextView>(R.id.tvTotalNumber).text = ""
        } else {
            view!!.findViewById<TextView>(R.id.tvTotalNumber).text =
                "您目前有${totalNumber}位患者"
        }
    }

    override fun initView() {
        // Pairs with the unregister in onDestroy, so update receives events only while this
        // fragment is alive.
        EventBus.getDefault().register(this@NewHomeFragment)
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        view!!.findViewById<TopTitleBarOrImg>(R.id.topTitleBar)
            .setPadding(0, ImmersionBar.getStatusBarHeight(this@NewHomeFragment), 0, 0)
        view!!.findViewById<TopTitleBarOrImg>(R.id.topTitleBar).findViewById<TextView>(R.id.tvRight)
            .setBackgroundResource(2131231681)
        view!!.findViewById<TopTitleBarOrImg>(R.id.topTitleBar).setOnRightClickListener {
            // The host activity starts the screen with request code 1001, so the result goes to
            // that activity and not to this fragment.
            activity?.startActivityForResult<AddNewPatientsActivity>(1001)
        }

        view!!.findViewById<TabLayout>(R.id.tabLayout)
            .addTab(view!!.findViewById<TabLayout>(R.id.tabLayout).newTab().setText(2131887250))
        view!!.findViewById<TabLayout>(R.id.tabLayout)
            .addTab(view!!.findViewById<TabLayout>(R.id.tabLayout).newTab().setText(2131887188))
        // Children restored with a recreated screen are found by their tags and kept.
        val chronicDiseaseFragment = childFragmentManager.findFragmentByTag(ChronicDiseaseFragment::class.java.name) as ChronicDiseaseFragment? ?: ChronicDiseaseFragment()
        // The callback passes each loaded entity, so the header count and the chronic list follow
        // that fragment's data.
        val heartRehabilitationFragment = childFragmentManager.findFragmentByTag(HeartRehabilitationFragment::class.java.name) as HeartRehabilitationFragment? ?: HeartRehabilitationFragment()
        heartRehabilitationFragment.cb = {
            updateTotalNumber(it)
            chronicDiseaseFragment.bindHomeData(it)
        }
        childFragmentManager.beginTransaction().apply {
            // The isAdded checks stop a restored child from being added a second time. The stack
            // gets both children either way, so its indexes stay in line with the tabs.
            if (!heartRehabilitationFragment.isAdded) add(R.id.contentView, heartRehabilitationFragment, HeartRehabilitationFragment::class.java.name)
            fragments.add(heartRehabilitationFragment)
            if (!chronicDiseaseFragment.isAdded) add(R.id.contentView, chronicDiseaseFragment, ChronicDiseaseFragment::class.java.name)
            fragments.add(chronicDiseaseFragment)
        }.commit()
        // This transaction is committed after the one above, so the children are added before one
        // is shown.
        showFragment(DEFAULT_TAB)

        retrofit {
            // Only a flag of 1 shows the right-side text and makes it visible. Any other value
            // empties the text and hides it with GONE, so it takes no space.
            setApi(RetrofitClient.retrofit.create(HomeApi::class.java).getFlag())
            onSuccess {
                if (it == 1) {
                    view!!.findViewById<TopTitleBarOrImg>(R.id.topTitleBar).setRightText("添加新患者")
                } else {
                    view!!.findViewById<TopTitleBarOrImg>(R.id.topTitleBar).setRightText("")
                }
                view!!.findViewById<TopTitleBarOrImg>(R.id.topTitleBar).findViewById<TextView>(R.id.tvRight)
                    .visibility = if (it == 1) View.VISIBLE else View.GONE
            }

            // Only the message is shown to the user, and the code argument is ignored.
            onFail { msg, code -> showToast(msg) }
        }
    }

    override fun setListeners() {
        view!!.findViewById<TopTitleBarOrImg>(R.id.topTitleBar).setOnSearchClickListener {
            activity?.startActivity<SearchClientActivity>()
        }
        view!!.findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // 切换到指定的Fragment
                    showFragment(tab.position)
                }
            })
    }

    // 显示指定的Fragment
    fun showFragment(fragmentNo: Int) {
        // A position at or past the stack size is ignored, so a tab without a matching child
        // changes nothing.
        if (fragmentNo >= fragments.size) {
            return
        }

        // Every child is hidden and then one is shown in the same transaction, so a single child
        // stays visible.
        childFragmentManager.beginTransaction().apply {
            // 隐藏所有Fragment
            fragments.forEach {
                hide(it)
            }
            show(fragments[fragmentNo])
        }.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Events are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(homeEventBus: Event) {
        // Only CODE_ADD_NEW_PATIENTS triggers a reload; other events are ignored.
        if (homeEventBus.code == Event.CODE_ADD_NEW_PATIENTS) {
            // 更新数据
            retrofit<NewHomeDataEntity> {
                // Reloads the home data with an empty argument.
                setApi(RetrofitClient.retrofit.create(HomeApi::class.java).getHomeData(""))
                onSuccess {
                    for (item in fragments) {
                        when (item) {
                            is HeartRehabilitationFragment -> item.apply {
                                // The heart fragment keeps its own entity object, and only its
                                // nine lists are replaced. bindGroups then needs that entity to be
                                // non-null, because entity!! throws otherwise.
                                entity?.oneList = it.oneList
                                entity?.twoList = it.twoList
                                entity?.threeList = it.threeList
                                entity?.fourList = it.fourList
                                entity?.fiveList = it.fiveList
                                entity?.sixList = it.sixList
                                entity?.sevenList = it.sevenList
                                entity?.eightList = it.eightList
                                entity?.nineList = it.nineList
                                bindGroups(entity!!)
                            }

                            is ChronicDiseaseFragment -> item.apply {
                                // The chronic fragment receives the whole new entity.
                                bindHomeData(it)
                            }
                        }
                    }
                    // The header count is recomputed from the same response after both children
                    // are updated.
                    updateTotalNumber(it)
                }
                onComplete {

                }
            }
        }
    }
}
