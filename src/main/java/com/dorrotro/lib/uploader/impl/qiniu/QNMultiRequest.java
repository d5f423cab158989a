/*
 * Holds the settings for sending several files to a token-based form endpoint: a server URL and a
 * token source. The token can be fixed text or an interceptor that is called again on every
 * getToken, so a fresh token can be fetched for each file.
 */
package com.dorrotro.lib.uploader.impl.qiniu;

import com.dorrotro.lib.uploader.MultiUploadRequest;

/**
 * 七牛多文件上传：每个文件上传前通过 TokenInterceptor 取上传凭证
 */
public class QNMultiRequest extends MultiUploadRequest {

    /** 取上传凭证，可同步请求服务端；抛出异常时该文件上传失败 */
    public interface TokenInterceptor {
        String getToken() throws Exception;
    }

    private TokenInterceptor tokenInterceptor;
    private String serverUrl;

    public void setToken(TokenInterceptor tokenInterceptor) {
        this.tokenInterceptor = tokenInterceptor;
    }

    public void setToken(final String token) {
        this.tokenInterceptor = new TokenInterceptor() {
            @Override
            public String getToken() {
                // In the fixed-token form, every call returns the same captured value.
                return token;
            }
        };
    }

    public String getToken() throws Exception {
        // Returns null when no token source was set; exceptions from the interceptor pass through
        // to the caller.
        return tokenInterceptor == null ? null : tokenInterceptor.getToken();
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
