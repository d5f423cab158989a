/*
 * Root of the forum item types: each subclass reports one of the integer codes below through
 * getDataType, so mixed items can share one list and be told apart by code.
 */
package com.ixvirio.app.domain.model.forum;

public abstract class ForumDataBase {

    /**
     * Codes run from 0 to 12 and must stay distinct. For example, the banners group returns 5, the
     * columns group 7 and the recommends group 12.
     */
    public static final int FORUM_DATA_TYPE_GROUP_TITLE = 0;
    public static final int FORUM_DATA_TYPE_GROUP_TOPTOPIC = 1;
    public static final int FORUM_DATA_TYPE_TOPIC = 2;
    public static final int FORUM_DATA_TYPE_FROM = 3;
    public static final int FORUM_DATA_TYPE_BANNER = 4;
    public static final int FORUM_DATA_TYPE_BANNERS = 5;
    public static final int FORUM_DATA_TYPE_COLUMN = 6;
    public static final int FORUM_DATA_TYPE_COLUMNS = 7;
    public static final int FORUM_DATA_TYPE_KOL_ARTICLE = 8;
    public static final int FORUM_DATA_TYPE_EVENT = 9;
    public static final int FORUM_DATA_TYPE_NOTIFICATION = 10;
    public static final int FORUM_DATA_TYPE_RECOMMEND = 11;
    public static final int FORUM_DATA_TYPE_RECOMMENDS = 12;

    public abstract int getDataType();
}
