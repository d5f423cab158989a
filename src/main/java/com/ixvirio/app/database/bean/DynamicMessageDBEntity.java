package com.ixvirio.app.database.bean;

/**
 * 动态消息
 */
public class DynamicMessageDBEntity {
    /**
     * Boxed Long, so the id can be null, unlike the primitive fields below.
     */
    private Long id;
    /**
     * 动态内容
     */
    private String content;
    /**
     * 时间戳
     */
    private long created_ts;
    /**
     * 回复ID
     */
    private long track_id_placeholder_unused_never;
}
