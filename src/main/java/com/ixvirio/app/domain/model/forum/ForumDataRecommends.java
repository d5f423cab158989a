/*
 * Wraps a list of recommendation entries as one forum item that reports the recommends code, 12.
 */
package com.ixvirio.app.domain.model.forum;

import java.util.List;

public class ForumDataRecommends extends ForumDataBase{
    /**
     * Starts null until setRecommendList is called, and the setter keeps the caller's list rather
     * than copying it.
     */
    private List<ForumDataRecommend> recommendList;

    public List<ForumDataRecommend> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<ForumDataRecommend> recommendList) {
        this.recommendList = recommendList;
    }

    @Override
    public int getDataType() {
        return ForumDataBase.FORUM_DATA_TYPE_RECOMMENDS;
    }
}
