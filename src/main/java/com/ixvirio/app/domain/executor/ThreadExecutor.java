package com.ixvirio.app.domain.executor;

import java.util.concurrent.Executor;

/**
 * Executor implementation can be based on different framework or technique of asynchronous
 * execution, but every implementation will execute the interactor out of the UI thread.
 */
public interface ThreadExecutor extends Executor {
}
