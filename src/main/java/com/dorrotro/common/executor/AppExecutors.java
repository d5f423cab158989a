/*
 * Builds one set of Executors per instance: a main-thread poster, a serial background executor,
 * one over AsyncTask's shared pool for network work, and a private bounded pool for photo
 * downloads. diskIO and backThread return the same serial executor, so disk and background tasks
 * queue behind each other.
 */
package com.dorrotro.common.executor;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.dorrotro.common.tools.AppTools;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Global executor pools for the whole application.
 */
public final class AppExecutors {

    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 8 processors give max(2, min(7, 4)) = 4 core threads. With 1, 2 or 3 processors the
     * inner value is at most 2, so the result is 2.
     */
    private final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private final int KEEP_ALIVE_SECONDS = 30;

    /**
     * The pool adds threads beyond the core count only when this 64-slot queue is full. Once the
     * queue and the maximum pool are both full, the default policy rejects tasks with
     * RejectedExecutionException.
     */
    private final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(64);

    private final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
        }
    };

    private final Executor mainThread;
    private final Executor backThread;
    private final Executor networkIO;
    private final Executor photoDownloadExecutor;


    private AppExecutors(Executor mainThread, Executor backThread, Executor networkIO) {
        this.mainThread = mainThread;
        this.backThread = backThread;
        this.networkIO = networkIO;
        // Field initializers run before this constructor body, so the queue and thread factory are
        // already set when the pool is built.
        photoDownloadExecutor = new JobExecutor(new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue, threadFactory));
    }

    public AppExecutors() {
        this(new MainThreadExecutor(),
                new JobExecutor(AsyncTask.SERIAL_EXECUTOR),
                new JobExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
    }

    public Executor diskIO() {
        return backThread;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Executor backThread() {
        return backThread;
    }

    public Executor photoDownloadExecutor() {
        return photoDownloadExecutor;
    }

    private static class MainThreadExecutor implements Executor {
        @Override
        public void execute(@NonNull Runnable runnable) {
            AppTools.mainHandler().post(runnable);
        }
    }
}
