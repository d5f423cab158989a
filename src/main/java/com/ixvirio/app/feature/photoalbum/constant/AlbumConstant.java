package com.ixvirio.app.feature.photoalbum.constant;

/**
 * 相册 静态变量
 */

public class AlbumConstant {
    //相册页面与相册详情页面传值Key
    public static final String KEY_CURRENTINDEX = "current_position_index";

    //从相册过来、去相册 传值Key
    public static final String KEY_ALBUMSTATUS = "albumstatus";

    //从相册过来、去相册 传值Value 编辑模式
    public static final String EDIT_FLAG = "edit";

    //从相册过来、去相册 传值Value 正常模式
    public static final String NORMAL_FLAG = "normal";

    //发送广播 传值Key
    public static final String KEY_DELETEPHOTO = "delete_photo";

    //最大可上传图片数
    public static final int ALBUM_MAX_IMAGE_SELECTED_SIZE = 20;

    //编辑状态，跳转下一页面的请求码
    public static final int REQUESTCODE_POST = 1;

    //编辑状态，跳转预览页面的请求码
    public static final int REQUESTCODE_PREVIEW = 2;

    //垃圾相册恢复页面的请求码
    public static final int REQUESTCODE_RESTORE = 3;

    //相册 编辑
    public static final String KEY_PHOTOSIZE = "photosize";
}
