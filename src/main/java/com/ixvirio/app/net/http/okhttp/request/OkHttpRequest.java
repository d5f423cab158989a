package com.ixvirio.app.net.http.okhttp.request;

import com.ixvirio.app.net.http.base.request.FileInput;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Base of the okhttp request makers: copies the app's Request, adds its headers and url, and
 * builds the okhttp3.Request through the subclass's body and method.
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected String mediaType;
    protected String requestBody;
    protected List<FileInput> files;
    protected okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

    protected OkHttpRequest(Request httpRequest) {
        this.url = httpRequest.getUrl();
        this.tag = httpRequest.getTag();
        this.params = httpRequest.getParams();
        this.headers = httpRequest.getHeaders();
        this.mediaType = httpRequest.getMediaType();
        this.requestBody = httpRequest.getRequestBody();
        this.files = httpRequest.getFiles();
        builder.url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract okhttp3.Request buildRequest(RequestBody requestBody);

    /**
     * Lets a subclass wrap the body, e.g. to report upload progress. The default sends it as it is.
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody, BaseResponse httpResponse) {
        return requestBody;
    }

    public okhttp3.Request generateRequest(BaseResponse httpResponse) {
        RequestBody body = buildRequestBody();
        RequestBody wrapped = wrapRequestBody(body, httpResponse);
        return buildRequest(wrapped);
    }
}
