/*
 * Turns a URL and parameter map into an HttpCall that runs a blocking OkHttp request on the
 * calling thread and returns the body text. GET puts the parameters into the query string; POST
 * sends them as a form body when encryptType is 0 and as JSON otherwise. Both share buildRequest
 * for headers and parseResponse, which throws on a non-2xx status.
 */
package com.dorrotro.common.executor.net;

import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.lib.http.HttpCall;
import com.dorrotro.lib.http.HttpException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class CustomHttpExecutor implements com.dorrotro.lib.http.HttpExecutor {

    private final OkHttpClient httpClient;
    private final MediaType JSON_MEDIATYPE;
    private final MediaType FORM_MEDIATYPE;

    CustomHttpExecutor(final OkHttpClient httpClient) {
        this.httpClient = httpClient;
        JSON_MEDIATYPE = MediaType.parse("application/json;charset=UTF-8");
        FORM_MEDIATYPE = MediaType.parse("application/x-www-form-urlencoded");
    }

    @Override
    public HttpCall encryptGet(final String url, final Map<String, ?> requestParams, final int encryptType) {

        return new HttpCall() {

            // Written by execute and read by cancel, often from different threads, so volatile
            // makes the assignment visible. A cancel before execute assigns it does nothing.
            private volatile Call call;

            @Override
            public String execute() throws Exception {
                LogUtil.d("get url:{}   params:{}", url, requestParams);

                // appendQueryParams calls isEmpty on the map, so a null map is replaced by an
                // empty one.
                Map<String, ?> params = requestParams != null ? requestParams : new HashMap<String, String>();

                // 生成Url
                String fullUrl = appendQueryParams(url, params);

                Request request = buildRequest(fullUrl, null);

                // 请求并返回数据
                call = httpClient.newCall(request);
                // Blocks until a response arrives or the call fails. A cancel from another thread
                // makes this throw an IOException.
                Response response = call.execute();
                return parseResponse(response);
            }

            @Override
            public void cancel() {
                Call current = call;
                if (null != current) current.cancel();
            }
        };
    }

    @Override
    public HttpCall encryptPost(final String url, final Map<String, ?> requestParams, final int encryptType) {

        return new HttpCall() {

            private volatile Call call;

            @Override
            public String execute() throws Exception {
                LogUtil.d("post url:{}   params:{}", url, requestParams);

                Map<String, ?> params = requestParams != null ? requestParams : new HashMap<String, String>();

                // encryptType 0 sends the parameters form-encoded
                RequestBody body = buildRequestBody(params, encryptType == 0);
                // Example: encryptType 1 with {a=1} posts the JSON text {"a":1}, while encryptType
                // 0 posts the same pair form-encoded.
                Request request = buildRequest(url, body);

                // 请求并返回数据
                call = httpClient.newCall(request);
                Response response = call.execute();
                return parseResponse(response);
            }

            @Override
            public void cancel() {
                Call current = call;
                if (null != current) current.cancel();
            }
        };
    }

    /**
     * A form body holds key=value text; otherwise the parameters are sent as a JSON object.
     */
    private RequestBody buildRequestBody(Map<String, ?> params, boolean isForm) {
        RequestBody body;
        if (!isForm) {
            String content = new JSONObject(params).toString();
            body = RequestBody.create(JSON_MEDIATYPE, content);
        } else {
            String content = appendQueryParams(params);
            body = RequestBody.create(FORM_MEDIATYPE, content);
        }
        return body;
    }

    private Request buildRequest(String url, RequestBody body) {
        Request.Builder builder = new Request.Builder();
        // A null body is what selects GET; encryptGet passes null, and buildRequestBody never
        // returns null.
        if (null == body) {
            builder.url(url).get();
        } else {
            builder.url(url).post(body);
        }
        // "Connection: close" asks that the connection not be kept open after the response.
        builder.addHeader("Connection", "close");
        builder.addHeader("Accept", "application/json");
        return builder.build();
    }

    private String parseResponse(Response response) throws Exception {
        String json;

        // isSuccessful means a status from 200 to 299. Any other status is logged and raised as
        // HttpException, so callers never get an error response body.
        if (!response.isSuccessful()) {
            LogUtil.e("{} url:{} response:{}", response.request().method(), response.request().url(), response.message());
            throw new HttpException(response);
        }

        if (null != response.body()) {
            json = response.body().string();
        } else {
            json = "";
        }

        LogUtil.d("{} url:{} response:{}", response.request().method(), response.request().url(), json);
        return json;
    }

    /**
     * Url创建全部参数
     *
     * @param url    URL
     * @param params 参数
     * @return url
     */
    private String appendQueryParams(String url, Map<String, ?> params) {
        // Examples: "a/b/" becomes "a/b?" followed by the pairs, and "a/b?x=2" gets "&" before
        // them. "a/b?" or "a/b?x=2&" get no extra separator. Only one trailing slash is removed,
        // even when params is empty.
        StringBuilder builder = new StringBuilder(url);
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '/') {
            builder.deleteCharAt(builder.length() - 1);
        }
        if (!params.isEmpty()) {
            // 拼接问号
            if (builder.indexOf("?") < 0) {
                builder.append('?');
            } else if (builder.charAt(builder.length() - 1) != '?' && builder.charAt(builder.length() - 1) != '&') {
                builder.append('&');
            }

            // If every entry is skipped, this appends nothing and the URL ends with the separator
            // just added.
            builder.append(buildQueryParams(params));
        }

        return builder.toString();
    }

    /**
     * 创建参数
     *
     * @param params 参数
     * @return 参数
     */
    private String appendQueryParams(Map<String, ?> params) {
        return buildQueryParams(params);
    }

    /**
     * Skips entries whose key StringUtils.isEmpty reports as empty or whose value is null. It
     * joins encode(key)=encode(String.valueOf(value)) with &, in the map's iteration order.
     * Example: {a=1, b=null, c=true} yields pairs for a and c only.
     */
    private String buildQueryParams(Map<String, ?> params) {
        if (!params.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (StringUtils.isEmpty(key) || value == null) {
                    continue;
                }

                // 拼接key
                builder.append(UrlTools.encode(key));
                // 拼接"="
                builder.append('=');
                // 拼接value
                builder.append(UrlTools.encode(String.valueOf(value)));
                builder.append("&");

            }

            // Empty only when every entry was skipped; otherwise this drops the trailing & left by
            // the last pair.
            if (builder.length() > 0) {
                // 删除最后的一个"&"
                builder.deleteCharAt(builder.length() - 1);
            }

            return builder.toString();
        }

        return "";
    }
}
