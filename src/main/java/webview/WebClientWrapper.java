/*
 * Drives the load indicators from page callbacks. onPageStarted clears failed and shows the bars,
 * onReceivedError sets failed for main-frame errors, and onPageFinished hides the bars and leaves
 * errorView visible only if failed was set during that load.
 */
package webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * PellaTro's page client: shows the progress bar (and the circular view when circleProgress is
 * set) while a page loads, and the error view when the page itself fails to load.
 */
public class WebClientWrapper extends WebViewClient {
    public ProgressBar progressBar;
    public View circleProgressView;
    public boolean circleProgress;
    public View errorView;
    private boolean failed;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
        show(progressBar, true);
        // The circular view appears only when circleProgress is true; otherwise it is hidden.
        show(circleProgressView, circleProgress);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        show(progressBar, false);
        show(circleProgressView, false);
        show(errorView, failed);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors from images, scripts and other sub-resources are ignored, because the page itself
        // still loaded.
        if (request.isForMainFrame()) {
            failed = true;
            show(errorView, true);
        }
    }

    private static void show(View v, boolean visible) {
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
