/*
 * Base for parsers that turn an HTTP body into a typed result and get their callbacks on the
 * Android main thread. Each instance creates a Handler on the main looper at construction; the
 * client uses it to post errors and, optionally, successes. Subclasses supply the byte parser and
 * the callbacks. When destFileDir and destFileName are both set, the client instead streams the
 * body into that file and reports download progress on the main thread.
 */
package com.ixvirio.app.net.http.base.response;

import android.content.Context;
import android.os.Handler;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.okhttp.ProgressResponseBody;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;

/**
 * 网络返回体原始数据抽象类
 */
public abstract class BaseResponse<T> {
    /**
     * Both file fields stay null here; a subclass sets them to switch the client to file download.
     */
    protected String destFileDir;
    protected String destFileName;
    protected Handler mDelivery;

    public String getDestFileName() {
        return destFileName;
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    /**
     * The context must be non-null; only its main looper is used.
     */
    public BaseResponse(Context context) {
        // 生成新的handler, 从而将响应结果分发到UI线程
        mDelivery = new Handler(context.getMainLooper());
    }

    /**
     * 数据解析并返回结果.
     *
     * @param data 服务器返回的数据
     * @return 返回解析结果
     */
    public abstract T parseNetworkResponse(byte[] data) throws JSONException;

    /**
     * 上传进度
     */
    public void uploadInProgress(float progress) {

    }

    /**
     * 下载进度
     */
    public void downloadInProgress(float progress, long sumTotal, long total) {
        // Only logs by default; subclasses override it to show progress.
        LogUtil.d("prgress = {}, downloadSize = {} totalSize = {}", progress, sumTotal, total);
    }

    /**
     * 对返回的Complete，Error进行处理
     */
    public abstract void onResponse(Request request, T result);

    /**
     * 当请求成功返回时候操作[回调的是成功的信息]
     *
     * @param result 解析的结果
     */
    public abstract void onSuccess(T result);

    /**
     * 发生错误的时候回调
     *
     * @param errorInfo error信息
     */
    public abstract void onError(HttpErrorInfo errorInfo);

    /**
     * 将返回的文件流写入目标文件
     *
     * @param response HTTP返回
     * @return 写入的文件
     */
    public File parseNetworkResponseToFile(Response response) throws IOException {
        // 生成文件实例
        File file = new File(getDestFileDir(), getDestFileName());
        // 将下载的文件写入文件输出流内[通过Okio将其写入输出口]
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        // Tracks whether writeAll finished, so a failed copy removes the partial file instead of
        // leaving it behind.
        boolean written = false;
        try {
        // 通过wrapperBody
        sink.writeAll(
                response.newBuilder().body(
                        new ProgressResponseBody(response.body(), new ProgressResponseListener() {
                            @Override
                            public void onResponseProgress(final long bytesRead, final long contentLength, boolean done) {
                                // Progress events arrive on the thread reading the body, so each
                                // one is posted to the main thread; after 512 of 2048 bytes the
                                // callback gets 0.25, 512 and 2048.
                                mDelivery.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 调用下载中回调接口
                                        downloadInProgress(bytesRead * 1.0f / contentLength, bytesRead, contentLength);
                                    }
                                });
                            }
                        })).build().body().source()
        );
            written = true;
        } finally {
            // 关闭流
            sink.close();
            if (!written) {
                file.delete();
            }
        }

        return file;
    }


}
