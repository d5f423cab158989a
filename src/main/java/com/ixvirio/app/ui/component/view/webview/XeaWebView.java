/*
 * Extends WebView with a thin progress bar over the page's top edge and debug logging of loads and
 * navigation. Each constructor runs initWebView, so the bar exists, hidden, before any other call.
 * onProgressChanged is never called by the view itself, so outside code must feed it page progress
 * to show, advance and hide the bar. The overrides call WebView first, then log through LogUtil.
 */
package com.ixvirio.app.ui.component.view.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.dorrotro.lib.log.LogUtil;

import java.util.Map;

public class XeaWebView extends WebView {

    private ProgressBar mProgressbar;

    public XeaWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public XeaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public XeaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    @TargetApi(21)
    public XeaWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebView(context);
    }

    /**
     * API 11 以上，带 privateBrowsing 参数
     */
    @TargetApi(11)
    public XeaWebView(Context context, AttributeSet attrs, int defStyleAttr,
                      boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initWebView(context);
    }

    /**
     * The bar is a child of the WebView placed with AbsoluteLayout parameters: full width, 3
     * pixels high, at offset 0,0. It sits on the top edge and stays hidden until progress arrives.
     */
    private void initWebView(Context context) {
        mProgressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, 3, 0, 0));
        mProgressbar.setVisibility(GONE);
        addView(mProgressbar);
    }

    /**
     * Builds a two-layer drawable from a transparent background and the solid color wrapped in a
     * ClipDrawable clipped horizontally from the left. The ProgressBar's level then reveals that
     * share of the width, so 30 of 100 shows the left 30 percent.
     */
    public void setProgressbarColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        ClipDrawable clipDrawable = new ClipDrawable(colorDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable progressDrawable = getResources().getDrawable(android.R.color.transparent);
        Drawable[] progressDrawables = {progressDrawable, clipDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(progressDrawables);

        layerDrawable.setDrawableByLayerId(android.R.id.background, progressDrawable);
        layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);
        mProgressbar.setProgressDrawable(layerDrawable);
    }

    /**
     * Only the height changes; the width stays full and the position stays at the top-left corner.
     */
    public void setProgressbarSize(int height){
        mProgressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, height, 0, 0));
    }

    public void onProgressChanged(int progress) {
        LogUtil.d("onProgressChanged = {}", progress);
        if (mProgressbar != null) {
            // Every value from the current progress up to the target is set in turn, so a lower
            // target leaves the bar where it is. At 100 the bar fills, then hiding is posted to
            // the bar's queue rather than done at once.
            if (100 == progress) {
                for (int i = mProgressbar.getProgress(); i <= progress; ++i) {
                    mProgressbar.setProgress(i);
                }
                mProgressbar.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressbar.setVisibility(ProgressBar.GONE);
                    }
                });
            } else {
                // A hidden bar marks a finished or unstarted load, so it restarts from 0. For
                // example, after hiding at 100, a report of 10 shows the bar and steps it 0
                // through 10.
                if (mProgressbar.getVisibility() == ProgressBar.GONE){
                    mProgressbar.setProgress(0);
                    mProgressbar.setVisibility(ProgressBar.VISIBLE);
                }
                for (int i = mProgressbar.getProgress(); i <= progress; ++i) {
                    mProgressbar.setProgress(i);
                }
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        LogUtil.d("url = {}", url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        LogUtil.d("url = {} {}", url, additionalHttpHeaders);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        LogUtil.d("data = {} {} {}", data, mimeType, encoding);
    }

    @Override
    public void reload() {
        super.reload();
        LogUtil.d("url = {} ", getUrl());
    }

    @Override
    public void goBack() {
        super.goBack();
        LogUtil.d("url = {} ", getUrl());
    }

    @Override
    public void clearHistory() {
        super.clearHistory();
        LogUtil.d("url = {} ", getUrl());
    }
}
