/*
 * Intercepts page navigations and offers each URL, percent-decoded as UTF-8, to JsBridgeCenter.
 * When an API handles it the load is cancelled, and any result string the API reports is loaded
 * back into the same WebView. There are two overrides, one for the older string-based callback and
 * one for the request-based callback.
 */
package com.dorrotro.lib.jsbridge;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrotro.lib.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(e.getMessage());
        }

        return JsBridgeCenter.getInstance().action(view.getContext(), url, new JsBridgeCallback() {
            @Override
            public void onResult(String data) {
                view.loadUrl(data);
            }
        }, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // WebView delivers this request-based overload only from API 24 (N). The else branch
        // defers to the default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String url = request.getUrl().toString();
            // Starts as the raw URL, so a failed decode still passes a usable string to the
            // bridge.
            String decode = url;
            try {
                decode = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return JsBridgeCenter.getInstance().action(view.getContext(), decode, new JsBridgeCallback() {
                @Override
                public void onResult(String data) {
                    view.loadUrl(data);
                }
            }, null);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
