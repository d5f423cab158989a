/*
 * Plain data holder for a couple's profile, which Gson maps to and from JSON through the
 * SerializedName keys. It holds avatar, nickname, photo and time fields, a set of lover_ fields
 * for the partner's profile, device and contact details, and a nested FunStatus. Java field names
 * can change freely, but the annotation values must match the JSON keys.
 */
package com.dorrotro.common.account;

import com.google.gson.annotations.SerializedName;

public final class CoupleInfo {
    @SerializedName("avatar")
    private String avatar;
    /**
     * Not set in the constructor, so it starts at the int default of 0.
     */
    @SerializedName("sex")
    private int sex;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("couple_photo")
    private String couplePhoto;
    @SerializedName("online_time")
    private long onlineTime;
    @SerializedName("first_together_ts")
    private long firstTogetherTs;
    /**
     * love_time and love_time_day are separate keys, a long and an int, and this class does not
     * derive one from the other.
     */
    @SerializedName("love_time")
    private long loveTime;
    @SerializedName("lover_app_channel")
    private String loverAppChannel;
    @SerializedName("lover_app_ver")
    private String loverAppVer;
    @SerializedName("lover_avatar")
    private String loverAvatar;
    @SerializedName("lover_device_jb")
    private String loverDeviceJB;
    @SerializedName("lover_device_os")
    private String loverDeviceOS;
    @SerializedName("lover_device_ver")
    private String loverDeviceVer;
    @SerializedName("lover_email")
    private String loverEmail;
    @SerializedName("lover_ip")
    private String loverIp;
    @SerializedName("lover_nickname")
    private String loverNickname;
    @SerializedName("lover_phone")
    private String loverPhone;
    @SerializedName("lover_regist_ts")
    private long loverRegistTs;
    /**
     * hasLover and isSingle are read from this value; the constructor sets 0, which means no
     * partner.
     */
    @SerializedName("lover_uid")
    private int loverUid;
    @SerializedName("lover_online_time")
    private long loverOnlineTime;
    @SerializedName("lover_username")
    private String loverUsername;
    /**
     * Kept as the int that arrives in the JSON; this class gives it no boolean reading.
     */
    @SerializedName("is_couple_username")
    private int isCoupleUsername;
    /**
     * Like sex, this is not set in the constructor and defaults to 0.
     */
    @SerializedName("love_time_day")
    private int loveTimeDay;
    /**
     * Stays null after parsing when the JSON has no fun_status key, until getFunStatus fills it
     * in.
     */
    @SerializedName("fun_status")
    private FunStatus funStatus;

    /**
     * Gives every string field an empty string instead of null and every number 0, leaving sex,
     * loveTimeDay and funStatus at or equal to their defaults. Gson uses a no-argument constructor
     * when one exists, so keys missing from the JSON keep these values.
     */
    public CoupleInfo() {
        this.avatar = "";
        this.nickname = "";
        this.couplePhoto = "";
        this.onlineTime = 0L;
        this.firstTogetherTs = 0L;
        this.loveTime = 0L;
        this.loverAppChannel = "";
        this.loverAppVer = "";
        this.loverAvatar = "";
        this.loverDeviceJB = "";
        this.loverDeviceOS = "";
        this.loverDeviceVer = "";
        this.loverEmail = "";
        this.loverIp = "";
        this.loverNickname = "";
        this.loverPhone = "";
        this.loverRegistTs = 0L;
        this.loverUid = 0;
        this.loverOnlineTime = 0L;
        this.loverUsername = "";
        this.isCoupleUsername = 0;
        this.funStatus = null;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCouplePhoto() {
        return this.couplePhoto;
    }

    public void setCouplePhoto(String couplePhoto) {
        this.couplePhoto = couplePhoto;
    }

    public long getOnlineTime() {
        return this.onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public long getFirstTogetherTs() {
        return this.firstTogetherTs;
    }

    public void setFirstTogetherTs(long firstTogetherTs) {
        this.firstTogetherTs = firstTogetherTs;
    }

    public long getLoveTime() {
        return this.loveTime;
    }

    public void setLoveTime(long loveTime) {
        this.loveTime = loveTime;
    }

    public String getLoverAppChannel() {
        return this.loverAppChannel;
    }

    public void setLoverAppChannel(String loverAppChannel) {
        this.loverAppChannel = loverAppChannel;
    }

    public String getLoverAppVer() {
        return this.loverAppVer;
    }

    public void setLoverAppVer(String loverAppVer) {
        this.loverAppVer = loverAppVer;
    }

    public String getLoverAvatar() {
        return this.loverAvatar;
    }

    public void setLoverAvatar(String loverAvatar) {
        this.loverAvatar = loverAvatar;
    }

    public String getLoverDeviceJB() {
        return this.loverDeviceJB;
    }

    public void setLoverDeviceJB(String loverDeviceJB) {
        this.loverDeviceJB = loverDeviceJB;
    }

    public String getLoverDeviceOS() {
        return this.loverDeviceOS;
    }

    public void setLoverDeviceOS(String loverDeviceOS) {
        this.loverDeviceOS = loverDeviceOS;
    }

    public String getLoverDeviceVer() {
        return this.loverDeviceVer;
    }

    public void setLoverDeviceVer(String loverDeviceVer) {
        this.loverDeviceVer = loverDeviceVer;
    }

    public String getLoverEmail() {
        return this.loverEmail;
    }

    public void setLoverEmail(String loverEmail) {
        this.loverEmail = loverEmail;
    }

    public String getLoverIp() {
        return this.loverIp;
    }

    public void setLoverIp(String loverIp) {
        this.loverIp = loverIp;
    }

    public String getLoverNickname() {
        return this.loverNickname;
    }

    public void setLoverNickname(String loverNickname) {
        this.loverNickname = loverNickname;
    }

    public String getLoverPhone() {
        return this.loverPhone;
    }

    public void setLoverPhone(String loverPhone) {
        this.loverPhone = loverPhone;
    }

    public long getLoverRegistTs() {
        return this.loverRegistTs;
    }

    public void setLoverRegistTs(long loverRegistTs) {
        this.loverRegistTs = loverRegistTs;
    }

    public int getLoverUid() {
        return this.loverUid;
    }

    /**
     * For example, a loverUid of 1024 gives true, while 0, the constructor value, gives false, as
     * does any negative number.
     */
    public boolean hasLover() {
        return this.loverUid > 0;
    }

    /**
     * Always the opposite of hasLover, so it is true for a uid of 0 or below.
     */
    public boolean isSingle() {
        return !hasLover();
    }

    /**
     * Setting 0 or a negative number makes hasLover false and isSingle true.
     */
    public void setLoverUid(int loverUid) {
        this.loverUid = loverUid;
    }

    public long getLoverOnlineTime() {
        return this.loverOnlineTime;
    }

    public void setLoverOnlineTime(long loverOnlineTime) {
        this.loverOnlineTime = loverOnlineTime;
    }

    public String getLoverUsername() {
        return this.loverUsername;
    }

    public void setLoverUsername(String loverUsername) {
        this.loverUsername = loverUsername;
    }

    public int getIsCoupleUsername() {
        return this.isCoupleUsername;
    }

    public void setIsCoupleUsername(int isCoupleUsername) {
        this.isCoupleUsername = isCoupleUsername;
    }

    public int getLoveTimeDay() {
        return this.loveTimeDay;
    }

    public void setLoveTimeDay(int loveTimeDay) {
        this.loveTimeDay = loveTimeDay;
    }

    /**
     * Never returns null. A missing status is replaced by an empty one and stored in the field, so
     * later calls and serialization see the same object.
     */
    public FunStatus getFunStatus() {
        if (funStatus == null) {
            funStatus = new FunStatus();
        }
        return this.funStatus;
    }

    /**
     * Passing null here lasts only until the next getFunStatus call, which creates a fresh empty
     * status.
     */
    public void setFunStatus(FunStatus funStatus) {
        this.funStatus = funStatus;
    }
}
