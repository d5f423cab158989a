/*
 * Declares a forum update count from a timestamp, task checks and completion, and a synchronous
 * task center URL getter.
 */
package com.ixvirio.app.domain.repository;

import rx.Observable;

public interface HomeStreetRepository {
    Observable<Integer> getForumUpdateCount(long ts);
    Observable<Boolean> hasNewTask();
    Observable<Boolean> completeTask(int taskId, int isNewSystem);
    String getTaskCenterUrl();
}
