/*
 * Holds the Intent extra keys shared between the preview screen and its callers, plus the two item
 * layout type values that PreviewActivity reads to choose which page layout its adapter inflates.
 */
package com.ixvirio.app.feature.photopreview.constant;

public class PreviewConstant {
    public final static String KEY_POSITION = "position";
    public final static String KEY_SHOW_ORIGIN = "show_origin";
    public final static String KEY_SHOW_INDEX_DOT = "show_index_dot";
    public final static String KEY_IMAGE_URLS = "mImageUrls";
    public static final String KEY_IMAGE_URL_INDEX = "image_url_index";
    public final static String KEY_SHOULD_CHOOSE_ORIGIN = "SHOULD_CHOOSE_ORIGIN";
    public final static String KEY_INT_ITEM_LAYOUT_TYPE = "key_int_item_layout_type";
    /**
     * Default when the layout type extra is absent; any value other than 1 also selects the photo
     * view layout.
     */
    public static final int ITEM_LAYOUT_TYPE_PHOTOVIEW = 0;
    public static final int ITEM_LAYOUT_TYPE_LARGEIMAGEVIEW = 1;
    public final static String KEY_SHOW_DELETE_BUTTON = "showDeleteButton";
    public static final String KEY_IMAGE_TRANSFER_TYPE_RXBUS = "image_transfer_type_rxbus";
    public static final String KEY_IMAGE_TRANSFER_TYPE = "image_transfer_type";
}
