/*
 * A blocking request for the older http helpers. First one of post, get or uploadFile sets up the
 * okhttp request from a url and JSON params; then start() sends it on the calling thread using the
 * app's shared OkHttpClient. start() returns a JSON object that holds the status code and the
 * parsed reply. Only IOExceptions lead to another try, up to tryTimes tries. A request that was
 * never set up, or one that fails on every try, gives code -1 with an empty object.
 */
package com.ixvirio.app.net.lib.http;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One blocking request of the older http helpers: set it up with post, get or uploadFile, then
 * start() sends it on the calling thread and returns {"httpStatusCode": code, "httpRetJson": body}.
 * A request that reaches no server gives code -1 and an empty body after the given tries.
 */
public class HttpRequest {
    private static final String KEY_STATUS = "httpStatusCode";
    private static final String KEY_RET = "httpRetJson";

    private final Context context;
    private final int tryTimes;
    /**
     * Each setup call replaces the previous request, so only the most recent one is sent.
     */
    private Request request;

    public HttpRequest(Context context) {
        this(context, 1);
    }

    public HttpRequest(Context context, int tryTimes) {
        this.context = context;
        // A count of 0 or less still makes one try.
        this.tryTimes = Math.max(1, tryTimes);
    }

    /**
     * The params as url-encoded "key=value" pairs joined by '&'.
     */
    public static String buildEntity(JSONObject params) throws JSONException, UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        // A null params object gives an empty query.
        if (params == null) {
            return "";
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Keys and values are encoded as UTF-8 form data; for example, {"q":"a b"} becomes
            // "q=a+b".
            builder.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
        }
        return builder.toString();
    }

    public void post(String url, JSONObject params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value is sent as its string form, so numbers and booleans go as their
                // text.
                form.add(key, String.valueOf(params.opt(key)));
            }
        }
        request = new Request.Builder().url(url).post(form.build()).build();
    }

    public void get(String url, JSONObject params) {
        String destUrl = url;
        try {
            String query = buildEntity(params);
            if (!query.isEmpty()) {
                // Uses "&" when the url already has a query; for example, "/x?a=1" with {"b":2}
                // becomes "/x?a=1&b=2". If encoding fails, the url is sent without a query.
                destUrl += (url.contains("?") ? "&" : "?") + query;
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            LogUtil.e(e.getMessage());
        }
        request = new Request.Builder().url(destUrl).get().build();
    }

    /**
     * A multipart form of the params plus the file under "file".
     */
    public void uploadFile(String url, JSONObject params, String filePath) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                multipart.addFormDataPart(key, String.valueOf(params.opt(key)));
            }
        }
        File file = new File(filePath);
        // The file goes under the form key "file", with the file's own name as its file name.
        multipart.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        request = new Request.Builder().url(url).post(multipart.build()).build();
    }

    public JSONObject start() throws JSONException {
        JSONObject result = new JSONObject();
        result.put(KEY_STATUS, -1);
        result.put(KEY_RET, new JSONObject());
        // If no setup method was called, nothing is sent and the default result of -1 is returned.
        if (request == null) {
            return result;
        }
        OkHttpClient client = AppTools.getOkHttpClient();
        for (int i = 0; i < tryTimes; i++) {
            // The same request is sent again on each try; try-with-resources closes each response.
            // Any reply, including an error status, returns at once, so only failures to get a
            // reply are retried.
            try (Response response = client.newCall(request).execute()) {
                result.put(KEY_STATUS, response.code());
                String body = response.body() == null ? "" : response.body().string();
                // An empty body gives an empty object. A body that is not a JSON object throws a
                // JSONException out of start, which is not retried.
                result.put(KEY_RET, body.isEmpty() ? new JSONObject() : new JSONObject(body));
                return result;
            } catch (IOException e) {
                LogUtil.e("http request {} failed: {}", request.url(), e.getMessage());
            }
        }
        // Reached only when every try failed with an IOException, so the -1 code and empty object
        // are still in place.
        return result;
    }
}
