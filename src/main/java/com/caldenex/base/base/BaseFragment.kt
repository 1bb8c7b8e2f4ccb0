/*
 * Base fragment that inflates getLayoutId. In onViewCreated it may wrap the view with id
 * content_id in a StateView and register a connectivity receiver, then calls initView, initData,
 * setListener, setListeners and afterViewCreated in that order. The loading, empty and content
 * helpers act on the StateView and also close the host BaseActivity's loading dialog. A cache map
 * is emptied in onDestroyView, and the request helpers route Retrofit coroutine calls through the
 * host activity's retrofit function.
 */
package com.caldenex.base.base

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldenex.base.R
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.base.net.retrofit
import com.caldenex.base.widget.state.StateView
import com.caldenex.medical.module.home.bloodSugar.BSTrendFragment
import app.widget.state.wrapWithStateView

abstract class BaseFragment : Fragment() {

    lateinit var rootView: View
    lateinit var baseActivity: BaseActivity
    var statusView: StateView? = null
        protected set
    private var networkReceiver: NetworkRetryReceiver? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the layout root's layout_ attributes are not applied. The inflated
        // view is kept in rootView for the lookups in onViewCreated.
        rootView = inflater.inflate(getLayoutId(), null)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the host is not a BaseActivity; the toast and loading
        // helpers depend on this field.
        baseActivity = activity as BaseActivity

        if (needsStatusView()) {
            // Whenever needsStatusView is true, the layout must contain a ViewGroup with id
            // content_id, or the cast throws.
            statusView = (rootView.findViewById<View>(R.id.content_id) as ViewGroup).wrapWithStateView()
            statusView?.setOnRetryClickListener { onRetry() }

            // Any receiver left from an earlier view of this fragment is unregistered before a new
            // one replaces it, so a recreated view does not leave two registered.
            networkReceiver?.let { activity?.unregisterReceiver(it) }
            networkReceiver = NetworkRetryReceiver(4, this)

            activity?.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        initView()
        initData()
        setListener()
        setListeners()

        afterViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only the latest receiver, through the host activity it was registered on.
        if (null != networkReceiver) activity?.unregisterReceiver(networkReceiver)
    }

    open fun onRetry() {}

    fun hideStatusView() {
        statusView?.let {
            it.currentState = 2
            it.visibility = View.GONE
        }
        hideLoading()
    }


    fun showLoadingView() {
        statusView?.showLoading()
    }

    // Whatever ends the loading state also closes the activity's loading dialog (showLoading).
    fun hideLoadingView() {
        statusView?.hideLoading()
        hideLoading()
    }

    fun showEmptyView() {
        statusView?.let {
            it.currentState = 1
            // 空视图按需创建
            if (it.emptyView == null) {
                it.emptyView = it.inflate(it.emptyLayoutId)
            }
            it.showView(it.emptyView!!)
        }
        hideLoading()
    }

    fun showToast(msg: String) {
        baseActivity.showToast(msg)
    }

    open fun setListener() {}

    open fun setListeners() {}

    open fun loadData() {}

    open fun isLazyLoad(): Boolean = false

    fun showLoading() = baseActivity.showLoading()

    /**
     * dismissLoading and hideLoading are identical; both close the activity's loading dialog.
     */
    fun dismissLoading() = baseActivity.hideLoading()

    fun hideLoading() = baseActivity.hideLoading()

    fun showEmpty() = showEmptyView()

    /**
     * showError shows the same empty layout as showEmpty, so errors and empty results look alike.
     */
    fun showError() = showEmptyView()

    fun showContent() = hideStatusView()

    protected open fun afterViewCreated() {
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    protected open fun clearCache() {
        cache.clear()
    }

    /**
     * cache belongs to the fragment instance but is emptied with each view, so no entries carry
     * over to a recreated view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    open fun needsStatusView(): Boolean {
        // Every fragment gets a status view except BSTrendFragment.
        return this !is BSTrendFragment
    }

    override fun onResume() {
        super.onResume()

        // The first onResume, right after creation, returns early; only later resumes reach the
        // visibility check.
        if (firstResume) {
            firstResume = false
            return
        }

        if (userVisibleHint) {
        }
    }

    final override fun onPause() {
        super.onPause()

        if (userVisibleHint) {
        }
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false
            }
        } else {
            if (firstHidden) {
                firstHidden = false
            }
        }
    }

    protected val cache: MutableMap<String?, Any?> = LinkedHashMap()

    private var firstVisible = true

    private var firstHidden = true

    private var firstResume = true

    companion object {
        /**
         * Casts fragment.activity, so the fragment must be attached to a BaseActivity when this is
         * called; auto-toast is always on.
         */
        @JvmStatic
        fun <T> requestWithRetry(fragment: BaseFragment, result: RetrofitCoroutineDSL<T>.() -> Unit) {
            (fragment.activity as BaseActivity).retrofit(true, result)
        }
    }
}

/** A request for this fragment, run in its activity's scope (toasts on failure). */
fun <T> BaseFragment.requestWithRetry(dsl: RetrofitCoroutineDSL<T>.() -> Unit) = BaseFragment.requestWithRetry(this, dsl)

@JvmName("requestWithRetryOf")
fun <T> requestWithRetry(fragment: BaseFragment, dsl: RetrofitCoroutineDSL<T>.() -> Unit) = BaseFragment.requestWithRetry(fragment, dsl)

/**
 * Same call as requestWithRetry under another name.
 */
fun <T> BaseFragment.launchRequest(dsl: RetrofitCoroutineDSL<T>.() -> Unit) = BaseFragment.requestWithRetry(this, dsl)

/**
 * Unlike the helpers above, this one lets the caller turn auto-toast off; it still needs an
 * attached BaseActivity host.
 */
fun <T> BaseFragment.retrofit(isAutoToast: Boolean = true, dsl: RetrofitCoroutineDSL<T>.() -> Unit) =
    (activity as BaseActivity).retrofit(isAutoToast, dsl)
