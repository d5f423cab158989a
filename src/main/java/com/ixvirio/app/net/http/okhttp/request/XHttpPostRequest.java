/*
 * Builds an OkHttp POST from a base request. auth_token, access_token and the other params go into
 * the URL query, while the body is the request's own content wrapped by XHttpPostBody. The
 * constructor fixes the URL first; buildRequestBody and buildRequest then produce the body and the
 * final POST, and wrapRequestBody leaves the body unchanged.
 */
package com.ixvirio.app.net.http.okhttp.request;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.BaseResponse;
import com.ixvirio.app.net.http.okhttp.XHttpPostBody;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * @Describe post请求
 */
public class XHttpPostRequest extends OkHttpRequest {

    public XHttpPostRequest(Request httpRequest) {
        super(httpRequest);
        this.addParams(this.params);
    }

    @Override
    protected RequestBody buildRequestBody() {
        // This local builder is an XHttpPostBody builder and shadows the inherited OkHttp request
        // builder that buildRequest uses.
        XHttpPostBody.Builder builder = new XHttpPostBody.Builder();
        builder.setContent(this.requestBody);
        return builder.build();
    }

    @Override
    protected okhttp3.Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }

    private void addParams(Map<String, String> params) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(this.url).newBuilder();
        // Parameters go into the query even for this POST; keys added explicitly are removed from
        // the map so the loop does not repeat them.
        if (params != null) {
            //auth_token 参数拼接到url后面
            String authToken = params.get("auth_token");
            if (!StringUtils.isEmpty(authToken)) {
                urlBuilder.addQueryParameter("auth_token", authToken);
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
        builder.url(httpUrl);
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, BaseResponse httpResponse) {
        return requestBody;
    }
}
