/*
 * Network-backed ForumNotificationDataStore that forwards list, count, info and clear requests to
 * a single ForumNotificationApi. Only getNotifyInfo adapts the API result with toObservable; the
 * other methods return the API's Observable directly.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumNotifyInfoEntity;
import com.ixvirio.app.data.net.forum.ForumNotificationApi;

import java.util.List;

import rx.Observable;

public class CloudForumNotificationDataStore implements ForumNotificationDataStore {

    private final ForumNotificationApi mForumNotificationApi;

    public CloudForumNotificationDataStore(ForumNotificationApi mForumNotificationApi) {
        this.mForumNotificationApi = mForumNotificationApi;
    }

    @Override
    public Observable<List<ForumDataBaseEntity>> getList(int start, int size) {
        return mForumNotificationApi.getList(start, size);
    }

    @Override
    public Observable<Integer> getCount() {

        return mForumNotificationApi.getCount();
    }

    /**
     * Here the API result needs toObservable to become the Observable the interface requires,
     * unlike getList and getCount.
     */
    @Override
    public Observable<ForumNotifyInfoEntity> getNotifyInfo(long timestamp, long offset) {
        return mForumNotificationApi.getNotifyInfo(timestamp, offset)
                .toObservable();
    }

    /**
     * type and topic_id are forwarded unchanged, so the API decides which notifications they
     * clear.
     */
    @Override
    public Observable<Boolean> clear(int type, int topic_id) {

        return mForumNotificationApi.clear(type, topic_id);
    }
}
