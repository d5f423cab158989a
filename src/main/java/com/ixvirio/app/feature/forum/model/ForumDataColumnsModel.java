/*
 * Groups several column entries into a single list item of type FORUM_MODEL_TYPE_COLUMNS. The list
 * starts empty and only grows, through add and addAll.
 */
package com.ixvirio.app.feature.forum.model;

import java.util.ArrayList;
import java.util.List;

public class ForumDataColumnsModel extends ForumDataBaseModel {

    private List<ForumDataColumnModel> mList = new ArrayList<>();

    /**
     * Returns the internal list itself, so anything a caller adds or removes changes this model.
     */
    public List<ForumDataColumnModel> getList() {
        return mList;
    }

    public void add(ForumDataColumnModel forumDataColumnModel) {
        mList.add(forumDataColumnModel);
    }

    public void addAll(List<ForumDataColumnModel> forumDataColumnModels) {
        mList.addAll(forumDataColumnModels);
    }

    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_COLUMNS;
    }
}
