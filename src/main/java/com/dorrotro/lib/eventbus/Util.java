/*
 * Chooses where a dispatch runnable runs: on the main looper, or on a shared cached pool of daemon
 * threads.
 */
package com.dorrotro.lib.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 分发工具：主线程事件各自作为一个 Runnable 投递到主 Looper 执行，其余在后台线程执行
 */
public final class Util {
    /**
     * A cached pool adds a thread for each concurrent task with no cap, so async listeners may run
     * in parallel and out of order.
     */
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "EventBus-async");
        thread.setDaemon(true);
        return thread;
    });

    private Util() {
    }

    public static void post(IEvent event, boolean isPostMainThread, Runnable runnable) {
        if (isPostMainThread) {
            // Main-thread runnables go through the looper queue in post order, even when posted
            // from the main thread itself.
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            ASYNC.execute(runnable);
        }
    }
}
