/*
 * Routes page prompt() calls through JsBridgeCenter. The prompt message is the bridge URI, the
 * prompt is confirmed at once, and each API result is loaded into the same WebView as a URL.
 */
package com.dorrotro.lib.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BridgeWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsPrompt(final WebView view, String url, String uri, String defaultValue, JsPromptResult result) {
        result.confirm();
        // Returns true only when a registered API handled the URI.
        return JsBridgeCenter.getInstance().action(view.getContext(), uri, new JsBridgeCallback() {
            @Override
            public void onResult(String data) {
                view.loadUrl(data);
            }
        }, null);
    }
}
