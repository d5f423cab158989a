/*
 * Turns a base request into an OkHttp GET. The constructor moves every parameter into the URL
 * query string, so no body is built, and buildRequest sends a plain GET from the inherited
 * builder.
 */
package com.ixvirio.app.net.http.okhttp.request;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.net.http.base.request.Request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

@Deprecated
public class GetRequest extends OkHttpRequest {

    public GetRequest(Request httpRequest) {
        super(httpRequest);
        // Runs after super, which has to have set url, params and builder already, since addParams
        // reads all three.
        this.addParams(this.params);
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
            //sig参数拼接到url后面
            String sig = params.get("sig");
            if (!StringUtils.isEmpty(sig)) {
                urlBuilder.addQueryParameter("sig", sig);
                // Removing sig and access_token once they are added keeps the loop below from
                // adding them a second time; the remaining keys follow the map's own iteration
                // order.
                params.remove("sig");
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

}
