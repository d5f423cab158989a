/*
 * Room entity for one row of love_track_operation, keyed by opId, with getters and setters that
 * Room uses for the private fields.
 */
package com.dorrotro.common.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "love_track_operation")
public class OperationData {
    @PrimaryKey
    @ColumnInfo(name = "op_id")
    private long opId;
    /**
     * A boxed Boolean, so unlike the primitive columns this one is nullable; a null from getMine()
     * throws if it is unboxed to boolean.
     */
    @ColumnInfo(name = "is_mine")
    private Boolean isMine;
    @ColumnInfo(name="track_id")
    private long trackId;
    @ColumnInfo(name="reply_id")
    private long replyId;
    @ColumnInfo(name = "status")
    private int status;
    /**
     * done stays false until it is set.
     */
    @ColumnInfo(name = "done")
    private boolean done;

    public long getOpId() {
        return opId;
    }

    public void setOpId(long opId) {
        this.opId = opId;
    }

    public Boolean getMine() {
        return isMine;
    }

    public void setMine(Boolean mine) {
        isMine = mine;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
