/*
 * Collects column items into one forum entry of type FORUM_ENTITY_TYPE_COLUMNS; the list starts
 * empty, grows through add and addAll, and getList hands back that same list rather than a copy.
 */
package com.ixvirio.app.data.entity.forum;

import java.util.ArrayList;
import java.util.List;

public class ForumDataColumnsEntity extends ForumDataBaseEntity {

    private List<ForumDataColumnEntity> mList = new ArrayList<>();

    public ForumDataColumnsEntity() {
    }

    public List<ForumDataColumnEntity> getList() {
        return mList;
    }

    public void add(ForumDataColumnEntity columnEntity) {
        mList.add(columnEntity);
    }

    public void addAll(List<ForumDataColumnEntity> list) {
        mList.addAll(list);
    }

    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_COLUMNS;
    }
}
