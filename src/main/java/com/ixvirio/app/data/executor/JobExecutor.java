/*
 * Runs submitted Runnables on one ThreadPoolExecutor, which is created in the @Inject constructor
 * of this @Singleton class.
 */
package com.ixvirio.app.data.executor;

import com.ixvirio.app.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The thread pool that the use cases subscribe on.
 */
@Singleton
public class JobExecutor implements ThreadExecutor {
    private static final int CORE_POOL_SIZE = 3;
    private static final int MAXIMUM_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private final ThreadPoolExecutor threadPoolExecutor;

    @Inject
    public JobExecutor() {
        // The work queue is an unbounded LinkedBlockingQueue, and ThreadPoolExecutor adds threads
        // beyond the three core ones only when the queue refuses a task. This queue never refuses,
        // so at most three tasks run at once and the rest wait in order. The 10 second keep-alive
        // applies only to threads above the core size.
        this.threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new JobThreadFactory());
    }

    @Override
    public void execute(Runnable runnable) {
        // A null runnable fails here with IllegalArgumentException instead of reaching the pool.
        if (runnable == null) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        this.threadPoolExecutor.execute(runnable);
    }

    private static class JobThreadFactory implements ThreadFactory {
        private int counter = 0;

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are named android_0, android_1 and so on, in the order the pool creates
            // them.
            return new Thread(runnable, "android_" + counter++);
        }
    }
}
