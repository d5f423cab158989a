/*
 * String keys and an int sentinel shared across the domain layer, used as parameter names in maps
 * such as UseCaseParams. PrivacyDownloadUseCase reads the three KEY_DOWNLOAD_ entries, so the
 * values a caller stores and the names that use case looks up must stay identical.
 */
package com.ixvirio.app.domain.components;

public class Constant {
    /**
     * LOVER_ID and KEY_LOVER_ID further down hold the same text "lover_id", so either constant
     * finds the same map entry.
     */
    public final static String LOVER_ID = "lover_id";
    public final static String REPLY_TO_ID = "reply_to_id";
    public final static String REPLY_CONTENT = "reply_content";
    public final static String EVENT_ID = "event_id";
    public final static String TOPIC_ID = "topic_id";
    public final static String NOTIFICATION_ID = "notification_id";

    /**
     * Int sentinel for an id field; compare against this constant instead of writing -1 inline.
     */
    public static final int INVALID_ID = -1;

    public static final String KEY_CATEGORY_ID = "category_id";
    public static final String KEY_CATEGORY_FIRST_LOAD = "category_first_load";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ARTICLE_ID = "article_id";
    public static final String KEY_PATH_LIST = "pathList";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_SHARE_TYPE = "share_type";
    public static final String KEY_SHARE_CHANNEL = "share_channel";
    public static final String KEY_SHARE_ID = "share_id";
    public static final String KEY_PROFILE_NICKNAME = "nickname";
    public static final String KEY_PROFILE_GENDER = "gender";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_PATH = "path";
    public static final String KEY_LAST_TS = "last_ts";
    public static final String KEY_OFFSET = "offset";
    public static final String KEY_LIMIT = "limit";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_FORCE_RETURN = "force_return";
    public static final String KEY_EXT_INFO = "ext_info";
    /**
     * Same value as LOVER_ID, so changing one without the other makes the two constants name
     * different entries.
     */
    public static final String KEY_LOVER_ID = "lover_id";
    public static final String KEY_STICKER_ID = "sticker_id";
    public static final String KEY_LAST_PRIVATE_ID = "last_private_id";
    public static final String KEY_STICKER_DATA = "sticker_data";

    /**
     * The sticker zip keys name a URL and a local file path for the same sticker archive.
     */
    public static final String KEY_STICKER_ZIP_URL = "sticker_zip_url";
    public static final String KEY_STICKER_ZIP_FILE_PATH = "sticker_zip_file_path";
    public static final String KEY_NEED_COMPRESS = "need_compress";
    /**
     * The download URL, the file path and the privacy key are read under these names in
     * PrivacyDownloadUseCase; renaming a value here changes which entry it fetches.
     */
    public static final String KEY_DOWNLOAD_URL = "download_url";
    public static final String KEY_DOWNLOAD_FILE_PATH = "download_file_path";
    public static final String KEY_DOWNLOAD_PRIVACY_KEY = "download_privacy_key";

    /**
     * 上一次更新时间
     */
    public static final String KEY_LAST_UPDATA_AT = "last_updated_at";

    /**上一次导入记录时间**/
    public static final String KEY_LAST_IMPORT_TS = "last_import_ts";


    public static final String KEY_FACE_COLLECTION_DEL_URLS = "face_collection_del_urls";
}
