/*
 * Shared constants for the photo picker: integer codes for actions, picker modes and where a call
 * came from, and the string keys under which picker values are stored and read back.
 */
package com.ixvirio.app.feature.photopicker.constant;

public class PhotoPickerConstant {
    /**
     * Same value as IMAGE_PICKER_SINGLE_MODE, so codes from different groups must not be compared
     * with each other.
     */
    public static final int ACTION_CODE_PREVIEW = 0x01;

    public static final int IMAGE_ITEM_INVALID = -1;
    public static final int FROM_PREVIEW_ALL = 0x04;

    /**
     * Zero is also the default of an unset int, so an absent mode reads as multi-select.
     */
    public static final int IMAGE_PICKER_MULTISELECT_MODE = 0x00;
    public static final int IMAGE_PICKER_SINGLE_MODE = 0x01;

    public static final String KEY_IMAGE_PICKER_MODE = "image_picker_mode";
    public static final String KEY_IMAGE_URLS = "mImageUrls";
    public static final String KEY_IMAGE_SELECT_LIST = "image_select_map";
    public static final String KEY_SELECTED_COUNT = "selected_count";
    public static final String KEY_ORIGINAL_FLAG = "original_flag";
    public static final String KEY_FROM = "from";
    public static final String KEY_IMAGE_URL_ORIGIN = "image_url_origin";
    public static final String KEY_SELECTED_IMAGE_URL = "selected_image_url";
    public static final String KEY_ACTION_BACK = "action_back";
    public static final String KEY_MAX_SELECTED_SIZE = "max_selected_size";
    public static final String KEY_SINGLE_PREVIEW_FLAG = "single_preview";
}
