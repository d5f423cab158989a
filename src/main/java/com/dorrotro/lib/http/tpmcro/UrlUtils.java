/*
 * Turns RequestParams into a URL-encoded query string and attaches it to a URL, choosing the
 * separator from what the URL already contains.
 */
package com.dorrotro.lib.http.tpmcro;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 请求参数与 URL 的拼接
 */
final class UrlUtils {

    private UrlUtils() {
    }

    /** 参数拼成 k1=v1&k2=v2 形式（UTF-8 URL 编码），同名多值逐个列出 */
    static String buildQueryParams(RequestParams params) {
        StringBuilder builder = new StringBuilder();
        // Null params give an empty string, which appendQueryParams treats as nothing to add.
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, List<String>> entry : params.getParams().entrySet()) {
            // Each value of a multi-valued key becomes its own pair, e.g. key a with values 1 and
            // 2 gives a=1&a=2.
            for (String value : entry.getValue()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(encode(entry.getKey())).append('=').append(encode(value));
            }
        }
        return builder.toString();
    }

    /** 在 url 后追加参数，url 已带 ? 时用 & 连接 */
    static String appendQueryParams(String url, RequestParams params) {
        String query = buildQueryParams(params);
        if (query.isEmpty()) {
            return url;
        }
        // Separator rule: no ? adds "?", a trailing ? or & adds nothing, and anything else adds
        // "&", e.g. /p?x=1 with y=2 gives /p?x=1&y=2.
        return url + (url.indexOf('?') >= 0 ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + query;
    }

    private static String encode(String value) {
        try {
            // A null key or value is encoded as an empty string, giving "key="; URLEncoder turns
            // spaces into +.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so in practice this branch is not reached.
            return value;
        }
    }
}
