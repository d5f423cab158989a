/*
 * Network-backed ForumEventListDataStore that splits its two calls between two APIs. The event
 * list comes from ForumEventListApi and the new-event check from ForumHasNewEventApi. Both results
 * are returned as the APIs' own Observables.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumEventEntity;
import com.ixvirio.app.data.net.forum.ForumEventListApi;
import com.ixvirio.app.data.net.forum.ForumHasNewEventApi;

import java.util.List;

import rx.Observable;

public class CloudForumEventListDataStore implements ForumEventListDataStore {

    private final ForumEventListApi mForumEventListApi;
    private final ForumHasNewEventApi mForumHasNewEventApi;

    public CloudForumEventListDataStore(ForumEventListApi mForumEventListApi, ForumHasNewEventApi mForumHasNewEventApi) {
        this.mForumEventListApi = mForumEventListApi;
        this.mForumHasNewEventApi = mForumHasNewEventApi;
    }

    /**
     * start and size are passed through unchecked, so paging rules belong to the API.
     */
    @Override
    public Observable<List<ForumEventEntity>> getEventList(int start, int size) {
        return mForumEventListApi.getEventList(start, size);
    }

    /**
     * lastViewTime goes to the API as is; no unit or range is enforced here.
     */
    @Override
    public Observable<Boolean> hasNewEvent(long lastViewTime) {
        return mForumHasNewEventApi.hasNewEvent(lastViewTime);
    }
}
