package com.meltavio.pellatro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.meltavio.pellatro.jsbridge.BridgeWebView;

import webview.ChromeClientWrapper;
import webview.WebClientWrapper;

/**
 * A BridgeWebView whose page loads drive a progress bar (h), a circular loading view (i, shown
 * while j is set) and an error view (k). The hosts add those views around it and hand them to the
 * client wrappers f and g, which are installed here.
 */
public class PellaTro extends BridgeWebView {
    public WebClientWrapper f = new WebClientWrapper();
    public ChromeClientWrapper g = new ChromeClientWrapper(null);
    public ProgressBar h;
    public View i;
    public boolean j;
    public View k;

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
        setWebViewClient(f);
        setWebChromeClient(g.chromeClient);
    }
}
