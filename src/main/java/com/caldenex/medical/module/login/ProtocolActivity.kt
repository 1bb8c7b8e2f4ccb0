/*
 * Shows either the user agreement or the privacy policy in a WebView, selected by the integer
 * "type" extra. initView sets the WebView up with JavaScript, zoom and text autosizing, and
 * attaches its page and chrome clients. initData sets the matching title and requests the text
 * through SmsApiService, and on success renders it with loadContent. All view access goes through
 * findViewCached, which keeps findViewById results per id in viewCache.
 */
package com.caldenex.medical.module.login

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.annotation.IdRes
import com.caldenex.base.base.BaseActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.network.security.RetrofitClient
import api.SmsApiService
import utils.loadContent
import web.IndexClickListener
import web.ItemSelectListener

class ProtocolActivity : BaseActivity() {
    private val viewCache = mutableMapOf<Int, View?>()

    companion object {
        const val defaultType = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_protocol

    override fun usesTitleBar(): Boolean = true

    override fun isFullScreen(): Boolean = false

    override fun initData() {
        // Without the extra, defaultType 0 applies and the user agreement is shown; any other
        // value, such as 1 or 5, falls to the privacy branch.
        when (intent.getIntExtra("type", defaultType)) {
            0 -> {
                findViewCached<TopTitleBarOrImg>(R.id.titleBar)
                    .setTitle(resources.getString(R.string.str_login_protocol_user))
                // Only a success callback is set; the response passed to it is rendered straight
                // into the WebView.
                retrofit(false) {
                    api = RetrofitClient.retrofit.create(SmsApiService::class.java).getUserProtocol()
                    onSuccess {
                        findViewCached<WebView>(R.id.webView).loadContent(it)
                    }
                }
            }

            else -> {
                findViewCached<TopTitleBarOrImg>(R.id.titleBar)
                    .setTitle(resources.getString(R.string.str_login_protocol_privacy))
                retrofit(false) {
                    api = RetrofitClient.retrofit.create(SmsApiService::class.java).getPrivacyProtocol()
                    onSuccess {
                        findViewCached<WebView>(R.id.webView).loadContent(it)
                    }
                }
            }
        }
    }

    override fun initView() {
        findViewCached<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            settings.loadWithOverviewMode = true
            webViewClient = IndexClickListener()
            // getDimension returns pixels as a Float and toInt truncates, so 12.75px becomes a
            // default font size of 12.
            settings.defaultFontSize = resources.getDimension(R.dimen.qb_px_8).toInt()
            settings.setSupportZoom(true)
            // Pinch zoom stays on while displayZoomControls hides the on-screen zoom buttons.
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            findViewCached<ProgressBar>(R.id.progressBar).let {
                webChromeClient = ItemSelectListener(it)
            }
        }
    }

    override fun setListener() {
        findViewCached<TopTitleBarOrImg>(R.id.titleBar)
            .addBackListener {
                finish()
            }
    }

    // Looks up a view by id; only views that were found are cached.
    @Suppress("UNCHECKED_CAST")
    fun <A : View> findViewCached(@IdRes flagId: Int): A {
        var view = viewCache[flagId]
        // A null is never stored, so an id absent from the layout is searched again on every call.
        if (view == null) {
            view = findViewById(flagId)
            if (view != null) {
                viewCache[flagId] = view
            }
        }
        // The cast is unchecked, so a wrong type argument fails only where the caller uses the
        // view.
        return view as A
    }

}
