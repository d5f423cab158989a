/*
 * Reloads WebView pages and fetches their subresources by a resolved IP address, while sending the
 * original host name in a Host header. The IP addresses come from the app's HTTP executor's
 * dnsQuery. failedRetry sets the WebView tag to "flag", resolves the host on a background task and
 * reloads the page at the first returned address. Both shouldInterceptRequest overloads act only
 * while that tag reads "flag", and pass matching URLs to interceptRequest. interceptRequest
 * fetches stylesheets and images with the shared OkHttpClient and wraps a successful body for the
 * WebView; null lets the WebView load the resource itself.
 */
package com.ixvirio.app.feature.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.R;
import com.dorrotro.common.tools.NetworkTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class WebViewLoadingIntercept {
    /**
     * One client is reused for every intercepted fetch.
     */
    private OkHttpClient client;

    public WebViewLoadingIntercept() {
        client = new OkHttpClient();
    }

    /**
     * The API 21 overload forwards only GET requests, because interceptRequest builds a plain GET
     * without the page's original headers.
     */
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Object tag = view.getTag();
        LogUtil.d("tag :{}", tag);
        // The tag is compared through toString, so any tag whose string form is "flag" enables
        // interception.
        if (request != null && tag != null && "flag".equals(tag.toString())) {
            LogUtil.d("url = {}", request.getUrl());
            LogUtil.d("method = {}", request.getMethod());
            LogUtil.d("header = {}", request.getRequestHeaders());
            if (request.getUrl() != null && request.getMethod().equalsIgnoreCase("get")) {
                String url = request.getUrl().toString();
                LogUtil.d("url a: {}", url);
                return interceptRequest(url);
            }
        }
        return null;
    }

    /**
     * The older callback has no request method, so every non-empty URL is passed on while the tag
     * is set.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        LogUtil.d("url = {}", url);
        Object tag = view.getTag();
        LogUtil.d("tag :{}", tag);
        if (!StringUtils.isEmpty(url) && tag != null && "flag".equals(tag.toString())) {
            return interceptRequest(url);
        }
        return null;
    }

    @SuppressLint("StaticFieldLeak")
    public boolean failedRetry(WebView webView, String url) {
        LogUtil.d("failedRetry url : {}", url);
        // Returns true only when an http URL with a non-IP host starts a DNS lookup.
        if (!StringUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            final String scheme = Uri.parse(url).getScheme().trim();
            if (scheme.equalsIgnoreCase("http")) {
                try {
                    // The tag is set before the host check, so it stays "flag" when an IP host or
                    // a malformed URL makes the method return false.
                    webView.setTag("flag");
                    URL parsedUrl = new URL(url);
                    String host = parsedUrl.getHost();
                    // Hosts that NetworkTools.validIP accepts skip the lookup and fall through to
                    // false.
                    if (!NetworkTools.validIP(host)) {
                        new GetDnsTask(webView, url).execute(host);
                        return true;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * The inner class keeps the WebView and URL until the lookup ends. doInBackground runs off the
     * main thread, and onPostExecute runs back on it, where the WebView calls are made.
     */
    private class GetDnsTask extends AsyncTask<String, Void, List<String>> {

        private WebView webView;
        private String url;

        public GetDnsTask(WebView webView, String url) {
            this.webView = webView;
            this.url = url;
        }

        @Override
        protected List<String> doInBackground(String... params) {
            LogUtil.d("GetDnsTask doInBackground params:{}", params[0]);
            // This resolves params[0], the host given to execute; a null or empty result leaves
            // the page unchanged.
            return AppTools.getNetExecutors().getHttpExecutor().dnsQuery(params[0]);
        }

        @Override
        protected void onPostExecute(final List<String> result) {
            super.onPostExecute(result);
            LogUtil.d("GetDnsTask onPostExecute result:{}", result);
            if (result != null && result.size() > 0) {
                String ip = result.get(0);
                try {
                    final URL parsedUrl = new URL(url);
                    String host = parsedUrl.getHost();
                    LogUtil.d("HttpDns ips are: {} for host: {}", result.size(), parsedUrl.getHost());
                    String newUrl = url.replaceFirst(host, ip);
                    LogUtil.d("newUrl a is: {}", newUrl);
                    Map<String, String> map = new HashMap<>();
                    map.put("Host", host);
                    // The original host is stored under R.id.id_key_1, so it stays readable from
                    // the view while the loaded URL shows the IP.
                    webView.setTag(R.id.id_key_1, host);
                    webView.loadUrl(newUrl, map);
                    // This clears the "flag" tag as soon as the reload is issued.
                    webView.setTag(null);
                    // After 500 ms the back/forward list is cleared of entries from before the
                    // reload.
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.clearHistory();
                        }
                    }, 500);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The fetch uses execute(), so it blocks the calling thread. Null is returned for other
     * schemes, for other resource types, for failed statuses and for errors.
     */
    private WebResourceResponse interceptRequest(String url) {
        LogUtil.d("url : {}", url);
        if (!StringUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            final String scheme = Uri.parse(url).getScheme().trim();
            if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                // ".css" may appear anywhere in the URL, while image extensions must end it, so
                // "a.css?v=2" is fetched but "a.png?v=2" is not.
                if (url.contains(".css") || url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".gif")) {
                    try {
                        URL parsedUrl = new URL(url);
                        Request request = new Request.Builder().url(parsedUrl).build();
                        List<String> list = AppTools.getNetExecutors().getHttpExecutor().dnsQuery(parsedUrl.getHost());
                        // When the lookup returns no address, the request built above with the
                        // original URL is used.
                        if (list != null && !list.isEmpty()) {
                            String ip = list.get(0);
                            LogUtil.d("Dns ip are: {} for host: {}", ip, parsedUrl.getHost());
                            String newUrl = url.replaceFirst(parsedUrl.getHost(), ip);
                            LogUtil.d("newUrl a is: {}", newUrl);
                            // The Host header carries the original name while the connection goes
                            // to the IP.
                            request = new Request.Builder().url(newUrl).addHeader("Host", parsedUrl.getHost()).build();
                        }
                        Response response = client.newCall(request).execute();
                        if (response != null) {
                            LogUtil.d("response ContentType a: {}", response.body().contentType());
                            LogUtil.d("response Headers a: {}", response.headers());
                            LogUtil.d("response StatusCode a: {}", response.code());
                            LogUtil.d("response Message = {}", response.message());
                            // A failed status closes the response and returns null, so the WebView
                            // loads the resource itself.
                            if (!response.isSuccessful()) {
                                response.close();
                                return null;
                            }
                            MediaType contentType = response.body().contentType();
                            // A missing content type defaults to text/css and UTF-8; "image/png"
                            // without a charset gives "image/png" and "UTF-8".
                            String mimeType = contentType != null ? contentType.type() + "/" + contentType.subtype() : "text/css";
                            String encoding = contentType != null && contentType.charset() != null ? contentType.charset().name() : "UTF-8";
                            // The body stream is left open here for the WebView to read.
                            return new WebResourceResponse(mimeType, encoding, response.body().byteStream());
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
