/*
 * Renders html as UTF-8 text/html with no base URL, so relative links have nothing to resolve
 * against.
 */
package utils

import android.webkit.WebView

/** Shows the HTML text [html] (the back end's agreement pages) in this WebView. */
fun WebView.loadContent(html: String) {
    loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
}
