/*
 * Single-file upload that sends policy and signature as form fields and posts the file to a target
 * URL built from url and bucket. The values come in through write-only setters and are read once,
 * when buildTask creates the FormUploadTask.
 */
package com.dorrotro.lib.uploader.impl.upyun;

import com.dorrotro.lib.uploader.IUploadTask;
import com.dorrotro.lib.uploader.UploadRequest;
import com.dorrotro.lib.uploader.impl.FormUploadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 又拍云表单上传：policy 与 signature 由服务端给出，文件 POST 到 url/bucket
 */
public class UPRequest extends UploadRequest {

    private String signature;
    private String policy;
    private String bucket;
    private String url;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public IUploadTask buildTask() {
        Map<String, String> fields = new HashMap<>();
        // HashMap accepts null values, and FormUploadTask skips them, so an unset policy or
        // signature is not sent.
        fields.put("policy", policy);
        fields.put("signature", signature);
        // An empty or missing bucket posts to url itself; otherwise bucket is appended as a path
        // segment, with a slash added only when url lacks one. For example, url "api" or "api/"
        // with bucket "img" gives "api/img". url must be non-null whenever a bucket is given.
        String target = bucket == null || bucket.isEmpty() ? url
                : (url.endsWith("/") ? url : url + "/") + bucket;
        return new FormUploadTask(getOkHttpClient(), target, fields, file, mimeType);
    }
}
