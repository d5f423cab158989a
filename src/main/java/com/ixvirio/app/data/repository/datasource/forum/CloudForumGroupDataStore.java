/*
 * Network-backed ForumGroupDataStore that reaches four forum APIs: groups, topic lists by group or
 * followed, my topics, and favorites. Most methods forward their arguments and return the API's
 * Observable unchanged. getGroupTopicList is an alias for getGroupDetail. Only getFollowTopicList
 * reshapes a response, flattening recommended users and topics into one ForumDataBaseEntity list.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumGroupEntity;
import com.ixvirio.app.data.entity.forum.ForumTopicListEntity;
import com.ixvirio.app.data.net.forum.ForumGroupApi;
import com.ixvirio.app.data.net.forum.ForumMyFavorApi;
import com.ixvirio.app.data.net.forum.ForumMyTopicsApi;
import com.ixvirio.app.data.net.forum.ForumTopicListApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 论坛分组数据请求类
 */

public class CloudForumGroupDataStore implements ForumGroupDataStore {

    private final ForumGroupApi mForumGroupApi;
    private final ForumTopicListApi mForumTopicListApi;
    private final ForumMyFavorApi mForumMyFavorApi;
    private final ForumMyTopicsApi mForumMyTopicsApi;


    /**
     * The argument order puts ForumMyTopicsApi before ForumMyFavorApi, the reverse of the field
     * order, so each is assigned by name.
     */
    public CloudForumGroupDataStore(ForumGroupApi mForumGroupApi, ForumTopicListApi mForumTopicListApi, ForumMyTopicsApi mForumMyTopicsApi, ForumMyFavorApi mForumMyFavorApi) {
        this.mForumGroupApi = mForumGroupApi;
        this.mForumTopicListApi = mForumTopicListApi;
        this.mForumMyFavorApi = mForumMyFavorApi;
        this.mForumMyTopicsApi = mForumMyTopicsApi;
    }

    @Override
    public Observable<List<ForumGroupEntity>> getGroupList(int start, int size) {
        return mForumGroupApi.getGroupList(start, size);
    }

    @Override
    public Observable<List<ForumDataBaseEntity>> getGroupTopicList(int groupID, int offSet, long timeStamp) {

        // Delegates to getGroupDetail, so both methods hit the same topic-list call with the same
        // arguments.
        return getGroupDetail(groupID, offSet, timeStamp);
    }



    @Override
    public Observable<List<ForumDataBaseEntity>> getGroupDetail(int groupID, int offSet, long timeStamp) {

        return mForumTopicListApi.getTopicList(groupID, offSet, timeStamp);
    }

    @Override
    public Observable<List<ForumDataBaseEntity>> getMyTopicList(int start, int size) {

        return mForumMyTopicsApi.getTopicList(start, size);
    }

    @Override
    public Observable<List<ForumDataBaseEntity>> getFavorList(int start, int size) {

        return mForumMyFavorApi.getTopicList(start, size);
    }

    @Override
    public Observable<List<ForumDataBaseEntity>> getFollowTopicList(int offset, long timeStamp) {

        // toObservable adapts the API result so flatMap can rebuild it as a flat list.
        return mForumTopicListApi.getAttentionTopicList(offset, timeStamp)
                .toObservable()
                .flatMap((ForumTopicListEntity forumTopicListEntity) ->
                {
                    // A new list is built for each response; if getData is null, an empty list is
                    // emitted rather than an error.
                    List<ForumDataBaseEntity> forumDataBaseEntityList = new ArrayList<>();
                    // Null parts are skipped: with 2 recommended users and a null topic list, the
                    // emitted list holds just those 2 entries.
                    if (forumTopicListEntity.getData() != null) {

                        List<ForumTopicListEntity.DataEntity.RecommendUserEntity> recommendUserEntities = forumTopicListEntity.getData().getRecommendUser();
                        // the recommended users are returned, followed by the topics
                        if (recommendUserEntities != null) {
                            forumDataBaseEntityList.addAll(recommendUserEntities);
                        }
                        if (forumTopicListEntity.getData().getTopicList() != null) {
                            forumDataBaseEntityList.addAll(forumTopicListEntity.getData().getTopicList());
                        }
                    }
                    // Emits the combined list as one item, so subscribers get one list per
                    // response.
                    return Observable.just(forumDataBaseEntityList);
                });
    }

}
