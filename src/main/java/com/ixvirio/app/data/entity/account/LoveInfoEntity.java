/*
 * Gson mapping of an account payload: unprefixed user fields such as nickname, avatar, coin,
 * diamond and online_time sit beside lover-prefixed identity, contact, device and registration
 * fields, plus a nested FunStatusEntity under fun_status. Each field is filled by reflection from
 * the key in its annotation, and each has a plain getter and setter. A key missing from the JSON
 * leaves null for strings and objects and 0 for numbers. Timestamps are split between long and int
 * fields, which sets how large a value each can hold.
 */
package com.ixvirio.app.data.entity.account;

import com.google.gson.annotations.SerializedName;

/**
 * 获取cp的账号信息 实体类
 */
public class LoveInfoEntity {

    /**
     * A plain string; an absent key leaves it null.
     */
    @SerializedName("couple_photo")
    private String couplePhoto;

    /**
     * em_username, em_lover_username and em_password arrive together as plain strings and are
     * stored exactly as received; nothing here checks or transforms them.
     */
    @SerializedName("em_username")
    private String emUsername;

    @SerializedName("em_lover_username")
    private String emLoverUsername;

    @SerializedName("em_password")
    private String emPassword;

    /**
     * An int, not a boolean. Gson expects a JSON number here, and a true or false literal makes
     * the parse fail.
     */
    @SerializedName("is_couple_username")
    private int isCoupleUsername;

    /**
     * lover_uid is an int; when the key is absent it reads as 0, so 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("lover_uid")
    private int loverUid;

    @SerializedName("lover_username")
    private String loverUsername;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("lover_avatar")
    private String loverAvatar;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("lover_nickname")
    private String loverNickname;

    /**
     * Three separate nickname fields (sina, qq and wx) are kept next to lover_nickname; nothing
     * here picks one over the others.
     */
    @SerializedName("lover_sina_nickname")
    private String loverSinaNickname;

    @SerializedName("lover_qq_nickname")
    private String loverQQNickname;

    @SerializedName("lover_wx_nickname")
    private String loverWXNickname;

    /**
     * love_time, first_together_ts and lover_regist_ts are long, so values above 2147483647 fit.
     * The int fields vip_expire, online_time and lover_online_time cannot hold such values, and
     * Gson fails the parse instead of wrapping.
     */
    @SerializedName("love_time")
    private long loveTime;

    @SerializedName("coin")
    private int coin;

    @SerializedName("diamond")
    private int diamond;

    /**
     * vip_expire is an int; a JSON number above 2147483647 makes Gson's parse fail rather than
     * overflow.
     */
    @SerializedName("vip_expire")
    private int vipExpire;

    @SerializedName("first_together_ts")
    private long firstTogetherTs;

    /**
     * lover_phone and lover_email are kept as raw strings with no format check.
     */
    @SerializedName("lover_phone")
    private String loverPhone;

    @SerializedName("lover_email")
    private String loverEmail;

    @SerializedName("lover_regist_ts")
    private long loverRegistTs;

    /**
     * lover_online_time and online_time are ints with no unit stated here; absent keys leave 0.
     */
    @SerializedName("lover_online_time")
    private int loverOnlineTime;

    @SerializedName("online_time")
    private int onlineTime;

    /**
     * The lover's app, device and channel descriptors are raw strings that are parsed and returned
     * as is.
     */
    @SerializedName("lover_app_ver")
    private String loverAppVer;

    @SerializedName("lover_device_ver")
    private String loverDeviceVer;

    @SerializedName("lover_device_os")
    private String loverDeviceOS;

    @SerializedName("lover_app_channel")
    private String loverAppChannel;

    @SerializedName("lover_device_jb")
    private String loverDeviceJb;

    @SerializedName("lover_ip")
    private String loverIp;

    /**
     * Parsed with FunStatusEntity's own mapping. It is null when fun_status is absent or JSON
     * null, so callers must check it before reading the -1 defaults inside.
     */
    @SerializedName("fun_status")
    private FunStatusEntity funStatus;

    /**
     * Returns the nested object itself, so changes made through it show up in this entity too.
     */
    public FunStatusEntity getFunStatus() {
        return funStatus;
    }

    public void setFunStatus(FunStatusEntity funStatus) {
        this.funStatus = funStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getCouplePhoto() {
        return couplePhoto;
    }

    public void setCouplePhoto(String couplePhoto) {
        this.couplePhoto = couplePhoto;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getEmLoverUsername() {
        return emLoverUsername;
    }

    public void setEmLoverUsername(String emLoverUsername) {
        this.emLoverUsername = emLoverUsername;
    }

    public String getEmPassword() {
        return emPassword;
    }

    public void setEmPassword(String emPassword) {
        this.emPassword = emPassword;
    }

    public String getEmUsername() {
        return emUsername;
    }

    public void setEmUsername(String emUsername) {
        this.emUsername = emUsername;
    }

    public long getFirstTogetherTs() {
        return firstTogetherTs;
    }

    public void setFirstTogetherTs(long firstTogetherTs) {
        this.firstTogetherTs = firstTogetherTs;
    }

    public int getIsCoupleUsername() {
        return isCoupleUsername;
    }

    public void setIsCoupleUsername(int isCoupleUsername) {
        this.isCoupleUsername = isCoupleUsername;
    }

    public long getLoveTime() {
        return loveTime;
    }

    public void setLoveTime(long loveTime) {
        this.loveTime = loveTime;
    }

    public String getLoverAppChannel() {
        return loverAppChannel;
    }

    public void setLoverAppChannel(String loverAppChannel) {
        this.loverAppChannel = loverAppChannel;
    }

    public String getLoverAppVer() {
        return loverAppVer;
    }

    public void setLoverAppVer(String loverAppVer) {
        this.loverAppVer = loverAppVer;
    }

    public String getLoverAvatar() {
        return loverAvatar;
    }

    public void setLoverAvatar(String loverAvatar) {
        this.loverAvatar = loverAvatar;
    }

    public String getLoverDeviceJb() {
        return loverDeviceJb;
    }

    public void setLoverDeviceJb(String loverDeviceJb) {
        this.loverDeviceJb = loverDeviceJb;
    }

    public String getLoverDeviceOS() {
        return loverDeviceOS;
    }

    public void setLoverDeviceOS(String loverDeviceOS) {
        this.loverDeviceOS = loverDeviceOS;
    }

    public String getLoverDeviceVer() {
        return loverDeviceVer;
    }

    public void setLoverDeviceVer(String loverDeviceVer) {
        this.loverDeviceVer = loverDeviceVer;
    }

    public String getLoverEmail() {
        return loverEmail;
    }

    public void setLoverEmail(String loverEmail) {
        this.loverEmail = loverEmail;
    }

    public String getLoverIp() {
        return loverIp;
    }

    public void setLoverIp(String loverIp) {
        this.loverIp = loverIp;
    }

    public String getLoverNickname() {
        return loverNickname;
    }

    public void setLoverNickname(String loverNickname) {
        this.loverNickname = loverNickname;
    }

    public int getLoverOnlineTime() {
        return loverOnlineTime;
    }

    public void setLoverOnlineTime(int loverOnlineTime) {
        this.loverOnlineTime = loverOnlineTime;
    }

    public String getLoverPhone() {
        return loverPhone;
    }

    public void setLoverPhone(String loverPhone) {
        this.loverPhone = loverPhone;
    }

    public String getLoverQQNickname() {
        return loverQQNickname;
    }

    public void setLoverQQNickname(String loverQQNickname) {
        this.loverQQNickname = loverQQNickname;
    }

    public long getLoverRegistTs() {
        return loverRegistTs;
    }

    public void setLoverRegistTs(long loverRegistTs) {
        this.loverRegistTs = loverRegistTs;
    }

    public String getLoverSinaNickname() {
        return loverSinaNickname;
    }

    public void setLoverSinaNickname(String loverSinaNickname) {
        this.loverSinaNickname = loverSinaNickname;
    }

    public int getLoverUid() {
        return loverUid;
    }

    public void setLoverUid(int loverUid) {
        this.loverUid = loverUid;
    }

    public String getLoverUsername() {
        return loverUsername;
    }

    public void setLoverUsername(String loverUsername) {
        this.loverUsername = loverUsername;
    }

    public String getLoverWXNickname() {
        return loverWXNickname;
    }

    public void setLoverWXNickname(String loverWXNickname) {
        this.loverWXNickname = loverWXNickname;
    }

    public int getVipExpire() {
        return vipExpire;
    }

    public void setVipExpire(int vipExpire) {
        this.vipExpire = vipExpire;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }
}
