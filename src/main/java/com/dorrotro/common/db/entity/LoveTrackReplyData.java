/*
 * Maps one row of love_track_reply, the local copy of a reply to a love-track item, as a Room bean
 * of flags, text and a creation time. reply_id is a plain primary key, not generated, so each
 * reply carries its own id, and two replies with one id cannot both be stored.
 */
package com.dorrotro.common.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A reply to a love-track item; rows point at love_track only by the track_id value. is_mine
 * is a boxed Boolean, so the column is nullable.
 */
@Entity(tableName = "love_track_reply")
public class LoveTrackReplyData {
    @PrimaryKey
    @ColumnInfo(name = "reply_id")
    private long replyId;
    /**
     * No foreign key is declared, so deleting a love_track row leaves its replies in place;
     * removing them has to go by this track_id.
     */
    @ColumnInfo(name = "track_id")
    private long trackId;
    /**
     * The primitive flags are stored as NOT NULL 0 or 1 integers and read back as false when 0.
     */
    @ColumnInfo(name = "reply_to_lover")
    private boolean replyToLover;
    /**
     * Only this flag can also hold NULL; getMine then returns null, and unboxing that into a
     * boolean throws NullPointerException.
     */
    @ColumnInfo(name = "is_mine")
    private Boolean isMine;
    @ColumnInfo(name = "content")
    private String content;
    @ColumnInfo(name = "is_delete")
    private boolean isDelete;
    @ColumnInfo(name = "is_new")
    private boolean isNew;
    @ColumnInfo(name = "is_clear")
    private boolean isClear;
    @ColumnInfo(name = "create_ts")
    private long createTs;

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public boolean isReplyToLover() {
        return replyToLover;
    }

    public void setReplyToLover(boolean replyToLover) {
        this.replyToLover = replyToLover;
    }

    public Boolean getMine() {
        return isMine;
    }

    public void setMine(Boolean isMine) {
        this.isMine = isMine;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean isClear) {
        this.isClear = isClear;
    }

    public long getCreateTs() {
        return createTs;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }
}
