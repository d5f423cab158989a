/*
 * Builds an OkHttp GET from a base request with every parameter placed in the URL query:
 * auth_token and access_token first, then the rest in the map's key order. No body is built, and
 * wrapRequestBody passes any body through unchanged.
 */
package com.ixvirio.app.net.http.okhttp.request;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.BaseResponse;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class XHttpGetRequest extends OkHttpRequest {

    public XHttpGetRequest(Request httpRequest) {
        super(httpRequest);
        this.addParams(this.params);
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, BaseResponse httpResponse) {
        return requestBody;
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected okhttp3.Request buildRequest(RequestBody requestBody) {
        return builder.get().build();
    }

    private void addParams(Map<String, String> params) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(this.url).newBuilder();
        if (params != null) {
            //auth_token 参数拼接到url后面
            String authToken = params.get("auth_token");
            if (!StringUtils.isEmpty(authToken)) {
                urlBuilder.addQueryParameter("auth_token", authToken);
                // Dropping the key from params stops the loop below from appending auth_token
                // twice; access_token is handled the same way.
                params.remove("auth_token");
            }
            String accessToken = params.get("access_token");
            if (!StringUtils.isEmpty(accessToken)) {
                urlBuilder.addQueryParameter("access_token", accessToken);
                params.remove("access_token");
            }
            for (String key : params.keySet()) {
                urlBuilder.addQueryParameter(key, params.get(key));
            }
        }
        HttpUrl httpUrl = urlBuilder.build();
        LogUtil.i("final url encodedPath = {}", httpUrl.encodedPath());
        LogUtil.i("final url query = {}", httpUrl.query());
        LogUtil.i("final url encodedQuery = {}", httpUrl.encodedQuery());
        // Puts the finished URL on the inherited builder; buildRequest later turns that builder
        // into the GET.
        builder.url(httpUrl);
    }

}
