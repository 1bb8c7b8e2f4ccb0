/*
 * A lazy view model factory: each invocation resolves BasicInfoViewModel through Koin, scoped to
 * the given owner. The result is typed only as ViewModel, so callers cast it back.
 */
package com.caldenex.medical.module.home.basicInfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserBasicInfoActivityViewModelProvider(
    private val owner: LifecycleOwner,
    qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * Returns BasicInfoViewModel for owner, passing parameters through as given, even when null.
     */
    override fun invoke(): ViewModel {
        // owner must be a ComponentActivity, otherwise the cast throws ClassCastException.
        return (owner as ComponentActivity).getViewModel<BasicInfoViewModel>(parameters = parameters)
    }
}
