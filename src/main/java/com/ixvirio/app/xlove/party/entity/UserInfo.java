/*
 * Gson fills this user record from JSON, including a nested Tags list. SeatInfoEntity.SeatInfo
 * uses it as the type of its user_info. Every field has an explicit @SerializedName, so the Java
 * names can change without affecting parsing. Several numeric-looking keys such as lover_id,
 * guard_val and charm_val are Strings here, while RoomInfoEntity.UserInfo holds them as ints.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {


    /**
     * uid is an int here but a long in RoomInfoEntity.UserInfo, so a uid above the int range
     * parses there but makes Gson throw here.
     */
    @SerializedName("uid")
    private int uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("lover_id")
    private String loverId;
    @SerializedName("lover_avatar")
    private String loverAvatar;
    @SerializedName("love_day")
    private String loveDay;
    @SerializedName("sex")
    private int sex;
    @SerializedName("group_id")
    private String groupId;
    /**
     * guard_val and charm_val are Strings, so Gson keeps a numeric JSON value as its decimal text
     * (100 becomes "100"). Any arithmetic on them needs an explicit parse first.
     */
    @SerializedName("guard_val")
    private String guardVal;
    @SerializedName("stream_id")
    private String streamId;
    @SerializedName("charm_val")
    private String charmVal;
    @SerializedName("is_vip")
    private boolean isVip;
    @SerializedName("head_box")
    private String headBox;
    @SerializedName("lover_box")
    private String loverBox;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("seat_name")
    private String seatName;
    /**
     * is_adore and is_heart parse from JSON true or false, or from the strings "true" and "false".
     * A numeric 0 or 1 makes Gson throw.
     */
    @SerializedName("is_adore")
    private boolean isAdore;

    public boolean isAdore() {
        return isAdore;
    }

    public void setAdore(boolean adore) {
        isAdore = adore;
    }

    @SerializedName("is_heart")
    private boolean isHeart;

    public boolean isHeart() {
        return isHeart;
    }

    public void setHeart(boolean heart) {
        isHeart = heart;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getDynamicName() {
        return dynamicName;
    }

    public void setDynamicName(String dynamicName) {
        this.dynamicName = dynamicName;
    }

    @SerializedName("dynamic_name")
    private String dynamicName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @SerializedName("location")
    private String location;//定位


    /**
     * is_fri binds to a field named isFriend. The Java name and the JSON key differ, and only the
     * annotation decides the key.
     */
    @SerializedName("is_black")
    private boolean isBlack;//是否在拉黑列表
    @SerializedName("is_fri")
    private boolean isFriend;//是否好友

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * isVip()/setVip() and isIsVip()/setIsVip() read and write the same isVip field, so either
     * pair can be used and they never disagree.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getHeadBox() {
        return headBox;
    }

    public void setHeadBox(String headBox) {
        this.headBox = headBox;
    }

    public String getLoverBox() {
        return loverBox;
    }

    public void setLoverBox(String loverBox) {
        this.loverBox = loverBox;
    }

    /**
     * tags binds by the "tags" key. It is null when that key is absent and an empty list when the
     * array is empty.
     */
    @SerializedName("tags")
    private List<Tags> tags;

    /**
     * This Tags is a separate class from RoomInfoEntity.UserInfo.Tags even though both hold a name
     * and a color. A list of one cannot be assigned to a list of the other.
     */
    public static class Tags {
        @SerializedName("name")
        private String name;
        @SerializedName("color")
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public String getLoverId() {
        return loverId;
    }

    public void setLoverId(String loverId) {
        this.loverId = loverId;
    }

    public String getLoverAvatar() {
        return loverAvatar;
    }

    public void setLoverAvatar(String loverAvatar) {
        this.loverAvatar = loverAvatar;
    }

    public String getLoveDay() {
        return loveDay;
    }

    public void setLoveDay(String loveDay) {
        this.loveDay = loveDay;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getGuardVal() {
        return guardVal;
    }

    public void setGuardVal(String guardVal) {
        this.guardVal = guardVal;
    }

    public String getCharmVal() {
        return charmVal;
    }

    public void setCharmVal(String charmVal) {
        this.charmVal = charmVal;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * identity is declared at the end of the class and defaults to 0 when the "identity" key is
     * missing.
     */
    @SerializedName("identity")
    private int identity;

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }
}
