package com.dorrotro.lib.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 分发工具：主线程事件经主 Looper 执行（已在主线程时直接执行），其余在后台线程执行
 */
public final class Util {
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "EventBus-async");
        thread.setDaemon(true);
        return thread;
    });

    private Util() {
    }

    public static void post(IEvent event, boolean isPostMainThread, Runnable runnable) {
        if (isPostMainThread) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        } else {
            ASYNC.execute(runnable);
        }
    }
}
