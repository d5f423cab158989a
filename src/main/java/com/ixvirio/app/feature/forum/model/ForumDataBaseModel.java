/*
 * Base type for every forum list item and the shared table of integer codes. Each subclass answers
 * getDataType with one of the FORUM_MODEL_TYPE values, and callers branch on that number to tell
 * items apart. The remaining groups hold codes for banners, forum kinds, gender, notification
 * kinds, detail sections and topic categories, which other models store in plain int fields.
 */
package com.ixvirio.app.feature.forum.model;

public abstract class ForumDataBaseModel {

    public static final int FORUM_MODEL_TYPE_GROUP_TITLE = 0;
    public static final int FORUM_MODEL_TYPE_GROUP_TOPTOPIC = 1;
    public static final int FORUM_MODEL_TYPE_TOPIC = 2;
    public static final int FORUM_MODEL_TYPE_FROM = 3;
    public static final int FORUM_MODEL_TYPE_BANNER = 4;
    public static final int FORUM_MODEL_TYPE_BANNERS = 5;
    public static final int FORUM_MODEL_TYPE_COLUMN = 6;
    public static final int FORUM_MODEL_TYPE_COLUMNS = 7;
    public static final int FORUM_MODEL_TYPE_KOL_ARTICLE = 8;
    public static final int FORUM_MODEL_TYPE_EVENT = 9;
    public static final int FORUM_MODEL_TYPE_NOTIFICATION = 10;
    public static final int FORUM_MODEL_TYPE_NOTIFICATION_NEW = 11;
    public static final int FORUM_MODEL_TYPE_RECOMMEND = 12;
    public static final int FORUM_MODEL_TYPE_RECOMMENDS = 13;
    public static final int FORUM_MODEL_TYPE_FOLLOW_TOPIC_EMPTY = 14;

    /**
     * The ad item codes run 0x20 to 0x24 (32 to 36), which keeps them clear of the plain item
     * codes 0 to 14.
     */
    public static final int FORUM_MODEL_TYPE_AD = 0x20;
    public static final int FORUM_MODEL_TYPE_GDT_AD = 0x21;
    public static final int FORUM_MODEL_TYPE_CSJ_AD = 0x22;
    public static final int FORUM_MODEL_TYPE_MOB_AD = 0x23;
    public static final int FORUM_MODEL_TYPE_KD_AD = 0x24;

    /**
     * 0x102 is 258 and 0x202 is 514. Both have 0x02 in the low byte, the same value as
     * FORUM_MODEL_TYPE_TOPIC, so code that masks with 0xFF reads either one as 2.
     */
    public static final int FORUM_MODEL_TYPE_TOPIC_TEXT = 0x102;
    public static final int FORUM_MODEL_TYPE_TOPIC_PHOTO = 0x202;

    public static final int FORUM_BANNER_TYPE_NORMAL = 0;
    public static final int FORUM_BANNER_TYPE_AD = 1;

    /**
     * These share numbers with the item codes above (7 is also FORUM_MODEL_TYPE_COLUMNS), so
     * compare them only against fields that hold forum kinds.
     */
    public static final int FORUM_TYPE_GROUP = 7;
    public static final int FORUM_TYPE_KOL_COLUMN = 6;

    public static final int FORUM_GENDER_WEN = 0;
    public static final int FORUM_GENDER_MEN = 1;
    public static final int FORUM_GENDER_LOVER = 2;

    /**
     * FORUM_NOTIFICATION_TYPE_PRIVATE and FORUM_NOTIFICATION_TYPE_NEW_TOPIC are both 1, so a check
     * for either value also matches the other. The later codes are not contiguous (11, 13, 12,
     * then 21 to 23).
     */
    public static final int FORUM_NOTIFICATION_TYPE_GLOBAL = 0;
    public static final int FORUM_NOTIFICATION_TYPE_PRIVATE = 1;
    public static final int FORUM_NOTIFICATION_TYPE_NEW_TOPIC = 1;
    public static final int FORUM_NOTIFICATION_TYPE_REPLY_TOPIC = 2;
    public static final int FORUM_NOTIFICATION_TYPE_REPLY_REPLY = 3;
    public static final int FORUM_NOTIFICATION_TYPE_LOVER_REPLY = 4;
    public static final int FORUM_NOTIFICATION_TYPE_LOVER_NOTIFY = 5;
    public static final int FORUM_NOTIFICATION_TYPE_LOVER_EVENT = 11;
    public static final int FORUM_NOTIFICATION_TYPE_GLOBAL_EVENT = 13;
    public static final int FORUM_NOTIFICATION_TYPE_REPLY_FAV = 12;
    public static final int FORUM_NOTIFICATION_TYPE_KOL_REPLY = 21;
    public static final int FORUM_NOTIFICATION_TYPE_KOL_FAV_REPLY = 22;
    public static final int FORUM_NOTIFICATION_TYPE_KOL_FAV = 23;

    public static final int DIRECTORY = 1;
    public static final int INTRODUCTION = 2;
    public static final int EVALUATION = 3;
    public final static int DYNAMIC = 4;

    /**
     * ForumDataTopicModel starts its categoryId at CATEGORY_ID_ALL, which is 0.
     */
    public static final int CATEGORY_ID_ALL = 0;
    public static final int CATEGORY_ID_HOT = 1;
    public static final int CATEGORY_ID_FRESH = 2;
    public static final int CATEGORY_ID_HOME = 3;
    public static final int CATEGORY_ID_DIGEST = 4;
    public static final int CATEGORY_ID_FOLLOW = 5;
    public static final int CATEGORY_ID_TWO_PEOPLE = 6;
    public static final int CATEGORY_ID_TWO_UNIVERSITY = 7;
    public static final int CATEGORY_ID_REVIEW = 8;
    public static final int CATEGORY_ID_SHOW_LOVE = 9;

    /**
     * Implementations in this package return a fixed constant, except ForumDataBaseAdModel, which
     * returns a stored field.
     */
    public abstract int getDataType();
}
