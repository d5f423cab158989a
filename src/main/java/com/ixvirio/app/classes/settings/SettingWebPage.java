/*
 * Shows a web page whose title and URL come from the router station in the launching intent. Both
 * are read before super.onCreate, so they are already set if the base class builds the title bar
 * there; the overridden initTitleBar uses the title. The WebView is created in code with
 * JavaScript and DOM storage on and added to webLayout. Its client shows the progress view while a
 * page loads and hides it on finish or error, and an error also hides the WebView. onDestroy
 * stops, clears and destroys the WebView.
 */
package com.ixvirio.app.classes.settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.settings.SettingWebPageStation;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.common.webview.WebViewShareClient;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.ui.component.view.ProgressView;

public class SettingWebPage extends LoveTitleBarActivity {
    private RelativeLayout webLayout = null;
    private WebView webView = null;

    private String mTitle = null;
    private String mUrl = null;

    private ProgressView progressView = null;

    @Override
    public int getContentLayout() {
        return R.layout.setting_web_viewpage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that mTitle is already set if the base class calls
        // initTitleBar during creation.
        SettingWebPageStation station = Router.Settings.getSettingWebPageStation(getIntent());
        mTitle = station.getTitle();
        mUrl = station.getUrl();
        super.onCreate(savedInstanceState);

        webLayout = findViewById(R.id.webLayout);
        progressView = findViewById(R.id.progressView);

        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // With a null URL nothing is loaded, but the empty WebView is still added to the layout.
        if (mUrl != null) {
            webView.loadUrl(mUrl);
        }

        webView.setWebViewClient(new WebViewShareClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressView.setVisibility(View.GONE);
                // INVISIBLE hides the error page but keeps its space in the layout; nothing in
                // this activity makes the WebView visible again.
                view.setVisibility(View.INVISIBLE);
            }
        });

        webLayout.addView(webView);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check and the reset to null make any later call skip the teardown.
        if (null != webView) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // A null or empty title keeps whatever title the superclass set.
        if (!StringUtils.isEmpty(mTitle)) {
            topBarLayout.setTitle(mTitle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键直接返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back calls back() rather than going back through the WebView's history, so pages
            // opened inside the WebView are not stepped back through.
            back();
            return true;
        }

        // Back is handled by back(); every other key goes to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
