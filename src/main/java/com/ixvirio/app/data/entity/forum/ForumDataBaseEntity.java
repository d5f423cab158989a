/*
 * Common base for forum list entries: each subclass returns one FORUM_ENTITY_TYPE_ code from
 * getDataType, so items in a mixed list can be told apart by kind. It also holds a separate set of
 * FORUM_TYPE_ codes and the two notification-kind codes.
 */
package com.ixvirio.app.data.entity.forum;

public abstract class ForumDataBaseEntity {

    public static final int FORUM_ENTITY_TYPE_GROUP_TITLE = 0;

    public static final int FORUM_ENTITY_TYPE_GROUP_TOPTOPIC = 1;

    public static final int FORUM_ENTITY_TYPE_TOPIC = 2;

    public static final int FORUM_ENTITY_TYPE_FROM = 3;

    public static final int FORUM_ENTITY_TYPE_BANNER = 4;

    public static final int FORUM_ENTITY_TYPE_BANNERS = 5;

    public static final int FORUM_ENTITY_TYPE_COLUMN = 6;

    public static final int FORUM_ENTITY_TYPE_COLUMNS = 7;

    public static final int FORUM_ENTITY_TYPE_KOL_ARTICLE = 8;

    public static final int FORUM_ENTITY_TYPE_EVENT = 9;

    public static final int FORUM_ENTITY_TYPE_NOTIFICATION = 10;

    public static final int FORUM_ENTITY_TYPE_RECOMMEND_USER = 11;

    public static final int FORUM_ENTITY_TYPE_RECOMMEND_USERS = 12;

    /**
     * 话题
     */
    public static final int FORUM_TYPE_TOPIC = 1;

    /**
     * FORUM_TYPE_ values are numbered apart from FORUM_ENTITY_TYPE_ ones, so the same number means
     * different things: 2 is a KOL article here but a topic among the entity types.
     */
    public static final int FORUM_TYPE_KOL_ARTICLE = 2;

    public static final int FORUM_TYPE_EVENT = 3;

    public static final int FORUM_TYPE_AD = 4;

    public static final int FORUM_TYPE_BANNER = 5;

    public static final int FORUM_TYPE_KOL_COLUMN = 6;

    /**
     * 群
     */
    public static final int FORUM_TYPE_GROUP = 7;

    /**
     * 系统通知
     */
    public static final int FORUM_NOTIFICATION_TYPE_GLOBAL = 0;

    /**
     * 私聊通知
     */
    public static final int FORUM_NOTIFICATION_TYPE_PRIVATE = 1;

    /**
     * Each concrete entry returns one fixed constant, whatever its field values.
     */
    public abstract int getDataType();
}
