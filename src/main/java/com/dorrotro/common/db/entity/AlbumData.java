/*
 * Maps one row of the album table, one photo per row, as a Room bean with a getter and setter per
 * column. The key is not generated, so the caller sets the server id before inserting, and two
 * photos with one id cannot both be stored.
 */
package com.dorrotro.common.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A photo of the couple album as cached on the device; the id is the server's.
 */
@Entity(tableName = "album")
public class AlbumData {
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;
    @ColumnInfo(name = "width")
    private int width;
    /**
     * The column is is_origin while the field and accessors use origin; Room pairs getOrigin and
     * setOrigin with the field and stores the boolean as 0 or 1.
     */
    @ColumnInfo(name = "is_origin")
    private boolean origin;
    @ColumnInfo(name = "height")
    private int height;
    @ColumnInfo(name = "size")
    private int size;
    @ColumnInfo(name = "group_id")
    private long groupId;
    /**
     * The Strings url and feeling map to nullable TEXT columns; the primitive fields map to NOT
     * NULL columns and are 0 in a new object.
     */
    @ColumnInfo(name = "url")
    private String url;
    @ColumnInfo(name = "feeling")
    private String feeling;
    @ColumnInfo(name = "created_ts")
    private long createdTs;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean getOrigin() {
        return origin;
    }

    public void setOrigin(boolean origin) {
        this.origin = origin;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFeeling() {
        return feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }
}
