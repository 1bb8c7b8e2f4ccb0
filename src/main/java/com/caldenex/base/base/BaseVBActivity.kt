/*
 * View-binding base activity. initContentView creates the binding through a chain of overridable
 * factory methods and sets its root as the content. binding throws outside the span between that
 * call and onDestroy.
 */
package com.caldenex.base.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * 基于 viewBinding 的 Activity
 */
abstract class BaseVBActivity<VB : ViewBinding> : BaseActivity() {

    private var _binding: VB? = null

    /**
     * setContentView must follow createBinding, since binding throws until _binding is set.
     */
    final override fun initContentView() {
        _binding = createBinding(layoutInflater)
        setContentView(binding.root)
        window.setBackgroundDrawable(null)
    }

    /** layoutResId 已由 VB 接管，子类无需实现 */
    final override fun getLayoutResId(): Int = -1

    /** 由子类创建 VB 实例（子类以其中一个名字实现） */
    protected open fun createBinding(inflater: LayoutInflater): VB = createViewBinding(inflater)

    /**
     * Each factory delegates to the next by default: createBinding, createViewBinding,
     * inflateBinding, initBinding. A subclass overrides any one of them; overriding none reaches
     * initBinding, which throws.
     */
    protected open fun createViewBinding(inflater: LayoutInflater): VB = inflateBinding(inflater)

    protected open fun inflateBinding(inflater: LayoutInflater): VB = initBinding(inflater)

    protected open fun initBinding(inflater: LayoutInflater): VB =
        throw IllegalStateException("${javaClass.name} creates no view binding")

    val binding: VB
        get() = _binding ?: throw IllegalStateException(
            "binding 已回收或未初始化，请确认在 onDestroy 之前的生命周期内访问"
        )

    override fun onDestroy() {
        // Cleared before super.onDestroy, so code running inside the base onDestroy already sees
        // binding throw.
        _binding = null
        super.onDestroy()
    }
}
