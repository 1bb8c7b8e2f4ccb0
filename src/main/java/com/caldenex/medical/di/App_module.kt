/*
 * Registers four ViewModels with Koin, each built from one dependency that Koin supplies.
 */
package com.caldenex.medical.di

import com.caldenex.medical.module.login.LoginViewModel

import com.caldenex.medical.module.home.basicInfo.BasicInfoViewModel
import com.caldenex.medical.module.home.basicInfo.UserBasicInfoViewModel
import com.caldenex.medical.module.home.userInfo.UserInfoViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {

    // Each get() is resolved by type only when the ViewModel is requested, so a missing binding
    // fails then rather than at startup.
    viewModel { UserInfoViewModel(get()) }

    viewModel { UserBasicInfoViewModel(get()) }

    viewModel { LoginViewModel(get()) }

    viewModel { BasicInfoViewModel(get()) }

}

val viewModelModules = listOf(
        viewModelModule
)
