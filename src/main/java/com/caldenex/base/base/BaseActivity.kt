/*
 * Gives every screen one lifecycle template, a single loading dialog and an optional StateView,
 * with many alias names that all lead to a few methods. onCreate registers the screen with
 * AppActivityManager, and with EventBus when asked, before setting the content. onDestroy undoes
 * both, dismisses the dialog and cancels the coroutine scope. The dialog and the StateView are
 * separate indicators, and every method that ends a loading or empty state on the StateView also
 * dismisses the dialog. Subclasses change behaviour only by overriding the open hooks and flags.
 */
package com.caldenex.base.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.common.AppActivityManager
import app.common.AppGlobals
import com.caldenex.base.R
import com.caldenex.base.widget.state.StateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import app.widget.state.wrapWithStateView

/**
 * Base of every screen. onCreate sets the content (getLayoutId), wraps the view with id content_id
 * in a StateView, then runs initData, initView and the listener hooks. Requests started with
 * retrofit {} run in this scope and are cancelled in onDestroy.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    /** Loading / empty state over the content_id view; null when the layout has none. */
    @JvmField
    var stateView: StateView? = null

    private var loadingDialog: Dialog? = null

    /**
     * Screens return their layout here, or override getLayoutResId or initContentView instead.
     */
    open fun getLayoutId(): Int = 0

    open fun getLayoutResId(): Int = getLayoutId()

    open fun initContentView() {
        setContentView(getLayoutResId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppActivityManager.add(this)
        // Either flag registers the screen. EventBus then requires at least one @Subscribe method
        // on it.
        if (isRegisterEventBus() || useEventBus()) EventBus.getDefault().register(this)
        initContentView()
        // This runs after the content is set, so content_id can be found. A layout without that id
        // leaves stateView null, and the StateView helpers then do nothing.
        findViewById<ViewGroup>(R.id.content_id)?.let { content ->
            stateView = content.wrapWithStateView().also { it.setOnRetryClickListener { onRetry() } }
        }
        // The dialog appears before initData, so a load started there is already covered.
        if (isLoadingOnStart()) showLoading()
        // The hooks run in this order: data first, then views, then the three listener hooks. A
        // screen can therefore fill data in initData that its view and listener hooks then use.
        initData()
        initView()
        setListener()
        initListener()
        setListeners()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        // Registration is checked directly rather than through the flags, so a subscriber
        // registered elsewhere is also removed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        AppActivityManager.remove(this)
        // Cancellation reaches this screen's coroutines before super.onDestroy runs.
        cancel()
        super.onDestroy()
    }

    open fun initData() {}
    open fun initView() {}
    open fun setListener() {}
    open fun initListener() {}
    open fun setListeners() {}

    /** Loads the first page again; screens override it under one of the names below. */
    open fun loadData() = loadFirstPage()
    open fun loadFirstPage() {}
    open fun reload() {}
    open fun refreshData() {}
    open fun requestFirstPage() {}
    open fun reloadFirstPage() {}
    open fun reloadData() {}
    open fun initParams() {}
    open fun initPage() {}

    /** A click on the empty/error view: load the first page again. */
    open fun onRetry() {
        // Every reload hook runs, in this order. A screen that overrides any one of these names
        // gets the retry, and one that overrides several has all of them called.
        loadFirstPage(); reload(); refreshData(); requestFirstPage(); reloadFirstPage(); reloadData(); initParams(); initPage()
    }

    // Screen options the screens declare (title bar, status bar, swipe back, login); kept as
    // declared, this base draws no title bar of its own.
    open fun isFullScreen(): Boolean = false
    open fun isSwipeBackEnabled(): Boolean = false
    open fun allowsSwipeBack(): Boolean = false
    open fun allowSwipeBack(): Boolean = false
    open fun isTitleBarEnabled(): Boolean = false
    open fun isToolbarEnabled(): Boolean = false
    open fun usesTitleBar(): Boolean = false
    open fun shouldShowTitleBar(): Boolean = false
    open fun showsTitleBar(): Boolean = false
    open fun hasTitleBar(): Boolean = false
    open fun useDefaultTitle(): Boolean = false
    open fun useDefaultTitleBar(): Boolean = false
    open fun isTopBarEnabled(): Boolean = false
    open fun isTitleBarVisible(): Boolean = false
    open fun hasCustomTitle(): Boolean = false
    open fun enableDefaultBehavior(): Boolean = true
    open fun isStatusBarEnabled(): Boolean = false
    open fun useDefaultStatusBar(): Boolean = false
    open fun isFitSystemWindow(): Boolean = false
    open fun loginRequired(): Boolean = true
    open fun isLoginRequired(): Boolean = true

    /** Register with EventBus in onCreate (and unregister in onDestroy). */
    open fun isRegisterEventBus(): Boolean = false
    open fun useEventBus(): Boolean = false

    /** Show the loading dialog before initData. */
    open fun isLoadingOnStart(): Boolean = false

    /** A modal loading dialog (layout base_dialog_loading). */
    fun showLoading() {
        if (isFinishing) return
        // The dialog is built once per screen and reused. Back and outside touches cannot dismiss
        // it, so only hideLoading, its aliases or onDestroy close it.
        val dialog = loadingDialog ?: Dialog(this, R.style.base_loading_dialog).also {
            it.setContentView(R.layout.base_dialog_loading)
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            loadingDialog = it
        }
        // A second showLoading does nothing, so nested calls need only one hideLoading.
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        // Does nothing if no dialog was ever built.
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    fun showLoadingDialog() = showLoading()
    fun dismissLoading() = hideLoading()
    fun dismissLoadingDialog() = hideLoading()
    fun closeLoadingDialog() = hideLoading()
    fun hideLoadingDialog() = hideLoading()
    /**
     * This alias only hides the dialog and does not finish the screen.
     */
    fun close() = hideLoading()

    /** The app's one centred toast. */
    fun showToast(msg: String) {
        if (msg.isEmpty()) return
        // One Toast in AppGlobals, built from the application context, is shared by all screens. A
        // new message replaces the text on the toast instead of queueing another one.
        if (AppGlobals.toast == null) {
            AppGlobals.toast = Toast.makeText(applicationContext, "", Toast.LENGTH_SHORT)
            AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
        }
        AppGlobals.toast?.setText(msg)
        AppGlobals.toast?.show()
    }

    /**
     * This acts on the StateView only. The dialog is left alone, and without a content_id view
     * nothing happens.
     */
    fun showLoadingView() { stateView?.showLoading() }

    // The screens use these names and showLoading as one loading state: whatever ends it also
    // closes the loading dialog.
    fun hideLoadingView() { stateView?.hideLoading(); hideLoading() }
    fun showEmptyView() { stateView?.showEmpty(); hideLoading() }
    fun hideEmptyView() { stateView?.hide(); hideLoading() }

    /** The empty view also serves as the error view: a click on it retries. */
    fun showEmpty() = showEmptyView()
    fun hideEmpty() = hideEmptyView()
    fun showError() = showEmptyView()
    fun showContent() = hideEmptyView()
    fun showErrorView() = showEmptyView()
    fun showContentView() = hideEmptyView()
    fun showErrorPage() = showEmptyView()
    fun showContentPage() = hideEmptyView()
    /**
     * Loading aliases act on the StateView, not the dialog.
     */
    fun showLoadingPage() = showLoadingView()
    fun showLoadError() = showEmptyView()
    fun showErrorState() = showEmptyView()
    fun showEmptyState() = showEmptyView()
    fun showContentState() = hideEmptyView()
    fun showLoadingState() = showLoadingView()

    /** Clears the loading/empty state, back to the content. */
    fun finishLoadOrEmpty() = hideEmptyView()

    /**
     * onBackClick finishes the screen directly, while goBack goes through onBackPressed and
     * whatever the screen does there.
     */
    open fun onBackClick() = finish()
    open fun goBack() = onBackPressed()
}
