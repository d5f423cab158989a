/*
 * Response type for downloads: it records a target directory and file name, so the client saves
 * the body to that file rather than parsing bytes.
 */
package com.ixvirio.app.net.http.base.response;

import android.content.Context;

import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.Request;

import java.io.File;

/**
 * 请求数据解析-文件流
 */
public class FileResponse extends BaseResponse<File> {

    public FileResponse(Context context, String destFileDir, String destFileName) {
        super(context);
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * Returns null; with both destination fields non-empty, enqueue writes to the file instead of
     * calling this.
     */
    @Override
    public File parseNetworkResponse(byte[] data) {
        return null;
    }

    @Override
    public void onSuccess(File result) {

    }

    @Override
    public void onError(HttpErrorInfo errorInfo) {

    }

    @Override
    public void onResponse(Request request, File result) {

    }
}
