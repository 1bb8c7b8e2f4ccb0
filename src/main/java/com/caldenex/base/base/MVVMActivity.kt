/*
 * Data-binding base activity that sets its layout through DataBindingUtil and binds getViewModel
 * under getVariableId. It then subscribes to nine UI events from the view model's LiveEventHub.
 * Each event gets an MVVMActivityObserver whose number selects the action, so the indices here
 * must match the when branches in that observer.
 */
package com.caldenex.base.base

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import liveevent.LiveEventHub

@SuppressLint("Registered")
abstract class MVVMActivity<VB : ViewDataBinding> : BaseActivity() {

    /**
     * Lazy, so the content view is set on the first access of binding, which is normally in
     * initContentView.
     */
    val binding: VB by lazy { DataBindingUtil.setContentView<VB>(this, getLayoutResId()) }

    private var variableId: Int = -1

    final override fun initContentView() {
        // variableId must name a variable declared in the layout; otherwise setVariable returns
        // false and the view model is not bound.
        variableId = getVariableId()
        binding.setVariable(variableId, getViewModel())
        binding.executePendingBindings()

        // With a lifecycle owner set, LiveData used in layout expressions updates the views while
        // the activity is at least started.
        binding.setLifecycleOwner(this)

        // 先确保各事件的 LiveData 已创建，再按序号交给对应的观察者处理
        getViewModel().liveEvents.run {
            // The returned LiveData is written back into the hub field, so the view model posts to
            // the exact instance observed here.
            LiveEventHub.createLiveData(showLoadingEvent).also { showLoadingEvent = it }
                .observe(this@MVVMActivity, MVVMActivityObserver(this@MVVMActivity, 0))
            LiveEventHub.createLiveData(hideLoadingEvent).also { hideLoadingEvent = it }
                .observe(this@MVVMActivity, MVVMActivityObserver(this@MVVMActivity, 1))
            LiveEventHub.createLiveData(showEmptyEvent).also { showEmptyEvent = it }
                .observe(this@MVVMActivity, MVVMActivityObserver(this@MVVMActivity, 2))
            LiveEventHub.createLiveData(hideEmptyEvent).also { hideEmptyEvent = it }
                .observe(this@MVVMActivity, MVVMActivityObserver(this@MVVMActivity, 3))
            // Index 4 is observed, but the observer does nothing for it.
            LiveEventHub.createLiveData(ignoredEvent).also { ignoredEvent = it }
                .observe(this@MVVMActivity, MVVMActivityObserver(this@MVVMActivity, 4))
            LiveEventHub.createLiveData(startActivityEvent).also { startActivityEvent = it }
                .observe(this@MVVMActivity, MVVMActivityObserver(this@MVVMActivity, 5))
            LiveEventHub.createLiveData(startSceneActivityEvent).also { startSceneActivityEvent = it }
                .observe(this@MVVMActivity, MVVMActivityObserver(this@MVVMActivity, 6))
            LiveEventHub.createLiveData(finishEvent).also { finishEvent = it }
                .observe(this@MVVMActivity, MVVMActivityObserver(this@MVVMActivity, 7))
            LiveEventHub.createLiveData(backPressedEvent).also { backPressedEvent = it }
                .observe(this@MVVMActivity, MVVMActivityObserver(this@MVVMActivity, 8))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getViewModel()
    }

    abstract fun getViewModel(): BaseViewModel

    protected abstract fun getVariableId(): Int
}
