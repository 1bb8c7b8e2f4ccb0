/*
 * Mirrors the 0–100 load progress onto a bar. A value of 100 hides the bar, and any lower value,
 * such as the start of the next load, shows it again.
 */
package web

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/** Shows the page's load progress on [progressBar] and hides it when the page is loaded. */
class ItemSelectListener(private val progressBar: ProgressBar) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progressBar.progress = newProgress
        progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }
}
