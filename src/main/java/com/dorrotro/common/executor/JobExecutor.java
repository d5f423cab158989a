/*
 * Wraps another Executor and forwards each non-null runnable to it. A null runnable throws
 * IllegalArgumentException when AppTools.isDebug() is true and is otherwise ignored.
 */
package com.dorrotro.common.executor;

import com.dorrotro.common.tools.AppTools;

import java.util.concurrent.Executor;

final class JobExecutor implements Executor {

    private final Executor executor;

    JobExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(final Runnable runnable) {
        if (runnable == null) {
            if (AppTools.isDebug())
                throw new IllegalArgumentException("Runnable to execute cannot be null");
        } else {
            executor.execute(runnable);
        }
    }
}
