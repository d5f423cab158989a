/*
 * Declares how a data source fetches a user's forum profile and two topic lists for that user,
 * each filtered by an int type and paged by an int timestamp.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumPersonInfoEntity;
import com.ixvirio.app.data.entity.forum.ForumTopicListEntity;

import rx.Observable;

public interface ForumPersonDataStore {

    Observable<ForumPersonInfoEntity> getPersonInfo(int userId);

    Observable<ForumTopicListEntity> getPersonTopicList(int userId, int type, int timestamp);

    Observable<ForumTopicListEntity> getPersonJoinTopicList(int userId, int type, int timestamp);

}
