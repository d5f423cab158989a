/*
 * Uploads one file with an already built IUploadTask on an AsyncTask, turning its blocking execute
 * call into main-thread listener callbacks for start, progress, success, error and cancel. The
 * constructor checks that the request's file exists; if not, it reports the error, cancels the
 * task, clears the listeners and leaves file empty so doInBackground does nothing. Progress
 * travels from the upload callback through publishProgress to onProgressUpdate, and a thrown
 * exception is kept in the exception field for onPostExecute to report.
 */
package com.dorrotro.lib.uploader.impl;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.IUploadTask;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadManager;
import com.dorrotro.lib.uploader.UploadRequest;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.listener.ProgressListener;
import com.dorrotro.lib.uploader.listener.UploadListener;
import com.dorrotro.lib.utils.ThreadUtils;

public class UploadTask extends AsyncTask<Void, Long, UploadResponse> {

    /**
     * Path of the request file taken at construction and used in every callback, even if the
     * preprocessor later replaces the request's file; an empty value marks a missing file.
     */
    private final String file;

    private final UploadRequest request;
    private final IUploadTask uploadTask;
    private UploadListener uploadListener;
    private ProgressListener progressListener;
    /**
     * Written on the worker thread in doInBackground and read in onPostExecute, which AsyncTask
     * runs after doInBackground returns.
     */
    private Exception exception;

    private final Handler handler;

    public UploadTask(UploadRequest request, IUploadTask task, UploadListener uploadListener, ProgressListener progressListener) {
        this.request = request;
        this.uploadTask = task;
        // handler is assigned only at the end of the constructor, so these listener updates, and
        // removeListener below, run immediately.
        addListener(uploadListener, progressListener);
        if (request.getFile() != null && request.getFile().exists()) {
            this.file = request.getFile().getPath();
        } else {
            this.file = "";
            if (uploadListener != null) {
                // Reported synchronously on the constructing thread, before execute is ever
                // called.
                uploadListener.onError("", new UploadException("file no exists"));
            }
            task.cancel();
            removeListener();
        }
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (uploadListener != null) uploadListener.onStart(file);
    }

    /**
     * 停止当前上传
     */
    public void cancelTask() {
        runOnMainThread(() -> {
            // onCancel is delivered here, before the listener is dropped, because cancel(true)
            // makes AsyncTask skip onPostExecute.
            if (uploadListener != null) {
                uploadListener.onCancel(file);
            }
            uploadListener = null;
            if (null != uploadTask) {
                uploadTask.cancel();
            }
            progressListener = null;
            cancel(true);
        });
    }


    @Override
    protected UploadResponse doInBackground(Void... params) {
        // An empty file means the constructor already reported the error and cleared the
        // listeners.
        if (file.isEmpty()) return null;
        try {
            if (null != request.getFilePreProcessor() && null != request.getFile()) {
                request.setFile(request.getFilePreProcessor().process(request.getFile()));
            }

            return uploadTask.execute((current, total, progress) -> {
                LogUtil.v("current:{} total:{} progress:{}", current, total, progress);
                // Packs the three values into one Long varargs array; onProgressUpdate reads them
                // back by position 0, 1 and 2.
                publishProgress(current, total, (long) progress);
            });
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            exception = e;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        long current = values[0];
        long total = values[1];
        long progress = values[2];
        if (progressListener != null) {
            progressListener.onProgress(current, total, (int) progress);
        }
    }

    @Override
    protected void onPostExecute(UploadResponse response) {
        super.onPostExecute(response);

        LogUtil.d("onPostExecute:{}", response);
        // A null response means execute threw, with the cause held in exception.
        if (response != null) {
            if (uploadListener != null) {
                uploadListener.onSuccess(file, response);
            }
        } else {
            if (uploadListener != null) {
                LogUtil.e(false, exception, "upload response file", file);
                if (exception instanceof UploadException) {
                    uploadListener.onError(file, (UploadException) exception);
                } else {
                    uploadListener.onError(file, new UploadException(exception));
                }
            }
        }
        uploadListener = null;
        UploadManager.getInstance().remove(toString());
    }

    public void addListener(UploadListener uploadListener, ProgressListener progressListener) {
        runOnMainThread(() -> {
            UploadTask.this.uploadListener = uploadListener;
            UploadTask.this.progressListener = progressListener;
        });
    }

    public void removeListener() {
        runOnMainThread(() -> {
            uploadListener = null;
            progressListener = null;
        });
    }

    private void runOnMainThread(Runnable action) {
        if (null == action) return;

        if (ThreadUtils.isMainThread()) {
            action.run();
        } else {
            if (null != handler) handler.post(action);
            else action.run();
        }
    }
}
