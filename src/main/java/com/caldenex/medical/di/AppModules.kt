/*
 * Gathers the Koin modules that MainApplication passes to startKoin.
 */
package com.caldenex.medical.di

object AppModules {

    val modules = listOf(viewModelModule)
}
