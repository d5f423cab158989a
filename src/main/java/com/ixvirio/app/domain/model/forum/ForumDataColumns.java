/*
 * Collects column entries into a single forum item that reports the columns code, 7, with a list
 * that starts empty rather than null.
 */
package com.ixvirio.app.domain.model.forum;

import java.util.ArrayList;
import java.util.List;

public class ForumDataColumns extends ForumDataBase {
    private List<ForumDataColumn> mList;

    public ForumDataColumns() {
        mList = new ArrayList<>();
    }

    /**
     * Hands out the backing list itself, not a copy.
     */
    public List<ForumDataColumn> getList() {
        return mList;
    }

    public void add(ForumDataColumn column) {
        mList.add(column);
    }

    /**
     * ArrayList.addAll throws on a null argument and otherwise appends in order.
     */
    public void addAll(List<ForumDataColumn> columns) {
        mList.addAll(columns);
    }

    @Override
    public int getDataType() {
        return FORUM_DATA_TYPE_COLUMNS;
    }
}
