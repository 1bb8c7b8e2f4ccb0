package com.caldenex.medical.di

import com.caldenex.medical.module.login.LoginViewModel

import lib.app.medical.module.viewmodel.application.ApplicationBoundViewModel
import lib.app.medical.module.viewmodel.common.ApplicationScopedViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each ViewModel takes its dependency from get(), so Koin must find that type in another loaded
 * module.
 */
val viewModelModule = module {

    viewModel { ApplicationScopedViewModel(get()) }

    viewModel { ApplicationBoundViewModel(get()) }

    viewModel { LoginViewModel(get()) }

}

val viewModelModules = listOf(
        viewModelModule
)
