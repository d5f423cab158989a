/*
 * Builds and caches the User-Agent string for HTTP requests. getUserAgent computes it once under a
 * lock. It reads WebView settings when the stored privacy_protocol_show flag is false, and the
 * http.agent system property otherwise. If neither yields a value, it builds a WebView-style
 * string from Build fields. Finally it escapes characters outside printable ASCII.
 */
package com.dorrotro.common.tools;

import android.os.Build;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <pre>
 *     desc   : HTTP
 * </pre>
 */
public final class HttpTool {

    /**
     * The single %s receives "release; board Build/id" from createUserAgent, and the formatted
     * string keeps its leading space.
     */
    private static final String FORMAT_USER_AGENT = " Mozilla/5.0 (Linux; Android %s; wv) " +
            "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/55.0.2883.91" +
            " Mobile Safari/537.36";

    private HttpTool() {
    }

    private static String userAgent;

    @NonNull
    public static String getUserAgent() {
        // Double-checked lazy init: the second null test inside the lock stops two threads that
        // both saw null from building the value twice.
        if (userAgent == null) {
            synchronized (NetworkTools.class) {
                if (userAgent == null) {
                    String ua = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // The flag defaults to true, so WebSettings is used only once the flag has
                        // been stored as false; otherwise the system property is read.
                        if (!SPTools.getAppSP().getBoolean("privacy_protocol_show",
                                true)) {
                            try {
                                ua = WebSettings.getDefaultUserAgent(Utils.getApp());
                                LogUtil.d("from WebSettings get UserAgent:={}", ua);
                            } catch (Exception e) {
                                LogUtil.w("WebSettings Exception,from System.getProperty get" +
                                        " UserAgent:={}", e.getMessage());
                            }
                        } else {
                            try {
                                ua = System.getProperty("http.agent");
                            } catch (Exception e) {
                                LogUtil.e(e.getMessage());
                            }
                            LogUtil.d("from System.getProperty get UserAgent:={}", ua);
                        }
                    } else {
                        try {
                            ua = System.getProperty("http.agent");
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                        }
                        LogUtil.d("from System.getProperty get UserAgent:={}", ua);
                    }
                    // Either source can leave ua null, for example when WebSettings throws, so the
                    // string built from Build fields is the fallback.
                    if (ua == null) {
                        ua = createUserAgent();
                    }
                    // Escape characters outside the printable ASCII range
                    final StringBuffer result = new StringBuffer();
                    final int length = ua.length();
                    for (int i = 0; i < length; i++) {
                        final char chr = ua.charAt(i);
                        if (chr > 0x1f && chr < 0x7f) {
                            result.append(chr);
                        } else {
                            result.append(String.format("\\u%04x", (int) chr));
                        }
                    }
                    userAgent = result.toString();
                }
            }
        }
        LogUtil.d("userAgent:{}", userAgent);
        return userAgent;
    }

    private static String createUserAgent() {
        StringBuilder buffer = new StringBuilder();
        String board;
        try {
            // URL-encoding keeps spaces and other special characters of the board name out of the
            // header value.
            board = URLEncoder.encode(Build.BOARD, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            board = "unknown";
        }
        buffer.append(Build.VERSION.RELEASE)
                .append("; ").append(board)
                .append(" ")
                .append("Build/").append(Build.ID);
        String userAgent = String.format(FORMAT_USER_AGENT, buffer.toString());
        LogUtil.d("userAgent:{}", userAgent);
        return userAgent;
    }

}
