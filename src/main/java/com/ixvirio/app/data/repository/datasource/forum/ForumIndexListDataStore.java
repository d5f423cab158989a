/*
 * Declares a single read of a group's index list, paged by a long timestamp and delivered as an Rx
 * Observable of entities.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;

import java.util.List;

import rx.Observable;

public interface ForumIndexListDataStore {

    Observable<List<ForumDataBaseEntity>> getIndexList(int groupId, long timestamp);
}
