/*
 * Contract for loading forum event entities a page at a time and for checking for new events
 * against a maxId, both as rx Observables.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumEventEntity;

import java.util.List;

import rx.Observable;

public interface ForumEventListDataStore {
    Observable<List<ForumEventEntity>> getEventList(int page, int count);

    Observable<Boolean> hasNewEvent(long maxId);
}
