/*
 * Holds the intent extra keys, the request code and the preview-mode values shared by the album
 * screen and its callers, plus a helper that reads the selected image paths back from a result
 * intent.
 */
package com.ixvirio.localalbum.tool;

import android.content.Intent;

/**
 * @desc 相册入口
 */

public final class LocalAlbum {
    /**
     * Cannot be instantiated; all of its members are static.
     */
    private LocalAlbum() {
    }

    //单选选择照片限定
    public static final String KEY_SINGLE_SELECT_MODE = "single_mode";//true 单选 false 多选
    //多选条件限定
    public static final String KEY_SELECT_LIMIT = "image_count";//选择图片数
    public static final String KEY_NEED_PREVIEW = "need_preview";//是否需要预览

    public static final String KEY_IS_ORIGINAL = "is_original";//是否选择原图
    public static final String KEY_NEED_ORIGINAL_ALL = "need_original_all";
    public static final String KEY_NEED_ORIGINAL_IMAGE = "need_original_image";

    //返回图片集合
    public static final String KEY_ORIGINAL_IMAGES = "original_images";
    public static final String KEY_SELECTED_IMG = "selected_img";

    //底部按钮文案 如"确定"或"发送"
    public static final String KEY_ENTER_BTN_TEXT = "enter_btn_text";

    //启动相册
    public static final int CODE_SELECT_IMG = 2732; // 调转相册


    /**
     * Intent.getStringArrayExtra returns null when no string array is stored under
     * KEY_SELECTED_IMG.
     */
    public static String[] getSelectedImg(Intent data) {
        return data.getStringArrayExtra(KEY_SELECTED_IMG);
    }

    /**
     * 进入预览模式
     */
    public interface PreviewFrom {
        /**
         * Preview-mode values; each one is a distinct int, from 0 to 3.
         */
        int def = 0; //默认
        int multiSelect = 1; // 多选
        int singleSelect = 2; // 单选
        int download = 3;
    }
}
