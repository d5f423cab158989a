/*
 * Base for a single-file upload request. It carries the file, mime type, optional pre-processor,
 * chunking settings and an OkHttpClient. Subclasses turn it into an IUploadTask through buildTask.
 * UploadManager sets the client when it is null and then calls buildTask once per upload, sync or
 * async.
 */
package com.dorrotro.lib.uploader;

import com.dorrotro.lib.uploader.process.FilePreProcessor;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * UploadRequest builder
 */
public abstract class UploadRequest {
    protected File file;
    protected String mimeType;
    private OkHttpClient okHttpClient;
    private FilePreProcessor filePreProcessor=null;
    /**
     * 超过多大使用分片上传
     */
    protected int threshold = 4 * 1024 * 1024;
    /**
     * 分片上传单片文件最大size
     */
    protected int chunkSize = 1 * 1024 * 1024 * 2;

    public FilePreProcessor getFilePreProcessor() {
        return filePreProcessor;
    }

    public void setFilePreProcessor(FilePreProcessor filePreProcessor) {
        this.filePreProcessor = filePreProcessor;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * 设置上传的文件
     * @param file 上传的文件
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * 设置上传的文件
     * @param filePath 上传的文件路径
     */
    public void setFile(String filePath) {
        // This only wraps the path; whether the file exists is not checked here.
        this.file = new File(filePath);
    }

    public File getFile() {
        return file;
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

    public void setThreshold(int threshold) {
        // Plain byte count with no range check; the default is 4194304 bytes, and chunkSize
        // defaults to 2097152.
        this.threshold = threshold;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    /**
     * Called by UploadManager after the client is filled in, so implementations can rely on
     * getOkHttpClient being set.
     */
    public abstract IUploadTask buildTask();
}
