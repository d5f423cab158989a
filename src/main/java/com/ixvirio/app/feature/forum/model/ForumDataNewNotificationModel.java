/*
 * Holds a single count of new notifications and reports FORUM_MODEL_TYPE_NOTIFICATION_NEW as its
 * data type.
 */
package com.ixvirio.app.feature.forum.model;

/**
 * Row telling how many new notifications wait.
 */
public class ForumDataNewNotificationModel extends ForumDataBaseModel {
    /**
     * 0 until set.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_NOTIFICATION_NEW;
    }
}
