/*
 * Each callback calls the WebViewClient method first, so default behaviour is kept, and then logs
 * through LogUtil.
 */
package com.ixvirio.app.common.view.widget.webview.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrotro.lib.log.LogUtil;

/**
 * Base of the app's web view clients: logs where each page starts, finishes and fails.
 */
public class BaseWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtil.d("onPageStarted {}", url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtil.d("onPageFinished {}", url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Logged at error level with the code, description and failing URL; start and finish log
        // only the URL at debug level.
        LogUtil.e("onReceivedError {} {} {}", errorCode, description, failingUrl);
    }
}
