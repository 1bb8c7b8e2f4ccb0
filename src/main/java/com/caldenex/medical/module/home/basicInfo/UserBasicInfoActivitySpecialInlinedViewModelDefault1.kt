package com.caldenex.medical.module.home.basicInfo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import injection.getViewModel
import qualifier.Qualifier

class UserBasicInfoActivitySpecialInlinedViewModelDefault1(
    private val owner: LifecycleOwner,
    qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {
    /**
     * Returns BasicInfoViewModel for owner, passing parameters through as given, even when null.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(BasicInfoViewModel::class, parameters)
    }
}
