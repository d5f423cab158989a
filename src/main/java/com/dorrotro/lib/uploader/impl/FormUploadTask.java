/*
 * Uploads one file as a multipart form POST with OkHttp and turns a successful reply into a
 * JsonUploadResponse. execute checks the file and adds every non-null field plus a part named
 * file. It wraps the body in CountingBody together with the listener and a handler that reports
 * the cancel flag, then runs the call synchronously on the calling thread. cancel may run on
 * another thread: it sets a volatile flag and cancels the call if one exists, and execute checks
 * the flag again right after creating the call. A non-2xx reply becomes an UploadException that
 * carries the status and body.
 */
package com.dorrotro.lib.uploader.impl;

import com.dorrotro.lib.uploader.IUploadTask;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.http.CancellationHandler;
import com.dorrotro.lib.uploader.http.CountingBody;
import com.dorrotro.lib.uploader.listener.ProgressListener;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 表单上传：把字段和文件（字段名 file）以 multipart POST 到 url，2xx 时回包即结果
 */
public class FormUploadTask implements IUploadTask {

    private final OkHttpClient client;
    private final String url;
    private final Map<String, String> fields;
    private final File file;
    private final String mimeType;
    private volatile boolean cancel = false;
    private volatile Call call;

    public FormUploadTask(OkHttpClient client, String url, Map<String, String> fields, File file, String mimeType) {
        this.client = client;
        this.url = url;
        this.fields = fields;
        this.file = file;
        this.mimeType = mimeType;
    }

    @Override
    public UploadResponse execute(ProgressListener listener) throws Exception {
        // A missing path or a directory fails before any request is built.
        if (file == null || !file.isFile()) {
            throw new UploadException("file no exists");
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Null values are skipped, so an unset token or policy is simply left out of the form.
            if (field.getValue() != null) {
                builder.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        // Without a MIME type the file part is sent as application/octet-stream.
        MediaType type = MediaType.parse(mimeType == null ? "application/octet-stream" : mimeType);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(type, file));
        RequestBody body = new CountingBody(builder.build(), listener, new CancellationHandler() {
            @Override
            public boolean isCancelled() {
                return cancel;
            }
        }, 0, file.length());
        call = client.newCall(new Request.Builder().url(url).post(body).build());
        // Covers a cancel that ran before call was assigned: the flag is already set, so the new
        // call is cancelled before it starts.
        if (cancel) {
            call.cancel();
        }
        // try-with-resources closes the response on every path, including the failure throw.
        try (Response response = call.execute()) {
            // The body is read before the status check so the error message can include the
            // server's reply.
            String content = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new UploadException("upload failed: " + response.code() + " " + content);
            }
            // The reply must be a JSON object; otherwise the JSONException from JsonUploadResponse
            // propagates out of execute.
            return new JsonUploadResponse(content);
        }
    }

    @Override
    public void cancel() {
        cancel = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public boolean isCancel() {
        return cancel;
    }
}
