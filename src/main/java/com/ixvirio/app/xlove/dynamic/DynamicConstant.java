/*
 * Shared constants for the dynamic feature: preference keys, type and status codes, error codes
 * and two mutable statics. SP_DRAFT_PHOTO, SP_DRAFT_VIDEO, SP_DRAFT_TEXT, SQUARE_CONFIG and
 * SQUARE_TRENDS_NOTICE are the keys DynamicCommon stores under, so changing a value leaves data
 * saved under the old key unreachable. videoThumbnailPath is built once, when the class loads,
 * from AppTools.getImageCachePath().
 */
package com.ixvirio.app.xlove.dynamic;

import com.dorrotro.common.tools.AppTools;

import java.io.File;

public class DynamicConstant {
    //评论标识
    public final static int REPLY_TAG_INDEX = 0;
    //点赞标识
    public final static int LIKE_TAG_INDEX = 1;

    //评论点赞类型 -回复点赞
    public final static int DO_LIKE_TYPE_COMMENT = 2;
    //评论点赞类型 -动态点赞
    public final static int DO_LIKE_TYPE_DYNAMIC = 1;

    //点赞行为类型
    public final static int DO_LIKE_ACTION_TYPE_DO = 0;         //点赞
    /**
     * The like action uses 0 for doing and 1 for cancelling, while the follow action below uses 1
     * and 2; the two encodings must not be mixed.
     */
    public final static int DO_LIKE_ACTION_TYPE_CANCEL = 1;     //取消点赞


    //From预览页面
    public final static int RESULT_CODE_FROM_PREVIEW = 111;
    public final static String PREVIEW_FROM_DYNAMIC_LIST = "dynamic_list";
    public final static String PREVIEW_FROM_DYNAMIC_DETAILS = "dynamic_details";
    public final static String PREVIEW_FROM_DYNAMIC_COMMENT = "dynamic_comment";

    //草稿
    public final static String SP_DRAFT_TEXT = "draft_text";
    public final static String SP_DRAFT_VIDEO = "draft_video";
    public final static String SP_DRAFT_PHOTO = "draft_photo";

    /**
     * Mutable and static, so its value is shared by every screen that reads or writes it for the
     * life of the process.
     */
    public static int currentReplyLikeIndex = 0;

    //定义是否第一次进入照片处理逻辑
    public final static String SP_DYNAMIC_FIRST_PHOTO = "sp_dynamic_first_photo";

    //标记更新状态模式-本地动态
    public final static int MODIFY_STATUS_BY_DYNAMIC = 1;
    //标记更新状态模式-本地评论
    public final static int MODIFY_STATUS_BY_REPLY = 2;

    //动态类型-文字
    public final static int TOPIC_TYPE_TEXT = 1;
    //动态类型-照片
    public final static int TOPIC_TYPE_PHOTO = 2;
    //动态类型-视频
    public final static int TOPIC_TYPE_VIDEO = 3;

    //动态来源页面
    public final static int ACTION_DIALOG_FROM_PUBLISH = 0;     //来自动态列表及动态个人页
    public final static int ACTION_DIALOG_FROM_DETAILS = 1;     //来自单个动态详情

    //动态状态
    public final static int TOPIC_STATUS_BY_SQUARE = 1;
    public final static int TOPIC_STATUS_BY_HOME_PAGE = 2;
    public final static int TOPIC_STATUS_BY_MINE = 3;

    //红点样式
    public final static int RED_STYLE_POINT = 0;
    public final static int RED_STYLE_NUM = 1;
    public final static int RED_STYLE_WORD = 2;

    //广场配置
    public static final String SQUARE_CONFIG = "square_config";

    //动态错误码
    public static final int ERROR_CODE_DYNAMIC_GONE = 770101;
    public static final int ERROR_CODE_TOPIC_STATUS = 770105;
    public static final int ERROR_CODE_ACCOUNT_LIMIT = 770106;
    public static final int ERROR_CODE_COMMENT_LIMIT = 770107;
    //获取动态tab小红点时间
    public static final String SQUARE_GET_TAB_RED_TIME = "square_get_tab_red_time";

    //关注请求参数
    public static final int DO_FOLLOW_ACTION_TYPE_DO = 1;
    /**
     * Follow request values: 1 follows and 2 cancels.
     */
    public static final int DO_FOLLOw_ACTION_TYPE_CANCEL = 2;

    public static final String SQUARE_TRENDS_NOTICE = "square_trends_notice"; //广场动态：最新信息

    //视频缩略图保存路径
    public static String videoThumbnailPath = AppTools.getImageCachePath() + File.separator + "videoThumbnail.jpeg";

}
