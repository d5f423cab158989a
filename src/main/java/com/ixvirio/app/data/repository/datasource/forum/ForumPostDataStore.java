/*
 * Declares topic creation and a separate check call for a forum data source. addTopic receives
 * images as one String rather than a list, so several images must be combined before the call.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumDataTopicEntity;

import rx.Observable;

public interface ForumPostDataStore {

    Observable<ForumDataTopicEntity> addTopic(String title,
                                              String content,
                                              String images,
                                              int groupId,
                                              int typeId);

    Observable<Boolean> addCheck();

}
