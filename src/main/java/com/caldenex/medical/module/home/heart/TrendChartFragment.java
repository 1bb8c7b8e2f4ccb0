/*
 * Shows a chart in a PellaTro web view. When the view is built, it reads the user id and chart
 * type from the fragment arguments. It then wraps the web view in four nested layers: a video
 * frame, a horizontal progress bar, a centred circular indicator and a hidden error view. Each
 * overlay is handed to the web view and to its chrome or web client wrapper. Every id lookup goes
 * through findCachedView and viewCache, which onDestroyView empties.
 */
package com.caldenex.medical.module.home.heart;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseFragment;

import com.caldenex.medical.R;
import com.caldenex.medical.dialog.ClickActionListener;
import com.meltavio.pellatro.PellaTro;

import java.util.LinkedHashMap;

import webview.ChromeClientWrapper;
import webview.WebClientWrapper;

/**
 * Hosts a PellaTro showing a trend chart. Views found by id are cached in viewCache until
 * onDestroyView.
 */
public final class TrendChartFragment extends BaseFragment {
    /**
     * Read from the "type" argument in initView; stays 0 when there are no arguments.
     */
    public int chartType;

    /**
     * Maps view ids to views found under getView(). Only non-null lookups are stored, and the map
     * is emptied on view destruction so a recreated hierarchy never gets views from the old one.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Replaced only when arguments exist and "iotUserId" is non-null.
     */
    public String userId = "";

    @Override
    public final void clearCache() {
        this.viewCache.clear();
    }

    @Override
    public final boolean needsStatusView() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_trend_chart;
    }

    @Override
    public final void initView() {
        String str;
        BaseBundle data = this.getArguments();
        if (data != null && (str = data.getString("iotUserId")) != null) {
            this.userId = str;
        }
        BaseBundle arg = this.getArguments();
        if (arg != null) {
            this.chartType = arg.getInt("type");
        }
        PellaTro webView = (PellaTro) findCachedView(R.id.webView);
        FragmentActivity activity = this.requireActivity();
        // wrap the web view in a frame that also holds the full-screen video container
        ViewGroup parent = (ViewGroup) webView.getParent();
        // Every wrap follows the same steps. It notes the web view's index in its current parent
        // and detaches it. It puts the new frame at that index with the web view's old layout
        // params, then re-adds the web view filling the frame, so the surrounding layout keeps the
        // same slot and size.
        ViewGroup videoFrame = new FrameLayout(webView.getContext());
        int index = parent.indexOfChild(webView);
        parent.removeView(webView);
        parent.addView(videoFrame, index, webView.getLayoutParams());
        videoFrame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout videoContainer = new FrameLayout(webView.getContext());
        videoContainer.setVisibility(View.INVISIBLE);
        // Added after the web view, so this container draws above it once made visible.
        videoFrame.addView(videoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View videoProgress = LayoutInflater.from(activity)
                .inflate(pellatro.meltavio.com.pellatro.R.layout.pellatro_view_webview_video_progress, null);
        // The new wrapper reuses the current chrome client and is given the web view, the
        // activity, the video container and the video progress view before being installed.
        ChromeClientWrapper chromeWrapper = new ChromeClientWrapper(webView.chromeClientWrapper.chromeClient);
        chromeWrapper.webView = webView;
        chromeWrapper.videoProgressView = videoProgress;
        chromeWrapper.videoContainer = videoContainer;
        chromeWrapper.activity = activity;
        // Steps further down write to webView.chromeClientWrapper, so they reach this wrapper, not the original
        // client holder.
        webView.chromeClientWrapper = chromeWrapper;
        webView.setWebChromeClient(chromeWrapper.chromeClient);

        // horizontal loading bar on top of the web view
        ViewGroup progressParent = (ViewGroup) webView.getParent();
        ViewGroup progressFrame = new FrameLayout(webView.getContext());
        int progressIndex = progressParent.indexOfChild(webView);
        progressParent.removeView(webView);
        progressParent.addView(progressFrame, progressIndex, webView.getLayoutParams());
        progressFrame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.progressBar = (ProgressBar) LayoutInflater.from(webView.getContext())
                .inflate(pellatro.meltavio.com.pellatro.R.layout.pellatro_view_webview_horizontal_progressbar, null);
        // Height is 4 dp in pixels, rounded: at density 2.0, 4 × 2.0 + 0.5 = 8.5 truncates to 8
        // px; at 3.0 it gives 12 px.
        progressFrame.addView(webView.progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (4.0F * webView.getContext().getResources().getDisplayMetrics().density + 0.5F)));
        ProgressBar progressBar = webView.chromeClientWrapper.progressBar = webView.progressBar;
        webView.webClientWrapper.progressBar = progressBar;

        // centered circular loading indicator
        View circleProgress = LayoutInflater.from(webView.getContext())
                .inflate(pellatro.meltavio.com.pellatro.R.layout.pellatro_view_webview_circle_progressbar, null);
        ViewGroup circleParent = (ViewGroup) webView.getParent();
        // A RelativeLayout lets the circle be centred with CENTER_IN_PARENT.
        ViewGroup circleFrame = new RelativeLayout(webView.getContext());
        int circleIndex = circleParent.indexOfChild(webView);
        circleParent.removeView(webView);
        circleParent.addView(circleFrame, circleIndex, webView.getLayoutParams());
        circleFrame.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.circleProgressView = circleProgress;
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        circleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleFrame.addView(webView.circleProgressView, circleParams);
        WebClientWrapper clientWrapper = webView.webClientWrapper;
        clientWrapper.circleProgressView = webView.circleProgressView;
        webView.circleProgress = true;
        clientWrapper.circleProgress = true;

        WebSettings settings = ((PellaTro) findCachedView(R.id.webView)).getSettings();
        // Wide viewport with overview mode zooms the page out to fit the screen width, and zoom is
        // enabled with built-in controls.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        // error view shown over the web view, click reloads
        final PellaTro pellaTro = (PellaTro) findCachedView(R.id.webView);
        View errorView = LayoutInflater.from(pellaTro.getContext())
                .inflate(pellatro.meltavio.com.pellatro.R.layout.pellatro_view_webview_error, null);
        // Clicks on the error layout's ll_container go to a ClickActionListener built with 16 and
        // this web view.
        errorView.findViewById(pellatro.meltavio.com.pellatro.R.id.ll_container)
                .setOnClickListener(new ClickActionListener(16, pellaTro));
        ViewGroup errorParent = (ViewGroup) pellaTro.getParent();
        ViewGroup errorFrame = new RelativeLayout(pellaTro.getContext());
        int errorIndex = errorParent.indexOfChild(pellaTro);
        errorParent.removeView(pellaTro);
        errorParent.addView(errorFrame, errorIndex, pellaTro.getLayoutParams());
        errorFrame.addView(pellaTro, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pellaTro.errorView = errorView;
        // Starts hidden and is added after the web view inside errorFrame, so it covers the page
        // when shown.
        errorView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorFrame.addView(pellaTro.errorView, errorParams);
        pellaTro.webClientWrapper.errorView = pellaTro.errorView;

        ((PellaTro) findCachedView(R.id.webView)).getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onDestroyView() {
        // super runs first, then the id cache is dropped so no view from the destroyed hierarchy
        // is kept.
        super.onDestroyView();
        clearCache();
    }

    /**
     * Returns the cached view for id i, or else looks it up under getView() and caches it. It
     * returns null without caching when there is no root view or no match, so a later call tries
     * again.
     */
    public final View findCachedView(int i) {
        LinkedHashMap lv = this.viewCache;
        View rv = (View) lv.get(i);
        if (rv == null) {
            View rv2 = this.getView();
            if (rv2 != null) {
                rv = rv2.findViewById(i);
                if (rv != null) {
                    lv.put(i, rv);
                    return rv;
                }
            }
            rv = null;
        }
        return rv;
    }
}
