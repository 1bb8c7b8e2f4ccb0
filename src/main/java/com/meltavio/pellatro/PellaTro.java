/*
 * Sets up the web view once in its constructor: JavaScript and DOM storage on, file access and
 * universal access from file URLs allowed, then the two wrapper fields installed as its clients.
 * The one-argument constructor passes null attributes.
 */
package com.meltavio.pellatro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.meltavio.pellatro.jsbridge.BridgeWebView;

import webview.ChromeClientWrapper;
import webview.WebClientWrapper;

/**
 * A BridgeWebView whose page loads drive a progress bar (progressBar), a circular loading view
 * (circleProgressView, shown while circleProgress is set) and an error view (errorView). The hosts
 * add those views around it and hand them to the client wrappers webClientWrapper and
 * chromeClientWrapper, which are installed here.
 */
public class PellaTro extends BridgeWebView {
    public WebClientWrapper webClientWrapper = new WebClientWrapper();
    public ChromeClientWrapper chromeClientWrapper = new ChromeClientWrapper(null);
    public ProgressBar progressBar;
    public View circleProgressView;
    public boolean circleProgress;
    public View errorView;

    public PellaTro(Context context) {
        this(context, null);
    }

    public PellaTro(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // the pdf.js page in assets reads the file from the file server
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Field initializers run after super returns, so both wrappers exist by now; assigning a
        // new wrapper to a field later does not change the client already installed.
        setWebViewClient(webClientWrapper);
        setWebChromeClient(chromeClientWrapper.chromeClient);
    }
}
