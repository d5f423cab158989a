/*
 * Declares how a data source delivers forum group lists and the topic lists inside a group, all as
 * Rx Observables of entity lists. getGroupList pages by page number, and the other methods page by
 * timestamp. The timestamp is a long in some methods but an int in getMyTopicList and
 * getFavorList, so a caller holding a long must narrow it for those two.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumGroupEntity;

import java.util.List;

import rx.Observable;

public interface ForumGroupDataStore {

    Observable<List<ForumGroupEntity>> getGroupList(int page, int groupId);

    Observable<List<ForumDataBaseEntity>> getGroupDetail(int groupId, int tab,
                                                         long timestamp);

    Observable<List<ForumDataBaseEntity>> getFollowTopicList(int groupId, long timestamp);

    Observable<List<ForumDataBaseEntity>> getMyTopicList(int groupId, int timestamp);

    Observable<List<ForumDataBaseEntity>> getGroupTopicList(int groupId, int sort,
                                                            long timestamp);

    Observable<List<ForumDataBaseEntity>> getFavorList(int groupId, int timestamp);

}
