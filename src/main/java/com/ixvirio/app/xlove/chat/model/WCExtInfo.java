/*
 * Maps an extended user profile from JSON, with Gson tying each field to a snake_case key through
 * SerializedName. It holds ids, profile text, numeric codes, notification and privacy switches,
 * lists of photos, labels and interests, and a location object, all behind plain getters and
 * setters with no checks and no derived values. A key missing from the JSON leaves the Java
 * default, 0, false or null, so string and list getters can return null.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WCExtInfo {

    /**
     * Numeric id read from user_id. zego_uid below is a separate string value, stored apart from
     * it.
     */
    @SerializedName("user_id")
    private long userId;

    /**
     * Integer code read from register_from. No values for it are defined in this class.
     */
    @SerializedName("register_from")
    private int registerFrom;

    /**
     * Held as a long with no unit or epoch fixed by this class. It reads 0 when the key is absent.
     */
    @SerializedName("birthday")
    private long birthday;

    /**
     * Integer read from grade. No range is checked.
     */
    @SerializedName("grade")
    private int grade;


    /**
     * Free-text location, separate from the structured geo object further down.
     */
    @SerializedName("location")
    private String location;

    @SerializedName("introduce")
    private String introduce;

    @SerializedName("haunt")
    private String haunt;


    /**
     * Int with no unit fixed here. It is 0 when the key is absent.
     */
    @SerializedName("height")
    private int height;

    @SerializedName("industry")
    private String industry;

    @SerializedName("work_area")
    private String workArea;

    @SerializedName("company")
    private String company;


    /**
     * Count read from love_number. An absent key leaves 0.
     */
    @SerializedName("love_number")
    private int loveNumber;


    /**
     * Integer read from data_integrity. The class enforces no range, so any int is stored as
     * given.
     */
    @SerializedName("data_integrity")
    private int dataIntegrity;

    /**
     * This and the next three fields are boolean switches, each false when its key is missing, so
     * an absent recv_noti reads the same as an explicit false.
     */
    @SerializedName("recv_noti")
    private boolean recvNoti;

    /**
     * The field is named isShieldContact and its setter is setShieldContact. Gson matches the key
     * is_shield_contact through SerializedName, not through these Java names.
     */
    @SerializedName("is_shield_contact")
    private boolean isShieldContact;

    @SerializedName("is_show_noti_detail")
    private boolean isShowNotiDetail;

    @SerializedName("is_no_disturbing")
    private boolean isNoDisturbing;

    /**
     * Status code held as an int with no values defined here. It is 0 when absent, as is
     * account_status below.
     */
    @SerializedName("avatar_status")
    private int avatarStatus;

    @SerializedName("account_status")
    private int accountStatus;

    /**
     * Topic strings. The field is null when the key is absent, not an empty list.
     */
    @SerializedName("chat_topic")
    private List<String> chatTopic;

    /**
     * String id read from zego_uid, held separately from the numeric userId.
     */
    @SerializedName("zego_uid")
    private String zegoUid;

    /**
     * Integer read from special_user. By name it sits next to the specialTag string, but no logic
     * links the two.
     */
    @SerializedName("special_user")
    private int specialUser;

    @SerializedName("special_tag")
    private String specialTag;

    /**
     * Photos held as WCImageInfo objects. The list is stored and returned by reference.
     */
    @SerializedName("photo_list")
    private List<WCImageInfo> photoList;

    /**
     * Label strings, null when the key is missing.
     */
    @SerializedName("label")
    private List<String> label;

    /**
     * This and the next seven fields are interest lists, one per JSON key. Each stays null when
     * its key is missing.
     */
    @SerializedName("interest_variety")
    private List<String> interestVariety; // 综艺

    @SerializedName("interest_game")
    private List<String> interestGame; // 游戏

    @SerializedName("interest_sport")
    private List<String> interestSport; // 运动

    @SerializedName("interest_music")
    private List<String> interestMusic; // 音乐

    @SerializedName("interest_food")
    private List<String> interestFood; // 美食

    @SerializedName("interest_movie")
    private List<String> interestMovie; // 电影

    @SerializedName("interest_book")
    private List<String> interestBook; // 书籍

    @SerializedName("interest_travel")
    private List<String> interestTravel; // 旅游

    /**
     * Structured location read from geo, kept apart from the location string.
     */
    @SerializedName("geo")
    private WCActiveLocation geo;

    /**
     * Held as a long. Neither unit nor epoch is fixed by this class.
     */
    @SerializedName("active_time")
    private long activeTime;

    /**
     * Integer partner code. No constants for it exist here.
     */
    @SerializedName("partner_type")
    private int partnerType;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getRegisterFrom() {
        return registerFrom;
    }

    public void setRegisterFrom(int registerFrom) {
        this.registerFrom = registerFrom;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getHaunt() {
        return haunt;
    }

    public void setHaunt(String haunt) {
        this.haunt = haunt;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getLoveNumber() {
        return loveNumber;
    }

    public void setLoveNumber(int loveNumber) {
        this.loveNumber = loveNumber;
    }

    public int getDataIntegrity() {
        return dataIntegrity;
    }

    public void setDataIntegrity(int dataIntegrity) {
        this.dataIntegrity = dataIntegrity;
    }

    public boolean isRecvNoti() {
        return recvNoti;
    }

    public void setRecvNoti(boolean recvNoti) {
        this.recvNoti = recvNoti;
    }

    public boolean isShieldContact() {
        return isShieldContact;
    }

    public void setShieldContact(boolean shieldContact) {
        isShieldContact = shieldContact;
    }

    public boolean isShowNotiDetail() {
        return isShowNotiDetail;
    }

    public void setShowNotiDetail(boolean showNotiDetail) {
        isShowNotiDetail = showNotiDetail;
    }

    public boolean isNoDisturbing() {
        return isNoDisturbing;
    }

    public void setNoDisturbing(boolean noDisturbing) {
        isNoDisturbing = noDisturbing;
    }

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getZegoUid() {
        return zegoUid;
    }

    public void setZegoUid(String zegoUid) {
        this.zegoUid = zegoUid;
    }

    public int getSpecialUser() {
        return specialUser;
    }

    public void setSpecialUser(int specialUser) {
        this.specialUser = specialUser;
    }

    public WCActiveLocation getGeo() {
        return geo;
    }

    public void setGeo(WCActiveLocation geo) {
        this.geo = geo;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public String getSpecialTag() {
        return specialTag;
    }

    public void setSpecialTag(String specialTag) {
        this.specialTag = specialTag;
    }

    /**
     * Returns the same list instance that Gson or setPhotoList stored, not a copy, so a caller
     * that edits it changes this object.
     */
    public List<WCImageInfo> getPhotoList() {
        return photoList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getPhotoList.
     */
    public void setPhotoList(List<WCImageInfo> photoList) {
        this.photoList = photoList;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<String> getInterestVariety() {
        return interestVariety;
    }

    public void setInterestVariety(List<String> interestVariety) {
        this.interestVariety = interestVariety;
    }

    public List<String> getInterestGame() {
        return interestGame;
    }

    public void setInterestGame(List<String> interestGame) {
        this.interestGame = interestGame;
    }

    public List<String> getInterestSport() {
        return interestSport;
    }

    public void setInterestSport(List<String> interestSport) {
        this.interestSport = interestSport;
    }

    public List<String> getInterestMusic() {
        return interestMusic;
    }

    public void setInterestMusic(List<String> interestMusic) {
        this.interestMusic = interestMusic;
    }

    public List<String> getInterestFood() {
        return interestFood;
    }

    public void setInterestFood(List<String> interestFood) {
        this.interestFood = interestFood;
    }

    public List<String> getInterestMovie() {
        return interestMovie;
    }

    public void setInterestMovie(List<String> interestMovie) {
        this.interestMovie = interestMovie;
    }

    public List<String> getInterestBook() {
        return interestBook;
    }

    public void setInterestBook(List<String> interestBook) {
        this.interestBook = interestBook;
    }

    public List<String> getInterestTravel() {
        return interestTravel;
    }

    public void setInterestTravel(List<String> interestTravel) {
        this.interestTravel = interestTravel;
    }

    /**
     * Can return null when chat_topic was absent from the JSON and the setter was never called.
     */
    public List<String> getChatTopic() {
        return chatTopic;
    }

    public void setChatTopic(List<String> chatTopic) {
        this.chatTopic = chatTopic;
    }

    public int getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(int partnerType) {
        this.partnerType = partnerType;
    }
}
