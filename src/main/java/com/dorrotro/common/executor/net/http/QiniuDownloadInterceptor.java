/*
 * Adds access credentials to download requests whose host is in one of two fixed sets.
 * processBuild reads the URL's host. On a resource host, a URL containing "vframe" gets sign and t
 * query parameters, and any other URL gets a qiniuToken cookie built by getQiniuToken. On the
 * image host, the URL is always signed. Each signature combines a key from the current
 * AccountManager account with the URL path and the hex expiry from getTimestampHex. Hosts outside
 * both sets pass through unchanged.
 */
package com.dorrotro.common.executor.net.http;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.AuthTools;
import com.dorrotro.common.tools.EncodeTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.lib.downloader.DownloadRequest;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Request;

public class QiniuDownloadInterceptor implements DownloadRequest.HttpRequestInterceptor {

    /**
     * Seconds (600, ten minutes) added to the adjusted current time for both the hex timestamp and
     * the token expiry.
     */
    private final long TOKEN_VALID_TIME = 10 * 60;
    private final Set<String> resHosts = new HashSet<>();
    private final Set<String> imageHosts = new HashSet<>();

    public QiniuDownloadInterceptor() {
        resHosts.add("a0.cdn.app.example");
        resHosts.add("a3.cdn.app.example");
        resHosts.add("a8cdn.app.example");

        imageHosts.add("imimg.app.example");
    }

    @Override
    public Request.Builder processBuild(Request.Builder builder, String url) {
        String host = UrlTools.getHost(url);
        LogUtil.d("host:{} url:{}", host, url);
        if (resHosts.contains(host)) {
            if (url.contains("vframe")) {
                // Drops the query before signing; when there is no "?", the empty result makes the
                // next lines fall back to the whole URL.
                String urlPath = url.contains("?") ? url.substring(0, url.indexOf("?")) : "";
                if (StringUtils.isEmpty(urlPath)) {
                    urlPath = url;
                }
                String timestamp = getTimestampHex();
                String signStrategy = getSignStrategy(urlPath, AccountManager.getAccount().getVidKey(), timestamp);
                // A malformed URL makes getSignStrategy return an empty string, and then the
                // builder keeps its original URL.
                if (!StringUtils.isEmpty(signStrategy) && !StringUtils.isEmpty((timestamp))) {
                    // Uses & when the URL already has a query and ? otherwise, so .../v.jpg
                    // becomes .../v.jpg?sign=<hash>&t=640.
                    if (UrlTools.getQuery(url) != null) {
                        url = String.format("%s&sign=%s&t=%s", url, signStrategy, timestamp);
                    } else {
                        url = String.format("%s?sign=%s&t=%s", url, signStrategy, timestamp);
                    }
                    LogUtil.d("signedUrl:{}", url);
                    builder.url(url);
                }
            } else {
                String qiniuToken = "qiniuToken=" + getQiniuToken(url, AccountManager.getAccount().getImgKey());
                builder.addHeader("Cookie", qiniuToken);
                LogUtil.d("qiniuToken:{}", qiniuToken);
            }
        }
        // This is a separate check from the resource hosts, but the two sets share no host, so at
        // most one branch changes the request.
        if (imageHosts.contains(host)) {
            String timestamp = getTimestampHex();
            String signStrategy = getSignStrategy(url, AccountManager.getAccount().getVidKey(), timestamp);
            if (UrlTools.getQuery(url) != null) {
                url = String.format("%s&sign=%s&t=%s", url, signStrategy, timestamp);
            } else {
                url = String.format("%s?sign=%s&t=%s", url, signStrategy, timestamp);
            }
            LogUtil.d("signedUrl:{}", url);
            builder.url(url);
        }
        return builder;
    }

    @Override
    public Request processRequest(Request request) {
        return request;
    }

    /**
     * An empty URL returns false before any host lookup.
     */
    public boolean hasHost(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String host = UrlTools.getHost(url);
        if (resHosts.contains(host) || imageHosts.contains(host)) {
            return true;
        }
        return false;
    }

    public String getQiniuToken(String resUrl, String ENCRYPT_KEY) {
        if (StringUtils.isEmpty(resUrl)) {
            return "";
        }
        String static_url = resUrl;
        if (static_url.startsWith("http://")) {
            static_url = static_url.substring(7);
        } else if (static_url.contains("https://")) {
            static_url = static_url.substring(8);
        }

        if (static_url.contains("?")) {
            static_url = static_url.substring(0, static_url.indexOf("?"));
        }
        String token = "";
        try {
            long time = TimeTools.getAdjustCurrentSeconds() + TOKEN_VALID_TIME;
            String originStr = "{\"E\":" + time + ",\"S\":\"" + static_url + "\"}";
            String b64 = EncodeTools.urlsafeEncode(originStr);
            String sign = EncodeTools.urlsafeEncodeString(AuthTools.sign(b64, ENCRYPT_KEY));
            token = "1:" + sign + ":" + b64;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        LogUtil.d("qiniu token  = {}", token);
        return token;
    }

    /**
     * Returns the expiry as lowercase hex seconds: an adjusted time of 1000 becomes 1600, which is
     * returned as "640".
     */
    protected String getTimestampHex() {
        long timestampNow = TimeTools.getAdjustCurrentSeconds() + TOKEN_VALID_TIME;
        String timestamp = Long.toHexString(timestampNow);
        LogUtil.d("timestampNow = {} ; ", timestampNow);
        return timestamp;
    }

    /**
     * Hashes key + URL path + hex timestamp with Md5Utils.encrypt and lower-cases the result, so
     * neither the host nor the query affects the signature.
     */
    protected String getSignStrategy(String url, String encryptKey, String timestamp) {
        String strategy = "";
        try {
            URL parsedUrl = new URL(url);
            String urlPath = parsedUrl.getPath();
            LogUtil.d("url = {} ", url);
            strategy = String.format("%s%s%s", encryptKey, urlPath, timestamp);
            strategy = Md5Utils.encrypt(strategy).toLowerCase();
            LogUtil.d("sign = {}", strategy);
        } catch (MalformedURLException e) {
            LogUtil.e(e.getMessage());
        }
        return strategy;
    }
}
