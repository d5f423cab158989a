/*
 * Carries what one download needs: the source URL, the target directory and file name, an optional
 * OkHttp client and an interceptor interface for the HTTP request. The directory and the name fall
 * back to computed defaults when unset, and the tag is filled in by DownloaderManager when the
 * request is submitted.
 */
package com.dorrotro.lib.downloader;

import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.Utils;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 下载请求：url 和保存位置（缺省为缓存目录 download 下、以 url 的 MD5 命名）
 */
public class DownloadRequest {

    /** 请求发出前改写请求（如签名） */
    public interface HttpRequestInterceptor {
        Request.Builder processBuild(Request.Builder builder, String url);

        Request processRequest(Request request);
    }

    private String url;
    private String outputPath;
    private String outputName;
    private String tag;
    private OkHttpClient okHttpClient;
    private HttpRequestInterceptor httpRequestInterceptor;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOutputPath() {
        // The default directory is computed on the first call and then cached in outputPath, so
        // later calls return the same path; mkdirs does nothing when the folder already exists.
        if (outputPath == null) {
            File dir = new File(Utils.getApp().getCacheDir(), "download");
            dir.mkdirs();
            outputPath = dir.getAbsolutePath();
        }
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getOutputName() {
        // Without an explicit name the file is named after the MD5 of the url, so the same url
        // always maps to the same file name; set the url before calling this.
        return outputName != null ? outputName : Md5Utils.encrypt(url);
    }

    public void setOutputName(String outputName) {
        this.outputName = outputName;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Package-private, so only code in the downloader package, such as DownloaderManager, sets the
     * tag.
     */
    void setTag(String tag) {
        this.tag = tag;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public HttpRequestInterceptor getHttpRequestInterceptor() {
        return httpRequestInterceptor;
    }

    public void setHttpRequestInterceptor(HttpRequestInterceptor httpRequestInterceptor) {
        this.httpRequestInterceptor = httpRequestInterceptor;
    }
}
