/*
 * Every link is loaded into the same WebView, and returning true keeps the platform from handling
 * the link elsewhere.
 */
package web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps links of the agreement pages inside the WebView. */
class IndexClickListener : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        view.loadUrl(request.url.toString())
        return true
    }
}
