/*
 * Fetches the add-patient flag. On success it looks up the title bar through requireView and sets
 * the bar's right text and visibility from that flag.
 */
package com.caldenex.medical.module.home.visitInformation

import android.view.View
import app.network.security.RetrofitClient
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.R
import com.caldenex.medical.widget.TopTitleBarOrImg
import core.common.app.api.HomeApi

/**
 * 是否可添加新患者：1 显示标题栏右侧“添加新患者”，其他隐藏
 */
class VisitHomeFragmentAddPatientFlagRequest(private val fragment: VisitHomeFragment) : (RetrofitCoroutineDSL<Int>) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL<Int>) {
        dsl.setApi(RetrofitClient.retrofit.create(HomeApi::class.java).getFlag())
        dsl.onSuccess {
            val titleBar = fragment.requireView().findViewById<TopTitleBarOrImg>(R.id.topTitleBar)
            titleBar.setRightText(if (it == 1) "添加新患者" else "")
            // GONE rather than INVISIBLE, so a hidden right text takes no room in the title bar.
            titleBar.rightTextView.visibility = if (it == 1) View.VISIBLE else View.GONE
        }
    }
}
