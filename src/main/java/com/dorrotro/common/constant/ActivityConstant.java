/*
 * Holds the int request codes that show which returned screen result is being handled: 1 and 2 for
 * the two confession requests, then 0x113 to 0x116 (275 to 278) for camera, file and crop picks
 * and the icon sort page. Codes handled together must differ.
 */
package com.dorrotro.common.constant;

public class ActivityConstant {

    /**
     * 交友告白请求码
     */
    public static final int GAME_REQCODE_TO_CONFESS = 1;

    /**
     * 聊天告白请求码
     */
    public static final int CHAT_REQCODE_TO_CONFESS = 2;

    /**
     * 相机选择请求返回码
     */
    public static final int CAMERA_REQCODE_SELECT = 0x113;

    /**
     * 文件选择请求返回码
     */
    public static final int EXPLORER_REQCODE_SELECT = 0X114;

    /**
     * 裁剪选择请求返回码
     */
    public static final int CROP_REQCODE_SELECT = 0X115;

    /**
     * 跳转图标排序页面
     */
    public static final int REQUEST_CODE_TO_ICON_SORT = 0X116;

    private ActivityConstant(){}

}
