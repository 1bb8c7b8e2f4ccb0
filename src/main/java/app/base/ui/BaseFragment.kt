/*
 * Extends the base state fragment with a per-view cache that is emptied whenever the view is
 * destroyed, and gives each subclass's status view the same empty layout once the view is created.
 */
package app.base.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.caldenex.base.base.BaseFragment as BaseStateFragment
import com.caldenex.medical.R

abstract class BaseFragment : BaseStateFragment() {

    val clearableCache: LinkedHashMap<Any, Any> = LinkedHashMap()

    override fun clearCache() {
        clearableCache.clear()
    }

    /**
     * 弹出的dialog
     */
    var loadingDialog : Dialog? = null

    /**
     * 重写BaseStateFragment中的onDestroyView，销毁时清空缓存
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * 重写onViewCreated方法，统一设置StateView的空布局
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // statusView may be null, and then no empty layout is set.
        statusView?.setEmptyResource(R.layout.view_empty)
    }
}
