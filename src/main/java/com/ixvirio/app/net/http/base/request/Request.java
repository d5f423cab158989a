/*
 * Collects the URL, method, params, headers, body string, files and response handler of one HTTP
 * call through a fluent Builder, then hands the finished object to the HttpManager client. The
 * Builder shortcuts set the method string that the client later switches on, and post and postFile
 * also set a media type. Before either start method sends, initParams passes params through a
 * ConstructParamsProcessor, and startInQueue can then remap them. The client reads the result back
 * through the getters.
 */
package com.ixvirio.app.net.http.base.request;

import com.ixvirio.app.net.http.base.BaseConfigure;
import com.ixvirio.app.net.http.base.ConstructParamsProcessor;
import com.ixvirio.app.net.http.base.DefaultConstructParamsProcessor;
import com.ixvirio.app.net.http.base.HttpManager;
import com.ixvirio.app.net.http.base.response.BaseResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * 网络请求体
 */
@Deprecated
public final class Request {
    protected String url;
    protected Object tag;
    /**
     * Null unless the builder set or added params; initParams replaces it before each send, so
     * getParams returns the processed map only after a start call.
     */
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected String method;
    protected BaseResponse response;
    protected String mediaType;
    /**
     * Created lazily in initParams when the builder left it null.
     */
    protected ConstructParamsProcessor preConstructParamsProcessor;
    /**
     * Never null when built through the Builder, which starts with an empty list.
     */
    protected List<FileInput> files;
    protected String requestBody;

    protected Request(Builder builder) {
        this.url = builder.url;
        this.tag = builder.tag;
        this.params = builder.params;
        this.headers = builder.headers;
        this.method = builder.method;
        this.mediaType = builder.mediaType;
        this.response = builder.response;
        this.requestBody = builder.requestBody;
        this.files = builder.files;
        this.preConstructParamsProcessor = builder.preConstructParamsProcessor;
    }

    /**
     * 构造Request.Builder对象
     */
    public static final class Builder {
        String url;         // 请求的Url地址
        Object tag;         // 请求Tag
        Map<String, String> params; // 请求Request Params
        Map<String, String> headers;// 请求Request Header
        String method;      //请求方式
        BaseResponse response;
        String mediaType;
        String requestBody;
        /**
         * Starts empty rather than null so file and addfile can append without a check.
         */
        List<FileInput> files = new ArrayList<>();
        ConstructParamsProcessor preConstructParamsProcessor;

        public Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder requestBody(String requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Keeps the caller's map itself, so a later addHeader writes into that same map; passing
         * null makes the next addHeader start a fresh LinkedHashMap.
         */
        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder addHeader(String key, String value) {
            if (this.headers == null) {
                // LinkedHashMap keeps headers in insertion order; a repeated key overwrites the
                // earlier value.
                this.headers = new LinkedHashMap<String, String>();
            }
            this.headers.put(key, value);
            return this;
        }

        /**
         * Same sharing as headers: the map is kept by reference, and later addParams calls put
         * into it.
         */
        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder addParams(String key, String value) {
            if (this.params == null) {
                this.params = new LinkedHashMap<>();
            }
            this.params.put(key, value);
            return this;
        }

        public Builder file(FileInput input) {
            this.files.add(input);
            return this;
        }

        public Builder addfile(String key, String fileName, File file) {
            this.files.add(new FileInput(key, fileName, file));
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder response(BaseResponse response) {
            this.response = response;
            return this;
        }

        public Builder preConstructParamsProcessor(ConstructParamsProcessor preConstructParamsProcessor) {
            this.preConstructParamsProcessor = preConstructParamsProcessor;
            return this;
        }

        public Builder get() {
            return method("GET");
        }

        public Builder post() {
            // A JSON body type goes with POST; postFile uses the same method string with an
            // octet-stream type, so the client routes both to the same POST branch.
            return method("POST").mediaType("application/json; charset=utf-8");
        }

        /**
         * XGET and XPOST are matched verbatim by the client's method switch; any other string
         * falls back to a plain request built from the URL alone.
         */
        public Builder xHttpGet() {
            return method("XGET");
        }

        public Builder xHttpPost() {
            return method("XPOST");
        }
        public Builder postFile() {
            return method("POST").mediaType("application/octet-stream");
        }

        /**
         * The constructor copies references, not contents, so the params map, headers map and
         * files list are shared between Builder and Request.
         */
        public Request build() {
            return new Request(this);
        }
    }

    /**
     * Replaces params with whatever the processor returns for the current method; it runs on every
     * start, so starting the same Request twice runs the processor again on already-processed
     * params.
     */
    private void initParams() {
        if (preConstructParamsProcessor == null) {
            preConstructParamsProcessor = new DefaultConstructParamsProcessor();
        }
        params = preConstructParamsProcessor.process(method, params);
    }

    /**
     * 启动请求，不加入到RequestQueue中
     *
     * @param configure 网络配置
     */
    public void start(BaseConfigure configure) {
        // Processing happens before the hand-off, so the Request passed to the client already
        // holds the processed params.
        initParams();
        // Hands off to the client's execute, which in OkHttp3Client runs the call on the calling
        // thread and delivers the result through the response object.
        HttpManager.getInstance().getClient()
                .execute(this, response, configure);
    }

    /**
     * 启动请求，并加入到RequestQueue中
     *
     * @param configure 网络配置
     */
    public void startInQueue(BaseConfigure configure) {
        // Same as passing no mapper, so only the processor shapes the params.
        startInQueue(configure, null);
    }

    /**
     * 启动请求，并加入到RequestQueue中
     *
     * @param configure 网络配置
     */
    public void startInQueue(BaseConfigure configure, Func1<Map<String, String>, Map<String, String>> paramsMapper) {
        // The mapper runs after the processor, so it receives processed params, and its return
        // value, even null, becomes the params sent.
        initParams();
        if (paramsMapper != null) {
            params = paramsMapper.call(params);
        }
        // The HttpCall returned by enqueue is dropped, so this method gives the caller no handle
        // to the call.
        HttpManager.getInstance().getClient()
                .enqueue(this, response, configure);
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public List<FileInput> getFiles() {
        return files;
    }

    public String getMethod() {
        return method;
    }

    public String getMediaType() {
        return mediaType;
    }
}
