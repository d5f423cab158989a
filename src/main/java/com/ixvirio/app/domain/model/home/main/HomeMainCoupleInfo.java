/*
 * Holds a couple's home summary: header and footer text, a list of item entries, a last update
 * time, and five counters for messages, photos, anniversaries, diaries and distance. It is a plain
 * container: the counters default to 0, and the text and list default to null until set.
 */
package com.ixvirio.app.domain.model.home.main;

import java.util.List;

public class HomeMainCoupleInfo {

    private String footer;
    private String header;
    /**
     * The field name starts with a capital letter, so the setter assigns it without this. Renaming
     * the field means changing both accessors and toString together.
     */
    private List<HomeMainCoupleItemInfo> CoupleItemInfoList;
    /**
     * Defaults to 0 when never set, which callers cannot tell apart from an explicit zero
     * timestamp.
     */
    private long lastUpdateTs;

    private int messageCount;
    private int photoCount;
    private int anniversaryCount;
    private int dairyCount;
    private int distanceCount;

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<HomeMainCoupleItemInfo> getCoupleItemInfoList() {
        return CoupleItemInfoList;
    }

    public void setCoupleItemInfoList(List<HomeMainCoupleItemInfo> coupleItemInfoList) {
        CoupleItemInfoList = coupleItemInfoList;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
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

    /**
     * Concatenates every field. The list is rendered through its own toString, which calls each
     * item's toString, and null text or a null list prints as null.
     */
    @Override
    public String toString() {
        return "HomeMainCoupleInfo{" +
                "footer='" + footer + '\'' +
                ", header='" + header + '\'' +
                ", CoupleItemInfoList=" + CoupleItemInfoList +
                ", lastUpdateTs=" + lastUpdateTs +
                ", messageCount=" + messageCount +
                ", photoCount=" + photoCount +
                ", anniversaryCount=" + anniversaryCount +
                ", dairyCount=" + dairyCount +
                ", distanceCount=" + distanceCount +
                '}';
    }
}
