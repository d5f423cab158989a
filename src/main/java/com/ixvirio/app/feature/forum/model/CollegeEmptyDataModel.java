/*
 * Placeholder row with no fields that reports NO_DATA_TYPE.
 */
package com.ixvirio.app.feature.forum.model;

/**
 * 没有课程
 */
public class CollegeEmptyDataModel extends ForumCollegeDataBaseModel {

    @Override
    public int getDataType() {
        return NO_DATA_TYPE;
    }
}
