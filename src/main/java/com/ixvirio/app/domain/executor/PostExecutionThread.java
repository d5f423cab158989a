/*
 * Supplies the Rx scheduler that use cases deliver their results on.
 */
package com.ixvirio.app.domain.executor;

import rx.Scheduler;

public interface PostExecutionThread {

    Scheduler getScheduler();
}
