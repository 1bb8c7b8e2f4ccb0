/*
 * Data binding adapters that load images into an ImageView with Glide, or set its background or
 * source from a drawable resource id.
 */
package com.caldenex.base.mvvm.attr

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.caldenex.medical.BuildConfig
import com.caldenex.base.R
import app.common.AppGlobals

/**
 * 加载服务器上的图片，占位图和错误图统一使用 ic_placeholder
 */
@BindingAdapter("app:imageUrl")
fun loadImage(imageView: ImageView, s:String?) {
    val requestManager = Glide.with(imageView.context)
    // listener 必须已初始化
    AppGlobals.listener
    // The path s is appended to a fixed base prefix before BuildConfig.url builds the request;
    // ic_placeholder shows both while loading and on failure.
    requestManager.load(BuildConfig.url("https://files.example/".plus(s)))
        .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(imageView)
}

/**
 * With requireAll false either attribute may be bound alone; an unset placeholder arrives as null,
 * so no placeholder or error image is shown.
 */
@BindingAdapter(value = ["app:imgUrl","app:placeholder"],requireAll = false)
fun loadImg(
        imageView: ImageView, 
        s:String?,
        placeholder: Drawable?
        ) {
    Glide.with(imageView.context)
            .load(s)
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
}
/**
 * These take an Int resource id, so a layout can bind R.drawable values straight to
 * android:background and android:src.
 */
@BindingAdapter("android:background")
fun setBackground(view : ImageView,resId : Int){
    view.setBackgroundResource(resId)
}
@BindingAdapter("android:src")
fun setSrc(view : ImageView,resId : Int){
    view.setImageResource(resId)
}
