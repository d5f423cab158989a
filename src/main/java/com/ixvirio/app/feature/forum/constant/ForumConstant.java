/*
 * Shared constants for the forum screens: intent extra keys and result action strings passed
 * between activities, request codes, list page sizes, and int codes that tag click, action,
 * collection and share types.
 */
package com.ixvirio.app.feature.forum.constant;

public class ForumConstant {

    public static final String FROM = "from";

    public final static int INVALID_ID = -1;

    public static final int REPLY_FIRST_POSITION = 1;
    public static final int REPLY_INVISIABLE = -2;
    /**
     * 列表查询数量限制
     */
    public static final int LIST_LIMIT = 20;
    /**
     * 列表查询数量限制（每次新增5条记录）
     */
    public static final int LIST_LIMIT_NEW = 5;

    /**
     * Private base; the request codes below are offsets from it, so POST is 17 and FOLLOW is 22,
     * and changing it shifts all six at once.
     */
    private static final int ACTIVITY_REQUEST_BASE_CODE = 16;

    /**
     * Each request code differs, so a result handler switching on the code can tell which screen
     * returned.
     */
    public static final int ACTIVITY_REQUEST_POST_CODE = ACTIVITY_REQUEST_BASE_CODE + 1;

    public static final int ACTIVITY_REQUEST_TOPIC_CODE = ACTIVITY_REQUEST_BASE_CODE + 2;

    public static final int ACTIVITY_REQUEST_REPLY_CODE = ACTIVITY_REQUEST_BASE_CODE + 3;

    public static final int ACTIVITY_REQUEST_REPORT_CODE = ACTIVITY_REQUEST_BASE_CODE + 4;

    public static final int ACTIVITY_REQUEST_GROUP_CODE = ACTIVITY_REQUEST_BASE_CODE + 5;

    public static final int ACTIVITY_REQUEST_FOLLOW_CODE = ACTIVITY_REQUEST_BASE_CODE + 6;


    /**
     * Kept as constants so the screen that sets a result and the one that reads it use the same
     * string.
     */
    public static final String ACTIVITY_RESULT_ACTION_UPDATE = "action_update";
    public static final String ACTIVITY_RESULT_ACTION_DELETE = "action_delete";

    /**
     * Intent extra keys; a value stored under one key has to be read back under that same key.
     */
    public static final String EXTRA_KEY_CATEGORY_TIPS = "extra_category_tips";
    public static final String EXTRA_KEY_CATEGORY_ID = "extra_category_id";
    public static final String EXTRA_KEY_CATEGORY_NAME = "extra_category_name";
    public static final String EXTRA_KEY_CATEGORY_SAVE = "extra_category_save";
    public static final String EXTRA_KEY_GROUP_NAME = "extra_group_name";
    public static final String EXTRA_KEY_GROUP_ID = "extra_group_id";

    public static final String EXTRA_KEY_REPLY = "extra_reply";
    public static final String EXTRA_KEY_TOPIC = "extra_topic";
    public static final String EXTRA_KEY_TOPIC_ID = "extra_topic_id";

    public static final String EXTRA_KEY_EVENT_HOT_REPLY_IDS = "extra_event_hot_reply_ids";

    /**
     * Click types run 0 to 19 without gaps, then jump to 35–37 for the college items; every value
     * differs, so one switch on the int can route any click.
     */
    public static final int CLICK_TYPE_ENTER_GROUP = 0;
    public static final int CLICK_TYPE_IMAGE_PREVIEW = 1;
    public static final int CLICK_TYPE_ENTER_IN_AD = 2;
    public static final int CLICK_TYPE_CLOSE_AD = 3;
    public static final int CLICK_TYPE_ENTER_TO_DISCUSS = 4;
    public static final int CLICK_TYPE_REPORT_WINDOW = 5;
    public static final int CLICK_TYPE_CHANGE_ORDER = 6;
    public static final int CLICK_TYPE_REPLY_EDIT = 7;
    public static final int CLICK_TYPE_REPORT = 8;
    public static final int CLICK_TYPE_DELETE_REPLY = 9;

    public static final int CLICK_TYPE_SET_AUTOLOAD = 10;
    public static final int CLICK_TYPE_SET_FAVOR = 11;
    public static final int CLICK_TYPE_HOT_REPLY = 12;
    public static final int CLICK_TYPE_REPLY_ALL = 13;
    public static final int CLICK_TYPE_AVATAR = 14;
    public static final int CLICK_TYPE_FOLLOW = 15;
    public static final int CLICK_TYPE_RECOMMEND_TOPIC = 16;
    public static final int CLICK_TYPE_PACKET = 17;
    public static final int CLICK_TYPE_NO_RECOMMEND = 18;
    public static final int CLICK_TYPE_RECOMMEND = 19;

    public static final int CLICK_COLLEGE_INTRODUCTION = 35;
    public static final int CLICK_COLLEGE_PLAY = 36;
    public static final int CLICK_COLLEGE_SORT = 37;

    public static final String REPLY_USE_CASE = "replyUseCase";

    public static final String REPLY_EVENT_USE_CASE = "reply_event_use_case";

    /**
     * These action codes reuse 0 to 2, the same numbers as the first click types, so a value only
     * has meaning together with the field it came from.
     */
    public static final int CLICK_ACTION_TYPE_OPEN = 0;
    public static final int CLICK_ACTION_TYPE_CLOSE = 1;
    public static final int CLICK_ACTION_TYPE_CUSTOM = 2;

    /**
     * Collection flags start at 1, so 0 matches neither flag.
     */
    public static final int COLLECTION_FLAG_COLLECTION = 1;
    public static final int COLLECTION_FLAG_MY_TOPIC = 2;

    /**
     * Share types also use 0 to 2, overlapping the action codes, so they are told apart only by
     * context.
     */
    public static final int SHARE_FORUM_TYPE_TOPIC = 0;
    public static final int SHARE_FORUM_TYPE_EVENT = 1;
    public static final int SHARE_FORUM_TYPE_KOL = 2;

}
