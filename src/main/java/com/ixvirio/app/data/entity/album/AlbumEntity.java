/*
 * Top-level album payload that Gson fills from JSON, pairing the capacity_info object with the
 * timelines array of groups; either getter returns null when its key is missing from the response.
 */
package com.ixvirio.app.data.entity.album;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlbumEntity {

    @SerializedName("capacity_info")
    private AlbumCapacityEntity capacityInfo;

    @SerializedName("timelines")
    private ArrayList<AlbumGroupEntity> timeLines;

    public AlbumCapacityEntity getCapacityInfo() {
        return capacityInfo;
    }

    public void setCapacityInfo(AlbumCapacityEntity capacityInfo) {
        this.capacityInfo = capacityInfo;
    }

    public ArrayList<AlbumGroupEntity> getTimeLines() {
        return timeLines;
    }

    public void setTimeLines(ArrayList<AlbumGroupEntity> timeLines) {
        this.timeLines = timeLines;
    }
}
