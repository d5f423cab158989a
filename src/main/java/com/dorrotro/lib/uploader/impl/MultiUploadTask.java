/*
 * Uploads a list of local files one after another on an AsyncTask background thread, sending each
 * to a QNMultiRequest or UPMultiRequest backend depending on the request's class. Each file's
 * start, progress, success, error and cancel are reported to listeners on the main thread.
 * onPreExecute checks that every path exists and otherwise sets invalidRequest. doInBackground
 * runs the optional preprocessor, builds one single-file IUploadTask per file and blocks on it,
 * and onPostExecute reports completion only when every file produced a response. Listener fields
 * are changed on the main thread through runOnMainThread, while the cancel flag and the current
 * per-file task are shared with cancelTask.
 */
package com.dorrotro.lib.uploader.impl;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.IUploadTask;
import com.dorrotro.lib.uploader.MultiUploadRequest;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadManager;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.impl.qiniu.QNMultiRequest;
import com.dorrotro.lib.uploader.impl.qiniu.QNRequest;
import com.dorrotro.lib.uploader.impl.upyun.UPMultiRequest;
import com.dorrotro.lib.uploader.impl.upyun.UPRequest;
import com.dorrotro.lib.uploader.listener.MultiProgressListener;
import com.dorrotro.lib.uploader.listener.MultiUploadListener;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MultiUploadTask extends AsyncTask<Void, Long, List<UploadResponse>> {

    /**
     * Holds the per-file task currently executing so cancelTask can stop it; doInBackground
     * replaces it for each file, and the local task variable keeps it strongly reachable while it
     * runs.
     */
    private WeakReference<IUploadTask> uploadTask;

    private MultiUploadListener uploadListener;
    private MultiProgressListener progressListener;
    private final MultiUploadRequest request;

    private final Handler handler;
    /**
     * Set by cancelTask on the main thread and read in doInBackground after each file finishes, to
     * decide whether to stop the loop.
     */
    private boolean cancel = false;
    /**
     * Set in onPreExecute when the request cannot be uploaded; doInBackground then does nothing.
     */
    private boolean invalidRequest = false;

    public MultiUploadTask(MultiUploadRequest request, MultiUploadListener uploadListener, MultiProgressListener progressListener) {
        this.request = request;
        // handler is still null at this point, so runOnMainThread runs the assignment immediately
        // on the constructing thread instead of posting it.
        addListener(uploadListener, progressListener);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        LogUtil.v("onPreExecute");
        if (request == null || request.getFiles().isEmpty()) {
            if (uploadListener != null) {
                uploadListener.onError("", new UploadException("file no exists"), 0);
            }
            invalidRequest = true;
            return;
        }

        // The position reported to onError here is 0-based, whereas doInBackground reports 1-based
        // indexes; the first missing file stops the check.
        int i = 0;
        for (String f : request.getFiles()) {
            if (!FileUtils.isFileExists(f)) {
                if (uploadListener != null) {
                    uploadListener.onError(f, new UploadException(f + " no exists"), i);
                }
                invalidRequest = true;
                return;
            }
            i++;
        }
    }

    /**
     * 停止当前上传
     */
    public void cancelTask() {
        // Posted to the main thread so the listener fields and the flag change on the same thread
        // as the other callbacks; uploadListener is cleared first, so uploadListener callbacks
        // queued after this find null.
        runOnMainThread(() -> {
            cancel = true;
            uploadListener = null;
            if (uploadTask != null) {
                IUploadTask task = uploadTask.get();
                if (task != null) task.cancel();
            }
            // With mayInterruptIfRunning true, AsyncTask interrupts the worker thread and delivers
            // the result to onCancelled rather than onPostExecute.
            cancel(true);
        });
    }


    @Override
    protected List<UploadResponse> doInBackground(Void... params) {
        // onPreExecute has already reported the error; returning null keeps onPostExecute from
        // calling onCompleted.
        if (invalidRequest) return null;

        runOnMainThread(() -> {
            if (uploadListener != null) uploadListener.onStart();
        });

        // Batch preprocessing may replace the whole list, so size below and the count compared in
        // onPostExecute come from the replaced list.
        if (null != request.getFilePreProcessor() && !request.getFiles().isEmpty()) {
            request.setFiles(request.getFilePreProcessor().process(request.getFiles()));
        }

        LogUtil.v("doInBackground upload file");
        final int size = request.getFiles().size();

        // The concrete request class selects the backend; a request of neither type, or one whose
        // processed list is empty, falls through to return null.
        if (request instanceof QNMultiRequest && !request.getFiles().isEmpty()) {

            List<UploadResponse> responses = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String file = request.getFiles().get(i);

                // index is the 1-based position used in every callback, so the first file is index
                // 1.
                final int index = i + 1;
                LogUtil.v("+++++++++++++++++++++upload file index:{} path:{}", i, file);
                onStart(file, i + 1);

                // A per-file preprocessor may substitute another file, and a null result keeps the
                // original path; in this branch onStart has already been sent with the unprocessed
                // path.
                if (null != request.getFilePreProcessor()) {
                    File processed = request.getFilePreProcessor().process(new File(file), index);
                    if (null != processed) file = processed.getAbsolutePath();
                }

                final String filePath = file;
                QNRequest qnRequest = new QNRequest();
                // A failure to obtain the token ends the whole batch with null, so no onCompleted
                // is sent.
                try {
                    qnRequest.setToken(((QNMultiRequest) request).getToken());
                } catch (Exception e) {
                    onError(file, e, index);
                    return null;
                }
                qnRequest.setServerUrl((((QNMultiRequest) request).getServerUrl()));
                qnRequest.setOkHttpClient(request.getOkHttpClient());
                qnRequest.setChunkSize(request.getChunkSize());
                qnRequest.setMimeType(request.getMimeType());
                qnRequest.setThreshold(request.getThreshold());

                qnRequest.setFile(file);
                final IUploadTask task = qnRequest.buildTask();
                uploadTask = new WeakReference<>(task);

                try {
                    // execute blocks this background thread until the file finishes; its progress
                    // callbacks are forwarded to the main thread through onProgress.
                    UploadResponse response = task.execute((current, total, progress) -> {
                        LogUtil.v("index:{} current:{} total:{} path:{} ", index, current, total, filePath);
                        onProgress(filePath, current, total, progress, index, size);
                    });
                    responses.add(response);
                    onSuccess(file, response, index);
                } catch (Exception exception) {
                    LogUtil.e(exception.getMessage());
                    onError(file, exception, index);
                    // One failed file stops the batch, leaving responses shorter than the file
                    // list, so onPostExecute skips onCompleted.
                    break;
                }

                // Checked only after execute returns without throwing; a cancelled upload that
                // throws is reported through onError above instead.
                if (cancel && task.isCancel()) {
                    onCancel(file, i + 1);
                    break;
                }

                LogUtil.v("------------------upload file index:{} path:{}", i, file);
            }
            return responses;
        }

        // This loop matches the QN branch, except the preprocessor runs before onStart, so onStart
        // receives the processed path, and the request credentials are copied without a try block.
        if (request instanceof UPMultiRequest && !request.getFiles().isEmpty()) {
            List<UploadResponse> responses = new ArrayList<>();
            for (int i = 0; i < request.getFiles().size(); i++) {
                String file = request.getFiles().get(i);

                final int index = i + 1;
                if (null != request.getFilePreProcessor()) {
                    File processed = request.getFilePreProcessor().process(new File(file), index);
                    if (null != processed) file = processed.getAbsolutePath();
                }

                final String filePath = file;
                LogUtil.v("+++++++++++++++++++++upload file index:{} path:{}", i, file);
                onStart(file, i + 1);

                UPRequest upRequest = new UPRequest();
                upRequest.setSignature(((UPMultiRequest) request).getSignature());
                upRequest.setPolicy(((UPMultiRequest) request).getPolicy());
                upRequest.setBucket(((UPMultiRequest) request).getBucket());
                upRequest.setUrl(((UPMultiRequest) request).getUrl());
                upRequest.setOkHttpClient(request.getOkHttpClient());
                upRequest.setChunkSize(request.getChunkSize());
                upRequest.setMimeType(request.getMimeType());
                upRequest.setThreshold(request.getThreshold());

                upRequest.setFile(file);
                final IUploadTask task = upRequest.buildTask();
                uploadTask = new WeakReference<>(task);

                try {
                    UploadResponse response = task.execute((current, total, progress) -> {
                        LogUtil.v("current:{} total:{} index:{} path:{} ", current, total, index, filePath);
                        onProgress(filePath, current, total, progress, index, size);
                    });
                    responses.add(response);
                    onSuccess(file, response, index);
                } catch (Exception exception) {
                    LogUtil.e(exception.getMessage());
                    onError(file, exception, index);
                    break;
                }

                if (cancel && task.isCancel()) {
                    onCancel(file, i + 1);
                    break;
                }

                LogUtil.v("------------------upload file index:{} path:{}", i, file);
            }
            return responses;
        }

        return null;
    }


    @Override
    protected void onPostExecute(List<UploadResponse> responses) {
        super.onPostExecute(responses);

        LogUtil.d("onPostExecute:{}", responses);
        // onCompleted needs one response per file and no cancel: with three files and a failure on
        // the second, responses has one entry and nothing is sent here, since onError already
        // reported the failure.
        if (responses != null && responses.size() == request.getFiles().size() && !cancel) {
            if (uploadListener != null) {
                uploadListener.onCompleted(request.getFiles(), responses);
            }
        }
        uploadListener = null;
        // Unregisters this task from the manager, using toString() as the key.
        UploadManager.getInstance().remove(toString());
    }

    private void onProgress(String file, long current, long total, int progress, int index, int size) {
        runOnMainThread(() -> {
            if (progressListener != null) {
                // The overall percent counts each finished file as 100 plus the current file's
                // progress, over size*100: file 2 of 4 at 50% gives (100+50)/400*100 = 37.5,
                // truncated to 37.
                int currTotalProgress = (int) ((((index - 1) * 100) + progress) * 1F / (size * 100) * 100F);
                LogUtil.v("index:{} count:{} totalProgress:{} progress:{} current:{} total:{} path:{} ", index, size, currTotalProgress, progress, current, total, file);
                progressListener.onFileProgress(file, current, total, progress, index);
                progressListener.onProgress(currTotalProgress);
            }
        });
    }

    private void onSuccess(String file, UploadResponse response, int index) {
        runOnMainThread(() -> {
            if (uploadListener != null) {
                uploadListener.onSuccess(file, response, index);
            }
        });
    }

    private void onError(String file, Exception e, int index) {
        runOnMainThread(() -> {
            LogUtil.e(false, e, "upload response file:{}", file);
            if (uploadListener != null) {
                // Other exception types are wrapped, so the listener always receives an
                // UploadException.
                if (e instanceof UploadException) {
                    uploadListener.onError(file, (UploadException) e, index);
                } else {
                    uploadListener.onError(file, new UploadException(e), index);
                }
            }
        });
    }

    private void onStart(String file, int index) {
        runOnMainThread(() -> {
            if (uploadListener != null) uploadListener.onStart(file, index);
        });
    }

    private void onCancel(String file, int index) {
        runOnMainThread(() -> {
            if (uploadListener != null) uploadListener.onCancel(file, index);
        });
    }

    public void addListener(MultiUploadListener uploadListener, MultiProgressListener progressListener) {
        runOnMainThread(() -> {
            MultiUploadTask.this.uploadListener = uploadListener;
            MultiUploadTask.this.progressListener = progressListener;
        });
    }

    public void removeListener() {
        runOnMainThread(() -> {
            uploadListener = null;
            progressListener = null;
        });
    }

    /**
     * Runs inline on the main thread; on other threads it posts to the main looper, or runs inline
     * on the calling thread while handler is still unassigned during construction.
     */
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
