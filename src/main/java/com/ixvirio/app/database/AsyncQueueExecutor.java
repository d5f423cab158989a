/*
 * Runs queued AsyncCallback tasks one at a time, in FIFO order, on a thread borrowed from a shared
 * pool. enqueue adds a task and, when no worker is active for this instance, submits the instance
 * itself as the worker. run drains the queue and gives up after a second with nothing new. The
 * executorRunning flag, set and cleared under the instance lock, keeps a single worker serving
 * each instance.
 */
package com.ixvirio.app.database;

import com.dorrotro.lib.log.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AsyncQueueExecutor implements Runnable {
    /**
     * Static, so every instance shares one pool, which creates threads on demand and reuses idle
     * ones.
     */
    private static ExecutorService executorService = Executors.newCachedThreadPool();
    private final BlockingQueue<AsyncCallback> queue;
    private volatile boolean executorRunning;

    public AsyncQueueExecutor() {
        this.queue = new LinkedBlockingQueue<>();
    }

    public void enqueue(AsyncCallback item) {
        synchronized (this) {
            this.queue.add(item);
            if (!this.executorRunning) {
                this.executorRunning = true;
                // The flag is set before submitting, so another enqueue under the same lock won't
                // start a second worker.
                executorService.execute(this);
            }

        }
    }

    @Override
    public void run() {
        boolean stopped = false;
        try {
            while (true) {
                // Waiting up to one second lets a burst of enqueues reuse the running worker
                // instead of resubmitting it.
                AsyncCallback callback = this.queue.poll(1L, TimeUnit.SECONDS);
                if (callback == null) {
                    // Re-check under the lock so enqueue() can't miss a stopped worker
                    synchronized (this) {
                        callback = this.queue.poll();
                        if (callback == null) {
                            this.executorRunning = false;
                            stopped = true;
                            return;
                        }
                    }
                }
                // Runs outside the lock so enqueue isn't blocked during a callback; if it throws,
                // the finally block clears the flag and the next enqueue starts a fresh worker.
                callback.call();
            }
        } catch (InterruptedException e) {
            LogUtil.e(e, "{} was interrupted exception", new Object[]{Thread.currentThread().getName()});
        } finally {
            if (!stopped) {
                this.executorRunning = false;
            }
        }

    }
}
