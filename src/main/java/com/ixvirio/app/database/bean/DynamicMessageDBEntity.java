/*
 * Holds one record's fields as a mutable bean with a getter and setter per field and no logic of
 * its own; DaoSession registers this class with DynamicMessageDBEntityDao, which reads and writes
 * these fields.
 */
package com.ixvirio.app.database.bean;

/**
 * 动态消息
 */
public class DynamicMessageDBEntity {
    /**
     * Boxed so it can stay null until a row id is assigned, unlike the primitive fields below,
     * which default to 0 or false when unset and can never be null.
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
    private long track_id;
    private int reply_to_uid;
    private boolean reply_to_lover;
    /**
     * The only field besides content that may be null, so readers must handle a missing source.
     */
    private String source;
    private boolean is_mine;
    private int delete_status;
    private int data_type;
    private long reply_id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated_ts() {
        return created_ts;
    }

    public void setCreated_ts(long created_ts) {
        this.created_ts = created_ts;
    }

    public long getTrack_id_placeholder_unused_never() {
        return track_id_placeholder_unused_never;
    }

    public void setTrack_id_placeholder_unused_never(long track_id_placeholder_unused_never) {
        this.track_id_placeholder_unused_never = track_id_placeholder_unused_never;
    }

    public long getTrack_id() {
        return track_id;
    }

    public void setTrack_id(long track_id) {
        this.track_id = track_id;
    }

    public int getReply_to_uid() {
        return reply_to_uid;
    }

    public void setReply_to_uid(int reply_to_uid) {
        this.reply_to_uid = reply_to_uid;
    }

    /**
     * Boolean accessors put the is prefix in front of the field name as it stands, giving
     * isReply_to_lover here and isIs_mine below.
     */
    public boolean isReply_to_lover() {
        return reply_to_lover;
    }

    public void setReply_to_lover(boolean reply_to_lover) {
        this.reply_to_lover = reply_to_lover;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isIs_mine() {
        return is_mine;
    }

    public void setIs_mine(boolean is_mine) {
        this.is_mine = is_mine;
    }

    /**
     * Stored and returned as given; no range is checked, so any int, including negatives, passes
     * through unchanged.
     */
    public int getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(int delete_status) {
        this.delete_status = delete_status;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    /**
     * A plain long, so an unset reply id reads as 0 rather than null.
     */
    public long getReply_id() {
        return reply_id;
    }

    public void setReply_id(long reply_id) {
        this.reply_id = reply_id;
    }
}
