/*
 * One timeline group of an album as mapped by Gson: its image_groups list, a created_ts value, a
 * feeling string and a group_id.
 */
package com.ixvirio.app.data.entity.album;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlbumGroupEntity {
    @SerializedName("image_groups")
    private ArrayList<AlbumImageEntity> albumImageEntity;

    /**
     * Unlike the other fields it has a getter but no setter, so in this class only deserialization
     * sets it; it stays 0 when created_ts is absent.
     */
    @SerializedName("created_ts")
    private long createdTs;

    @SerializedName("feeling")
    private String feeling;

    @SerializedName("group_id")
    private long groupId;

    public ArrayList<AlbumImageEntity> getAlbumImageEntity() {
        return albumImageEntity;
    }

    public void setAlbumImageEntity(ArrayList<AlbumImageEntity> albumImageEntity) {
        this.albumImageEntity = albumImageEntity;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public String getFeeling() {
        return feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

}
