package com.ixvirio.app.feature.forum.model;

/**
 * Sort bar row of the college list, showing the number of lessons.
 */
public class CollegeDataSortModel extends ForumCollegeDataBaseModel {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int getDataType() {
        return SORT_TYPE;
    }
}
