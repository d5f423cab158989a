/*
 * Holds a friend's profile as a mutable bean: one field for each profile item, read and written
 * through getters and setters. The fields carry no @SerializedName, so any JSON mapping uses the
 * field names as they stand. Nested types tie it to the other models: geo is a WCActiveLocation,
 * and photoList holds WCImageInfo entries. Nothing is initialised, so object and list fields start
 * null and numbers start at 0 until set.
 */
package com.ixvirio.app.xlove.chat.model;

import java.io.Serializable;
import java.util.List;

/**
 * Profile part of a friend's info (WCFriendInfoEntity hands its profile fields on to it).
 */
public class WCPersonInfo implements Serializable {
    /**
     * activeTime is a long with no unit or epoch fixed here, so callers must agree on it with
     * whatever sets it.
     */
    private long activeTime;
    private int accountStatus;
    private int avatarStatus;
    private String avatar;
    private long birthday;
    /**
     * chatTopic, label and the six interest lists hold plain strings. Their getters hand back the
     * stored list itself, so edits made through a returned list change this object.
     */
    private List<String> chatTopic;
    private int dataIntegrity;
    private int gender;
    private WCActiveLocation geo;
    private int height;
    private String industry;
    private List<String> interestBook;
    private List<String> interestFood;
    private List<String> interestMovie;
    private List<String> interestMusic;
    private List<String> interestSport;
    private List<String> interestTravel;
    private String introduce;
    private List<String> label;
    private String location;
    private String nickname;
    /**
     * Each entry is a WCImageInfo, whose only accessor is getUrl(). An absent photo wall leaves
     * this field null, not empty.
     */
    private List<WCImageInfo> photoList;
    private long userId;
    private String username;
    private String workArea;

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * avatar has a getter but no setter here, so it is filled only by direct field access such as
     * a JSON parser.
     */
    public String getAvatar() {
        return avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public List<String> getChatTopic() {
        return chatTopic;
    }

    /**
     * Stores the caller's list reference as given, with no copy and no null check, so later
     * changes to that list show here.
     */
    public void setChatTopic(List<String> chatTopic) {
        this.chatTopic = chatTopic;
    }

    public int getDataIntegrity() {
        return dataIntegrity;
    }

    public void setDataIntegrity(int dataIntegrity) {
        this.dataIntegrity = dataIntegrity;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Returns null until a location is set.
     */
    public WCActiveLocation getGeo() {
        return geo;
    }

    public void setGeo(WCActiveLocation geo) {
        this.geo = geo;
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

    public List<String> getInterestBook() {
        return interestBook;
    }

    public void setInterestBook(List<String> interestBook) {
        this.interestBook = interestBook;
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

    public List<String> getInterestMusic() {
        return interestMusic;
    }

    public void setInterestMusic(List<String> interestMusic) {
        this.interestMusic = interestMusic;
    }

    public List<String> getInterestSport() {
        return interestSport;
    }

    public void setInterestSport(List<String> interestSport) {
        this.interestSport = interestSport;
    }

    public List<String> getInterestTravel() {
        return interestTravel;
    }

    public void setInterestTravel(List<String> interestTravel) {
        this.interestTravel = interestTravel;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<WCImageInfo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<WCImageInfo> photoList) {
        this.photoList = photoList;
    }

    /**
     * userId is the numeric id and is kept separate from the username string.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }
    /**
     * accountStatus is a raw int; no constants or range checks are applied to it.
     */
    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }
}
