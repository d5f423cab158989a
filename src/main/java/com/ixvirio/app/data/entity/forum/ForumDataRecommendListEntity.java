/*
 * Wraps a list of recommended users, each a RecommendUserEntity nested in
 * ForumTopicListEntity.DataEntity, as one forum entry of type FORUM_ENTITY_TYPE_RECOMMEND_USERS.
 */
package com.ixvirio.app.data.entity.forum;

import java.util.ArrayList;
import java.util.List;

public class ForumDataRecommendListEntity extends ForumDataBaseEntity {

    private List<ForumTopicListEntity.DataEntity.RecommendUserEntity> mList = new ArrayList<>();

    public ForumDataRecommendListEntity() {
    }

    public List<ForumTopicListEntity.DataEntity.RecommendUserEntity> getList() {
        return mList;
    }

    /**
     * Replaces the list reference itself, so passing null makes getList return null.
     */
    public void setList(List<ForumTopicListEntity.DataEntity.RecommendUserEntity> mList) {
        this.mList = mList;
    }

    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_RECOMMEND_USERS;
    }
}
