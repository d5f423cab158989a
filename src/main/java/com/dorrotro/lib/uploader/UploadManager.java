/*
 * Process-wide entry point that starts single-file and multi-file uploads and tracks them by a
 * string tag. Asynchronous uploads wrap the request in an UploadTask or MultiUploadTask, start it
 * on a shared executor and keep only a weak reference to it in taskMap. Tags of tasks that have
 * been garbage collected stop resolving and are purged by removeOld on later calls. Through the
 * tag a caller can later attach or detach listeners, or cancel the task. A default OkHttpClient
 * and executor are built lazily unless callers set their own; requests that already received a
 * client keep it.
 */
package com.dorrotro.lib.uploader;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.impl.MultiUploadTask;
import com.dorrotro.lib.uploader.impl.UploadTask;
import com.dorrotro.lib.uploader.listener.MultiProgressListener;
import com.dorrotro.lib.uploader.listener.MultiUploadListener;
import com.dorrotro.lib.uploader.listener.ProgressListener;
import com.dorrotro.lib.uploader.listener.UploadListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * file uploader
 */
public final class UploadManager {
    /**
     * Created once by getInstance; later calls return the same object.
     */
    private static UploadManager instance;
    /**
     * Maps tag to task. Values are weak, so this map alone never keeps a task alive, and every
     * access runs while holding this object's lock.
     */
    private final Map<String, WeakReference<Object>> taskMap = new HashMap<>();

    /**
     * Bound to the main looper, so progress posted through it runs on the UI thread.
     */
    private final Handler handler;
    private OkHttpClient okHttpClient;
    private Executor executor;

    private UploadManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    public void setOkHttpClient(OkHttpClient httpClient) {
        this.okHttpClient = httpClient;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    /**
     * Builds a client with OkHttp defaults on first use when none was set; a later setOkHttpClient
     * call affects only requests that still lack a client.
     */
    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (UploadManager.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder().build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Falls back to AsyncTask's shared thread pool when no executor was set.
     */
    private Executor getExecutor() {
        if (executor == null) {
            synchronized (UploadManager.class) {
                if (executor == null) {
                    executor = AsyncTask.THREAD_POOL_EXECUTOR;
                }
            }
        }
        return executor;
    }

    /**
     * 异步上传文件
     */
    public synchronized String uploadAsync(UploadRequest request, UploadListener uploadListener, ProgressListener progressListener) {
        // A client already set on the request wins; only a missing one is filled in from the
        // manager.
        if (request.getOkHttpClient() == null) {
            request.setOkHttpClient(getOkHttpClient());
        }
        IUploadTask task = request.buildTask();
        UploadTask futureTask = new UploadTask(request, task, uploadListener, progressListener);
        // The task is started first, then registered; the tag is returned so the caller can later
        // attach listeners or cancel.
        futureTask.executeOnExecutor(getExecutor(),new Void[0]);
        String taskTag = createTaskTag(futureTask);
        taskMap.put(taskTag, new WeakReference<>(futureTask));
        // Pruning after the insert drops entries whose tasks have been garbage collected.
        removeOld();
        return taskTag;
    }

    /**
     * 同步执行上传
     */
    public UploadResponse uploadSync(UploadRequest request, ProgressListener progressListener) throws Exception {
        // Runs on the calling thread. No tag is created, so this upload cannot be looked up or
        // cancelled through the manager.
        removeOld();
        try {
            if (request.getOkHttpClient() == null) {
                request.setOkHttpClient(getOkHttpClient());
            }
            IUploadTask task = request.buildTask();
            // Wraps the caller's listener so each update is posted to the main thread. The null
            // check runs inside the posted runnable, so a null listener just drops updates.
            ProgressListener listener = new ProgressListener() {
                @Override
                public void onProgress(long current, long total, int progress) {
                    handler.post(()->{
                        if (progressListener != null) {
                            progressListener.onProgress(current, total, progress);
                        }
                    });
                }
            };
            return task.execute(listener);
        } catch (Exception e) {
            // Failures are logged and rethrown unchanged.
            LogUtil.e(e,"upload fail");
            throw e;
        }
    }

    public synchronized String uploadAsync(MultiUploadRequest request, MultiUploadListener uploadListener, MultiProgressListener progressListener) {
        if (request.getOkHttpClient() == null) {
            request.setOkHttpClient(getOkHttpClient());
        }
        // Unlike the single-file path, no task is built by the request; MultiUploadTask takes the
        // request directly.
        MultiUploadTask futureTask = new MultiUploadTask(request, uploadListener, progressListener);
        futureTask.executeOnExecutor(getExecutor(),new Void[0]);
        String taskTag = createTaskTag(futureTask);
        taskMap.put(taskTag, new WeakReference<>(futureTask));
        removeOld();
        return taskTag;
    }



    /**
     * 是否包含任务
     *
     * @param taskTag String
     * @return boolean
     */
    public boolean hasTask(String taskTag) {
        // True only for a live entry of either task type; a removed or collected task gives false.
        Object task = getTask(taskTag);
        if (task instanceof MultiUploadTask) {
            return true;
        } else if (task instanceof UploadTask) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for an unknown tag or for a task that has already been garbage collected.
     */
    private synchronized Object getTask(String taskTag) {
        WeakReference<Object> weakReference = taskMap.get(taskTag);
        if (weakReference != null) {
            Object task = weakReference.get();
            if (task != null) {
                return task;
            }
        }
        return null;
    }


    public void registeListener(String taskTag, MultiUploadListener uploadListener, final MultiProgressListener progressListener) {
        LogUtil.d("addListener:{} uploadListener:{} progressListener:{}",taskTag, uploadListener, progressListener);
        Object task = getTask(taskTag);
        // Only a multi-file task accepts these listener types; a tag that belongs to a single-file
        // task is silently ignored.
        if (task instanceof MultiUploadTask) {
            MultiUploadTask multiUploadTask = (MultiUploadTask) task;
            multiUploadTask.addListener(uploadListener, progressListener);
        }
        removeOld();
    }

    public void registeListener(String taskTag, UploadListener uploadListener, final ProgressListener progressListener) {
        LogUtil.d("addListener:{} uploadListener:{} progressListener:{}",taskTag, uploadListener, progressListener);
        Object task = getTask(taskTag);
        // Mirror of the multi-file overload: a tag that belongs to a MultiUploadTask is silently
        // ignored.
        if (task instanceof UploadTask) {
            UploadTask singleUploadTask = (UploadTask) task;
            singleUploadTask.addListener(uploadListener, progressListener);
        }
        removeOld();
    }

    /**
     * 移除任务监听
     *
     * @param taskTag String
     */
    public void unregisteListener(String taskTag) {
        Object task = getTask(taskTag);
        if (task instanceof MultiUploadTask) {
            MultiUploadTask multiUploadTask = (MultiUploadTask) task;
            multiUploadTask.removeListener();
        } else if (task instanceof UploadTask) {
            UploadTask singleUploadTask = (UploadTask) task;
            singleUploadTask.removeListener();
        }
    }

    /**
     * 取消任务
     *
     * @param taskTag 上传任务id
     */
    public void cancel(String taskTag) {
        Object task = getTask(taskTag);
        LogUtil.d("cancel:{} task:{}",taskTag, task);
        if (task instanceof MultiUploadTask) {
            MultiUploadTask multiUploadTask = (MultiUploadTask) task;
            multiUploadTask.cancelTask();
        } else if (task instanceof UploadTask) {
            UploadTask singleUploadTask = (UploadTask) task;
            singleUploadTask.cancelTask();
        }
        // The entry is removed even when no live task was found, so the tag no longer resolves
        // after cancel.
        synchronized (this) {
            taskMap.remove(taskTag);
        }
        removeOld();
    }

    /**
     * 删除上传任务
     *
     * @param taskTag 上传任务id
     */
    public synchronized void remove(String taskTag) {
        // Only forgets the tag; the task itself is neither cancelled nor detached from its
        // listeners.
        taskMap.remove(taskTag);
    }

    /**
     * 清理失效的任务
     */
    private synchronized void removeOld() {
        // An explicit iterator is used so entries can be removed during the walk without a
        // ConcurrentModificationException.
        Set<Map.Entry<String, WeakReference<Object>>> set = taskMap.entrySet();
        Iterator<Map.Entry<String, WeakReference<Object>>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<String, WeakReference<Object>> entry = it.next();
            WeakReference<Object> async = entry.getValue();
            if (async == null || async.get() == null) {
                it.remove();
            }
        }
    }

    /**
     * 移除任务监听
     *
     * @param taskTag 任务ID
     */
    private void removeOld(String taskTag) {
        Object task = getTask(taskTag);
        LogUtil.d("cancel:{} task:{}",taskTag, task);
        if (task instanceof MultiUploadTask) {
            MultiUploadTask multiUploadTask = (MultiUploadTask) task;
            multiUploadTask.removeListener();
        } else if (task instanceof UploadTask) {
            UploadTask singleUploadTask = (UploadTask) task;
            singleUploadTask.removeListener();
        }
    }

    /**
     * The tag is the task's toString text, so tags stay distinct only as long as that method
     * returns distinct text per task.
     */
    private String createTaskTag(Object asyncTask) {
        return asyncTask.toString();
    }

}
