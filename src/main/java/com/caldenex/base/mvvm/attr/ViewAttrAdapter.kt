/*
 * Binds a Boolean to visibility: true shows the view, false makes it GONE.
 */
package com.caldenex.base.mvvm.attr

import android.view.View
import androidx.databinding.BindingAdapter

/**
 *  动态更改visibility
 */
@BindingAdapter("app:visibility")
fun visibility(view : View,v : Boolean){
    view.visibility = when(v){
        true -> View.VISIBLE
        else -> View.GONE
    }
}
