/*
 * Intercepts WebView navigation so that specially marked URLs open a native share sheet, then
 * reports the outcome back to the page through JavaScript. shouldOverrideUrlLoading catches marked
 * URLs and hands them to share. share reads the share fields either from a JSON string in the
 * params query value or from separate query values, builds a ShareInfo and shows the share UI. A
 * WebSharePlatformListener bound to the WebView and the page's share id calls the page's
 * shareCallback on the main thread, passing '1' on completion and '0' on error or cancel. SSL
 * errors are cancelled unless the flavor is googleplay, where the base client decides.
 */
package com.ixvirio.app.classes.common.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.widget.webview.base.BaseWebViewClient;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareHelper;
import com.ixvirio.app.share.ShareInfo;
import com.ixvirio.app.utils.UrlUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewShareClient extends BaseWebViewClient {


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d("url = {}", url);
        // Both marker substrings must appear somewhere in the URL; returning true keeps the
        // WebView from loading it, so a marked URL never navigates.
        if (url.contains("xiaoenaisdk") && url.contains("share")) {
            share(view, url);
            return true;
        }
        /**
         *  交由WebView 加载
         */
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtil.d("error = {}", error);
        // Only the googleplay flavor defers to the base class; every other flavor cancels the
        // load, so a page with a certificate error does not load.
        if ("googleplay".equals(AppTools.getFlavor())) {
            super.onReceivedSslError(view, handler, error);
        } else {
            handler.cancel();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    private void share(WebView view, String url) {
        // UrlUtil.decodeUri turns the URL into a Bundle of values; a non-empty params value wins
        // over the flat keys read in the else branch.
        Bundle bundle = UrlUtil.decodeUri(url);
        String params = bundle.getString("params");
        String title = null;
        String content = null;
        String image_url = null;
        String short_content = null;
        String thumb_image_url = null;
        String share_url = null;
        String redirect_url = null;
        String show = null;
        String share_id = null;
        if (!StringUtils.isEmpty(params)) {
            try {
                // If the constructor throws, every field stays null and nothing is shown;
                // optString returns an empty string for a missing key, so a valid JSON object
                // always passes the null check below.
                JSONObject object = new JSONObject(params);
                title = object.optString("title");
                content = object.optString("content");
                image_url = object.optString("image_url");
                short_content = object.optString("short_content");
                thumb_image_url = object.optString("thumb_image_url");
                share_url = object.optString("share_url");
                redirect_url = object.optString("redirect_url");
                show = object.optString("show");
                share_id = object.optString("share_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Bundle.getString returns null for an absent key, so a query missing any of the five
            // required keys skips the share.
            title = bundle.getString("title");
            content = bundle.getString("content");
            image_url = bundle.getString("image_url");
            short_content = bundle.getString("short_content");
            thumb_image_url = bundle.getString("thumb_image_url");
            share_url = bundle.getString("share_url");
            redirect_url = bundle.getString("redirect_url");
            show = bundle.getString("show");
            share_id = bundle.getString("share_id");
        }
        // Only title, content, image URL, short content and thumbnail are required; share URL,
        // redirect URL, show and share id may be null.
        if (title != null && content != null && image_url != null && short_content != null && thumb_image_url != null) {
            ShareInfo info = new ShareInfo();
            info.setTitle(title);
            info.setContent(content);
            info.setImageUrl(image_url);
            info.setShortContent(short_content);
            info.setThumbUrl(thumb_image_url);
            info.setShareUrl(share_url);
            info.setRedirectUrl(redirect_url);
            info.setShareType(4);
            // show is a comma-separated platform list, for example "a,b" becomes {"a","b"}; when
            // it is null or empty, setPlatforms is not called.
            if (show != null && !show.equals("")) {
                String[] showList = show.split(",");
                info.setPlatforms(showList);
            }
            // The WebView's context must be an Activity or this cast throws ClassCastException;
            // the listener keeps share_id so the page learns which share finished.
            ShareHelper shareHelper = new ShareHelper((Activity) view.getContext(), info, new WebSharePlatformListener(view, share_id));
            shareHelper.showShare(R.string.app_name);
        }
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // %04x yields four lowercase hex digits, which is enough because a Java char is 16
                // bits; a character outside the BMP arrives as two surrogates that are escaped
                // separately.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    private class WebSharePlatformListener implements PlatformShareActionListener {

        private WebView webView = null;
        private String share_id = null;

        public WebSharePlatformListener(WebView webView, String share_id) {
            this.webView = webView;
            this.share_id = share_id;
        }

        /**
         * Nothing is sent to the page when sharing starts.
         */
        @Override
        public void onShareStart(String platform) {
        }

        @Override
        public void onShareComplete(String platform) {
            // loadUrl is posted to the main-thread executor because WebView methods must run on
            // the UI thread; without a share id the page is not notified.
            if (webView != null && share_id != null) {
                AppTools.getAppExecutors().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("======================= onComplete");
                        // Calls the page's shareCallback with the escaped id and '1' for a
                        // completed share.
                        webView.loadUrl("javascript:shareCallback(" + toJsStringLiteral(share_id) + ",'1')");
                    }
                });
            }
        }

        @Override
        public void onShareError(String platform) {
            if (webView != null && share_id != null) {
                AppTools.getAppExecutors().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("======================= onError");
                        // Errors and cancellations both report '0', so the page cannot tell them
                        // apart.
                        webView.loadUrl("javascript:shareCallback(" + toJsStringLiteral(share_id) + ",'0')");
                    }
                });
            }
        }

        @Override
        public void onShareCancel(String platform) {
            if (webView != null && share_id != null) {
                AppTools.getAppExecutors().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("======================= onCancel");
                        webView.loadUrl("javascript:shareCallback(" + toJsStringLiteral(share_id) + ",'0')");
                    }
                });
            }
        }
    }
}
