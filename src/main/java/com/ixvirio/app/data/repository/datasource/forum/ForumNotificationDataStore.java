/*
 * Declares notification reads and clearing for a forum data source, all as Rx Observables. getList
 * and clear take an int type and an int timestamp, while getNotifyInfo takes a long user id and a
 * long last value.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumNotifyInfoEntity;

import java.util.List;

import rx.Observable;

public interface ForumNotificationDataStore {

    Observable<Integer> getCount();

    Observable<List<ForumDataBaseEntity>> getList(int type, int timestamp);

    Observable<Boolean> clear(int type, int timestamp);

    Observable<ForumNotifyInfoEntity> getNotifyInfo(long user_id, long last);
}
