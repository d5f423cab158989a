/*
 * Parameter holder for a multi-file upload to the signature-based endpoint, with a getter and a
 * setter for each of signature, policy, bucket and url. Setters do no checks, and the class builds
 * no task itself.
 */
package com.dorrotro.lib.uploader.impl.upyun;

import com.dorrotro.lib.uploader.MultiUploadRequest;

/**
 * 又拍云多文件上传的参数
 */
public class UPMultiRequest extends MultiUploadRequest {

    private String signature;
    private String policy;
    private String bucket;
    private String url;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
