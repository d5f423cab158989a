/*
 * Wraps a list of recommend entries as one list item of type FORUM_MODEL_TYPE_RECOMMENDS.
 */
package com.ixvirio.app.feature.forum.model;

import java.util.List;

public class ForumDataRecommendListModel extends ForumDataBaseModel {
    private List<ForumDataRecommendModel> modelList;

    /**
     * Returns null until setModelList runs, and returns the same list object that was passed in.
     */
    public List<ForumDataRecommendModel> getModelList() {
        return modelList;
    }

    public void setModelList(List<ForumDataRecommendModel> modelList) {
        this.modelList = modelList;
    }

    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_RECOMMENDS;
    }
}
