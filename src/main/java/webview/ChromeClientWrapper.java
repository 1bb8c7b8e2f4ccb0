/*
 * Builds one WebChromeClient whose callbacks read this object's public fields only when they fire,
 * so the web view, bar, container and activity may be set after construction or left null.
 * Progress updates the bar and is then forwarded to the wrapped client; the video callbacks are
 * handled here alone. onShowCustomView and onHideCustomView share customView and
 * customViewCallback, so a shown video view is held until it is hidden.
 */
package webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * PellaTro's chrome client (chromeClient): moves the progress bar with the load progress and shows
 * full-screen video in videoContainer over the web view. Calls are passed on to the client it
 * wraps, when there is one.
 */
public class ChromeClientWrapper {
    public final WebChromeClient chromeClient;
    public WebView webView;
    public View videoProgressView;
    public ViewGroup videoContainer;
    public Activity activity;
    public ProgressBar progressBar;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public ChromeClientWrapper(final WebChromeClient wrapped) {
        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
                if (wrapped != null) wrapped.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Without a container the video cannot be shown, so the platform is told at once
                // that the custom view is hidden.
                if (videoContainer == null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                videoContainer.addView(view);
                videoContainer.setVisibility(View.VISIBLE);
                if (webView != null) webView.setVisibility(View.INVISIBLE);
                if (activity != null) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            @Override
            public void onHideCustomView() {
                // If nothing is shown there is nothing to undo, and a second hide is ignored as
                // well.
                if (customView == null) return;
                videoContainer.removeView(customView);
                videoContainer.setVisibility(View.INVISIBLE);
                if (webView != null) webView.setVisibility(View.VISIBLE);
                if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                customView = null;
                // The callback is told last, after the container, web view and window flags are
                // restored.
                customViewCallback.onCustomViewHidden();
            }

            @Override
            public View getVideoLoadingProgressView() {
                return videoProgressView;
            }
        };
    }
}
