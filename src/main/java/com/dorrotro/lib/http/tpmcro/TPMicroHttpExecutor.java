/*
 * Builds cancellable GET and POST calls over OkHttp that can encrypt request parameters and
 * decrypt responses through the HttpHandler, and computes MD5 request signatures. Each execute()
 * flattens or serializes the caller's map, lets the ParamsProcessor add query parameters, and
 * appends those to the URL. It then runs the call synchronously and hands the response to
 * parseResponse. buildRequest sets the method and the secure headers from the encryption flags.
 * The two paramsSignature overloads sort keys, URL-encode values and hash the joined string with
 * time and salt appended.
 */
package com.dorrotro.lib.http.tpmcro;

import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.http.HttpCall;
import com.dorrotro.lib.http.HttpException;
import com.dorrotro.lib.http.HttpExecutor;
import com.dorrotro.lib.http.HttpHandler;
import com.dorrotro.lib.http.ParamsProcessor;
import com.dorrotro.lib.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Http请求执行器
 */
public class TPMicroHttpExecutor implements HttpExecutor {

    /**
     * Used only as the POST body type; buildRequest sets a Content-Type header with the same
     * value.
     */
    private static final MediaType JSON_MEDIATYPE = MediaType.parse("application/json;charset=UTF-8");
    private OkHttpClient httpClient;
    private HttpHandler newHttpHandler;
    private final ParamsProcessor paramsProcessor;

    public TPMicroHttpExecutor(OkHttpClient httpClient, HttpHandler httpHandler, ParamsProcessor paramsProcessor) {
        this.httpClient = httpClient;
        this.newHttpHandler = httpHandler;
        this.paramsProcessor = paramsProcessor;
    }

    /**
     * Returns an unstarted call: nothing is sent until execute(), which reads the captured url,
     * map reference and flags at that moment.
     */
    @Override
    public HttpCall encryptGet(final String url, final Map<String, ?> requestParams, final int encryptFlags) {
        return new HttpCall() {

            // Set only inside execute() and read by cancel(). It is volatile so that cancel() on
            // another thread sees the Call once it exists. A cancel() made before execute() has
            // created the Call does nothing.
            private volatile Call call;

            @Override
            public String execute() throws Exception {
                LogUtil.d("get url:{}   params:{}", new Object[]{url, requestParams});
                // A null map is treated as having no parameters.
                Map<String, ?> tempRequestParams = requestParams;
                if (tempRequestParams == null) {
                    tempRequestParams = new HashMap<>();
                }
                // The flags are bit masks, with ENCRYPT_REQUEST as 1 and ENCRYPT_RESPONSE as 16.
                // So flags 17 sets both booleans, 16 sets only responseEncrypt, and 0 sets
                // neither.
                boolean requestEncrypt = (encryptFlags & ENCRYPT_REQUEST) != 0;
                boolean responseEncrypt = (encryptFlags & ENCRYPT_RESPONSE) != 0;

                RequestParams params = new RequestParams();
                // Flattens each value into strings. Arrays (primitive ones too, through
                // reflection) and Lists add one entry per element under the same key, other
                // objects add String.valueOf, and null map values are dropped. For example {id:
                // [3, 5], name: "a"} becomes id→["3","5"] and name→["a"]. A null element inside a
                // list becomes the string "null".
                for (Map.Entry<String, ?> entry : tempRequestParams.entrySet()) {
                    Object val = entry.getValue();
                    String key = entry.getKey();
                    if (val != null) {
                        if (val.getClass().isArray()) {
                            int length = Array.getLength(val);
                            for (int i = 0; i < length; i++) {
                                params.add(key, String.valueOf(Array.get(val, i)));
                            }
                        } else if (val instanceof List) {

                            List<?> list = (List<?>) val;
                            for (Object o : list) {
                                params.add(key, String.valueOf(o));
                            }
                        } else {
                            params.add(key, String.valueOf(entry.getValue()));
                        }
                    }
                }


                // With request encryption, the flattened params are joined into one string and
                // encrypted. The encrypted result is parsed as a JSON object whose entries replace
                // the params with one value per key, so only the encrypted fields reach the URL.
                if (requestEncrypt) {
                    String jsonStr = UrlUtils.buildQueryParams(params);
                    jsonStr = newHttpHandler.encrypt2server(jsonStr);

                    Map<String, String> map = newHttpHandler.fromJson(jsonStr, Map.class);
                    params = new RequestParams();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        params.add(entry.getKey(), entry.getValue());
                    }
                }

                // Runs after encryption, so the processor sees the final params and can add more.
                // GET passes an empty content string.
                paramsProcessor.processParams(url, "get", params, "");

                // GET：在URL后拼接参数
                String actualUrl = UrlUtils.appendQueryParams(url, params);

                // A null body makes buildRequest issue a GET.
                Request request = buildRequest(actualUrl, null, requestEncrypt, responseEncrypt);
                call = httpClient.newCall(request);
                // Blocks the calling thread until the response arrives; if cancel() runs
                // meanwhile, OkHttp throws an IOException here.
                Response response = call.execute();
                return parseResponse(response, responseEncrypt);
            }

            @Override
            public void cancel() {
                // Reads the volatile field once, so the null check and cancel() act on the same
                // Call.
                Call currentCall = this.call;
                if (currentCall != null) {
                    currentCall.cancel();
                }
            }
        };
    }

    /**
     * Same lifecycle as encryptGet, but the parameters travel as a JSON body instead of being
     * flattened into the query.
     */
    @Override
    public HttpCall encryptPost(final String url, final Map<String, ?> requestParams, final int encryptFlags) {
        return new HttpCall() {

            private volatile Call call;

            @Override
            public String execute() throws Exception {
                LogUtil.d("get url:{}   params:{}", new Object[]{url, requestParams});
                Map<String, ?> tempRequestParams = requestParams;
                if (tempRequestParams == null) {
                    tempRequestParams = new HashMap<>();
                }

                boolean requestEncrypt = (encryptFlags & ENCRYPT_REQUEST) != 0;
                boolean responseEncrypt = (encryptFlags & ENCRYPT_RESPONSE) != 0;

                // The whole map, nested arrays and lists included, is serialized by the
                // HttpHandler. With request encryption, the encrypted string itself becomes the
                // body.
                String json = newHttpHandler.toJson(tempRequestParams);
                if (requestEncrypt) {
                    json = newHttpHandler.encrypt2server(json);
                }
                // Starts empty, so the URL carries only what the processor adds. The processor
                // receives the final body string as content and cannot change the body, since it
                // gets an immutable String.
                RequestParams params = new RequestParams();
                paramsProcessor.processParams(url, "post", params, json);

                String actualUrl = UrlUtils.appendQueryParams(url, params);

                RequestBody requestBody = RequestBody.create(JSON_MEDIATYPE, json);
                Request request = buildRequest(actualUrl, requestBody, requestEncrypt, responseEncrypt);
                call = httpClient.newCall(request);
                Response response = call.execute();
                return parseResponse(response, responseEncrypt);
            }

            @Override
            public void cancel() {
                Call currentCall = this.call;
                if (currentCall != null) {
                    currentCall.cancel();
                }
            }
        };
    }

    /**
     * Turns a finished response into the result string or an exception. OkHttp's isSuccessful
     * covers codes 200 to 299, so any other code throws HttpException. BIZ_CODE 299 passes that
     * check and is handled below as a business error.
     */
    private String parseResponse(Response response, boolean responseEncrypt) throws Exception {
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        // A response without a body yields an empty string; the body stream is read exactly once
        // here.
        String resultJson = "";
        if (response.body() != null) {
            resultJson = response.body().string();
        }
        // Only non-299 bodies are decrypted; a 299 body is parsed as plain JSON.
        if (response.code() != BizException.BIZ_CODE) {
            if (responseEncrypt) {
                LogUtil.d("Response decrypted origin string : {}", new Object[]{resultJson});
                resultJson = newHttpHandler.decrypt(resultJson);
                LogUtil.d("Response decrypted string : {}", new Object[]{resultJson});
            }
        } else {
            // Missing fields fall back to 0 from optInt and "" from optString. A body that is not
            // a JSON object, including the empty string, makes the constructor throw JSONException
            // instead of BizException.
            JSONObject jsonObject = new JSONObject(resultJson);
            BizErrorData errorData = new BizErrorData();
            errorData.setCode(jsonObject.optInt("code"));
            errorData.setMessage(jsonObject.optString("message"));
            errorData.setMsg(jsonObject.optString("msg"));
            throw new BizException(errorData);
        }
        return resultJson;
    }

    /**
     * A null requestBody selects GET; otherwise the request is a POST.
     */
    private Request buildRequest(String url, RequestBody requestBody, boolean requestEncrypt, boolean responseEncrypt) throws Exception {
        Request.Builder builder = new Request.Builder();
        if (requestBody == null) {
            builder.url(url).get();
        } else {
            builder.url(url).post(requestBody);
        }
        // The flags are sent as "true" or "false". For example, flags 16 sends X-Secure: false and
        // X-Accept-Secure: true.
        builder.addHeader("X-Secure", String.valueOf(requestEncrypt));
        builder.addHeader("X-Accept-Secure", String.valueOf(responseEncrypt));
        // Asks the server to close the connection after this exchange, so the connection is not
        // reused.
        builder.addHeader("Connection", "close");
        builder.addHeader("Content-Type", "application/json;charset=UTF-8");
        builder.addHeader("Accept", "application/json");
        return builder.build();
    }


    /**
     * Signs a flat map. Entries are sorted by key in String natural order and each value is
     * URL-encoded in UTF-8; keys stay unencoded. The pairs are joined as key=value&, then time and
     * salt are appended, and the whole string goes to MD5.encryptStringWithMD5. For {b: "x y", a:
     * "1"}, time "t" and salt "s", the hashed input is a=1&b=x%20y&ts.
     */
    public static String paramsSignature(Map<String, String> extraParams, String time, String salt) {
        // 1. 参数排序
        Map<String, String> treeMap = new TreeMap<>(extraParams);

        // 2. 参数按照key=value顺序url后拼接，值经过utf-8编码后得到参数值。
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            String value = entry.getValue();
            // Java guarantees UTF-8 support, so this catch does not fire in practice; if it did,
            // the value would stay unencoded.
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // URLEncoder uses form encoding, which writes a space as + and leaves * as is; these
            // replacements give %20 and %2A instead.
            value = value.replaceAll("\\+", "%20").replaceAll("\\*", "%2A");
            stringBuilder.append(entry.getKey()).append("=").append(value).append("&");
        }

        // 3. 将time和salt按顺序(time在前,salt在后)拼接在params后。
        stringBuilder.append(time).append(salt);

        // 4. md5加密。
        return MD5.encryptStringWithMD5(stringBuilder.toString());
    }

    /**
     * Same scheme for multi-valued params, read through the package-private getParams.
     */
    public static String paramsSignature(RequestParams requestParams, String time, String salt) {
        Map<String, List<String>> params = requestParams.getParams();

        // 1. 参数排序
        Map<String, List<String>> treeMap = new TreeMap<>(params);

        // 2. 参数按照key=value顺序url后拼接，值经过utf-8编码后得到参数值。
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : treeMap.entrySet()) {
            String keyName = entry.getKey();
            List<String> list = entry.getValue();

            // A key with several values is signed as the URL-encoded key plus "[]". So id with
            // ["3","5"] contributes id%5B%5D=3&id%5B%5D=5&, while a key with a single value keeps
            // its plain name.
            if (list.size() > 1) {
                try {
                    keyName = URLEncoder.encode(keyName + "[]", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            for (String value : list) {

                // Null, empty and "null" values are skipped only for multi-valued keys. If all of
                // a key's values are skipped, that key adds nothing to the signed string.
                if (list.size() > 1) {
                    if (value == null || value.isEmpty() || "null".equals(value)) {
                        continue;
                    }
                }
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                value = value.replaceAll("\\+", "%20").replaceAll("\\*", "%2A");
                stringBuilder.append(keyName).append("=").append(value).append("&");
            }
        }

        // 3. 将time和salt按顺序(time在前,salt在后)拼接在params后。
        stringBuilder.append(time).append(salt);

        // 4. md5加密。
        return MD5.encryptStringWithMD5(stringBuilder.toString());
    }
}
