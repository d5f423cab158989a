/*
 * Holds the home screen's couple summary from a response: header and footer text, a list of item
 * entries, an update timestamp and several counts. Gson maps each annotated key to a field, but
 * several field names differ from their keys, so a search by key name will not find them. Every
 * field has a getter and a setter, so the object can be adjusted after loading.
 */
package com.ixvirio.app.data.entity.home.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 主界面上半部分备注、照片、消息以及通知个数
 */
public class HomeMainCoupleInfoEntity {

    @SerializedName("header")
    private String header;
    @SerializedName("footer")
    private String footer;

    /**
     * Bound to the item_info_list key; null when that key is absent.
     */
    @SerializedName("item_info_list")
    private List<HomeMainCoupleItemInfoEntity> CoupleItemInfoList;

    @SerializedName("last_update_ts")
    private long lastUpdateTs;
    /**
     * Key msg_count fills messageCount.
     */
    @SerializedName("msg_count")
    private int messageCount;
    @SerializedName("photo_count")
    private int photoCount;
    /**
     * Key reminder_count fills anniversaryCount, and key note_count below fills dairyCount.
     */
    @SerializedName("reminder_count")
    private int anniversaryCount;
    @SerializedName("note_count")
    private int dairyCount;
    /**
     * Key distance_count fills distanceCount; like the other counts, it stays 0 when its key is
     * missing.
     */
    @SerializedName("distance_count")
    private int distanceCount;

    public List<HomeMainCoupleItemInfoEntity> getCoupleItemInfoList() {
        return CoupleItemInfoList;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setCoupleItemInfoList(List<HomeMainCoupleItemInfoEntity> CoupleItemInfoList) {
        this.CoupleItemInfoList = CoupleItemInfoList;
    }

    public long getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(long lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public int getAnniversaryCount() {
        return anniversaryCount;
    }

    public void setAnniversaryCount(int anniversaryCount) {
        this.anniversaryCount = anniversaryCount;
    }

    public int getDairyCount() {
        return dairyCount;
    }

    public void setDairyCount(int dairyCount) {
        this.dairyCount = dairyCount;
    }

    public int getDistanceCount() {
        return distanceCount;
    }

    public void setDistanceCount(int distanceCount) {
        this.distanceCount = distanceCount;
    }
}
