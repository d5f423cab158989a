package com.ixvirio.app.common.navigation;

/**
 * Dotted string keys naming navigation targets. Changing a value affects any code that compares
 * against the literal string.
 */
public class ModuleId {
    /**
     * 首页通知
     */
    public static final String NOTIFICATION = "ixvirio.home.notification";
    /**
     * 论坛首页
     */
    public static final String FORUM_INDEX = "ixvirio.forum.index";

    /**
     * 帖子详情
     */
    public static final String FORUM_TOPIC = "ixvirio.forum.topic";

    /**
     * 待办
     */
    public static final String TODO = "ixvirio.todo";

    /**
     * 消息
     */
    public static final String FORUM_NOTIFICATION = "ixvirio.forum.notification";

    /**
     * 纪念日详情
     */
    public static final String FORUM_EVENT = "ixvirio.forum.event";

    /**
     * 我关注的纪念日列表
     */
    public static final String FORUM_EVENT_LIST = "ixvirio.forum.event.list";

}
