/*
 * A plain mutable holder for one couple's summary. It holds the item model list, a lovingTime
 * long, header and footer text, both partners' names and avatars, ids, a photo URL, a last-update
 * timestamp and five int counters. Each getter and setter returns or stores its field unchanged,
 * and nothing is derived. Unlike HomeDynamicModel, it does not implement Serializable.
 */
package com.ixvirio.app.presentation.home.model;

import java.util.List;

public class HomeMainCoupleInfoModel {
    /**
     * coupleItemInfo
     */
    private List<HomeMainCoupleItemInfoModel> homeMainCoupleItemInfoModelList;

    /**
     * loveTime
     */
    private long lovingTime;

    /**
     * 标题文案
     */
    private String header;

    /**
     * 底部文案
     */
    private String footer;

    /**
     * 我的头像
     */
    private String myAvatar;

    /**
     * 情人头像
     */
    private String loverAvatar;

    /**
     * 我的名字
     */
    private String myName;

    /**
     * 情人名字
     */
    private String loverName;

    /**
     * 情人Id
     */
    private String loverId;

    /**
     * 私密情头
     */
    private String couplePhotoUrl;

    /**
     * uid is a String, as is loverId, so the ids are compared as text rather than as numbers.
     */
    private String uid;

    /**
     * 情侣最近一次内容的时间戳
     */
    private long lastUpdateTs;

    /**
     * 消息数量
     */
    private int messageCount;

    /**
     * 照片数量
     */
    private int photoCount;

    /**
     * 纪念日数量
     */
    private int anniversaryCount;

    /**
     * 爱情日记数量
     */
    private int dairyCount;

    /**
     * 小恩爱距离
     */
    private int distanceCount;

    /**
     * Returns the stored list reference itself, or null if setHomeMainCoupleItemInfoModelList was
     * never called.
     */
    public List<HomeMainCoupleItemInfoModel> getHomeMainCoupleItemInfoModelList() {
        return homeMainCoupleItemInfoModelList;
    }

    public void setHomeMainCoupleItemInfoModelList(List<HomeMainCoupleItemInfoModel> homeMainCoupleItemInfoModelList) {
        this.homeMainCoupleItemInfoModelList = homeMainCoupleItemInfoModelList;
    }

    /**
     * A long that stays 0 until set, so an unset value reads as 0.
     */
    public long getLovingTime() {
        return lovingTime;
    }

    public void setLovingTime(long lovingTime) {
        this.lovingTime = lovingTime;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getMyAvatar() {
        return myAvatar;
    }

    public void setMyAvatar(String myAvatar) {
        this.myAvatar = myAvatar;
    }

    public String getLoverAvatar() {
        return loverAvatar;
    }

    public void setLoverAvatar(String loverAvatar) {
        this.loverAvatar = loverAvatar;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getLoverName() {
        return loverName;
    }

    public void setLoverName(String loverName) {
        this.loverName = loverName;
    }

    public String getLoverId() {
        return loverId;
    }

    public void setLoverId(String loverId) {
        this.loverId = loverId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * This setter is declared before its getter. The pair still works the same way as the others.
     */
    public void setCouplePhotoUrl(String couplePhotoUrl) {
        this.couplePhotoUrl = couplePhotoUrl;
    }

    public String getCouplePhotoUrl() {
        return couplePhotoUrl;
    }

    /**
     * lastUpdateTs is a long defaulting to 0 and is stored exactly as given.
     */
    public long getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(long lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    /**
     * The counters are ints that default to 0. A counter that was never set reads the same as a
     * real count of zero.
     */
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

    /**
     * The getter and setter follow the field's spelling dairyCount, so callers must use
     * getDairyCount and setDairyCount.
     */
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
