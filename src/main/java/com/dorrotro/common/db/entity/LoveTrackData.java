/*
 * Room entity that maps one row of the love_track table, keyed by trackId. Every column is backed
 * by a private field with a matching getter and setter, and Room reads and writes the row through
 * these. The class holds no logic, so any rule about what the flags or type codes mean lives in
 * the code that uses it.
 */
package com.dorrotro.common.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "love_track")
public class LoveTrackData {
    /**
     * A plain primary key without autoGenerate, so the caller must set it before inserting; two
     * rows left at the default 0 share one key and collide on insert.
     */
    @PrimaryKey
    @ColumnInfo(name = "track_id")
    private long trackId;
    /**
     * Room makes this column NOT NULL, so inserting a row whose date was never set fails.
     */
    @ColumnInfo(name = "date")
    @NonNull
    private String date;
    /**
     * group is an SQL keyword. Room quotes the column in the SQL it generates, but hand-written
     * queries must quote it too.
     */
    @ColumnInfo(name = "group")
    private String group;
    @ColumnInfo(name = "icon_url")
    private String iconUrl;
    /**
     * Room stores each boolean column as an integer, 1 for true and 0 for false, so queries that
     * filter on these flags compare against those numbers.
     */
    @ColumnInfo(name = "is_mine")
    private boolean isMine;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "source")
    private String source;
    @ColumnInfo(name = "jump_protocol")
    private String jumpProtocol;
    @ColumnInfo(name = "create_ts")
    private long createTs;
    /**
     * dataType and trackType are raw integer codes, and nothing in this class restricts or names
     * their values.
     */
    @ColumnInfo(name = "data_type")
    private int dataType;

    @ColumnInfo(name = "track_type")
    private int trackType;

    @ColumnInfo(name = "data")
    private String data;

    @ColumnInfo(name = "is_new")
    private boolean isNew;

    @ColumnInfo(name = "content_deleted")
    private boolean contentDeleted;

    @ColumnInfo(name = "allow_comment")
    private boolean allowComment;

    @ColumnInfo(name = "is_user_delete")
    private boolean isUserDelete;

    @ColumnInfo(name = "is_lover_delete")
    private boolean isLoverDelete;

    /**
     * These getters and setters only copy values and check nothing, so invalid or null values
     * reach the database unchanged.
     */
    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isContentDeleted() {
        return contentDeleted;
    }

    public void setContentDeleted(boolean contentDeleted) {
        this.contentDeleted = contentDeleted;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public long getCreateTs() {
        return createTs;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isUserDelete() {
        return isUserDelete;
    }

    public void setUserDelete(boolean userDelete) {
        isUserDelete = userDelete;
    }

    public boolean isLoverDelete() {
        return isLoverDelete;
    }

    public void setLoverDelete(boolean loverDelete) {
        isLoverDelete = loverDelete;
    }
}
