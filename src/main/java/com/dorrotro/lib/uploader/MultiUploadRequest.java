/*
 * Settings holder for uploading several file paths in one request. UploadManager gives it the
 * manager's OkHttpClient when none is set here, then passes the request to a MultiUploadTask,
 * which reads these fields.
 */
package com.dorrotro.lib.uploader;

import com.dorrotro.lib.uploader.process.MultiFilePreProcessor;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 多文件上传器
 */
public abstract class MultiUploadRequest {
    /**
     * The list is stored by reference as given, not copied.
     */
    protected List<String> files;
    protected String mimeType;
    private OkHttpClient okHttpClient;
    private MultiFilePreProcessor filePreProcessor=null;
    /**
     * 超过多大使用分片上传
     */
    protected int threshold = 4 * 1024 * 1024;
    /**
     * 分片上传单片文件最大size
     */
    protected int chunkSize = 1 * 1024 * 1024 * 2;

    public MultiFilePreProcessor getFilePreProcessor() {
        return filePreProcessor;
    }

    public void setFilePreProcessor(MultiFilePreProcessor filePreProcessor) {
        this.filePreProcessor = filePreProcessor;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }


    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }


    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getThreshold() {
        return threshold;
    }

    /**
     * Plain byte count with no range check; the default is 4194304 bytes.
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    /**
     * Plain byte count with no range check; the default is 1 * 1024 * 1024 * 2 = 2097152 bytes.
     */
    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

}
