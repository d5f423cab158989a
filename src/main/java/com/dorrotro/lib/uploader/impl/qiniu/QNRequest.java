/*
 * Single-file request that builds a FormUploadTask posting the file to serverUrl with one extra
 * form field, token. Set the values before calling buildTask, because the task is given the values
 * present at that moment.
 */
package com.dorrotro.lib.uploader.impl.qiniu;

import com.dorrotro.lib.uploader.IUploadTask;
import com.dorrotro.lib.uploader.UploadRequest;
import com.dorrotro.lib.uploader.impl.FormUploadTask;

import java.util.Collections;

/**
 * 七牛表单上传：带上传凭证 token 把文件 POST 到 serverUrl
 */
public class QNRequest extends UploadRequest {

    private String token;
    private String serverUrl;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public IUploadTask buildTask() {
        // singletonMap holds just the token; a null token is dropped by FormUploadTask, which
        // skips null fields.
        return new FormUploadTask(getOkHttpClient(), serverUrl, Collections.singletonMap("token", token), file, mimeType);
    }
}
