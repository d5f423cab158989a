/*
 * Holds disk cache sizes, cache keys for upload tokens and the codes for how a relationship
 * changed. Each cache size is 256 * 1024 * 1024 = 268,435,456 bytes, which still fits in an int.
 */
package com.dorrotro.common.constant;

public final class CacheConstant {

    private CacheConstant() {}

    /** Client端 图片缓存大小 单位：byte - 256M */
    public static final int IMAGE_DISK_CACHE_SIZE = 256 * 1024 * 1024;

    /** Client端 文件(如聊天文件) 图片缓存大小 单位：byte - 256M */
    public static final int FILE_DISK_CACHE_SIZE  = 256 * 1024 * 1024;


    /**
     * 上传凭证 KEY - 游客
     */
    public static final String CACHE_KEY_UPLOAD_GUEST_TOKEN = "guest_upload_token";

    public static final String CACHE_KEY_UPLOAD_GUEST_ZONE = "upload_token_zone";

    /**
     * 上传凭证 KEY - 正式用户
     */
    public static final String CACHE_KEY_UPLOAD_USER_TOKEN  = "user_upload_token";

    /**
     * 关系变化类型
     */

    public static final String RELATION_TYPE_KEY = "relation_change_type_key";

    /**
     * These are the values stored under RELATION_TYPE_KEY. The four codes 0 to 3 must stay
     * distinct, and 2 marks a change of unknown kind.
     */
    public static final int RELATION_TYPE_CONNECT = 0;
    public static final int RELATION_TYPE_BREAK_MYSELF = 1;
    public static final int RELATION_TYPE_UNKNOW = 2;
    public static final int RELATION_TYPE_BREAK_OTHER = 3;

}
