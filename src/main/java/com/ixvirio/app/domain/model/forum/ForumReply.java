/*
 * Mutable record of one reply: its floor, id, owner and owner display data, text, time, favor
 * state and count, and a replyToId and replyToName pair. It also keeps originJson, a string stored
 * beside the typed fields. Nothing in this class reads originJson or keeps it in step with them.
 */
package com.ixvirio.app.domain.model.forum;

import java.util.List;

public class ForumReply {

    private int floor;
    /**
     * vIP and newVip are two independent flags, so setting one never changes the other. The
     * field's capitalisation yields the accessors isVIP and setVIP.
     */
    private boolean vIP;
    private boolean newVip;
    private long time;
    private int replyId;
    private String avatar;
    private int ownerId;
    private String name;
    private int sex;
    /**
     * The list is stored and returned as is. Edits made through getTeam, or to the list passed to
     * setTeam, show up here. Null until set.
     */
    private List<String> team;
    private String text;
    private boolean favor;
    /**
     * favor and favorCount are separate, so a caller that flips favor leaves favorCount as it was,
     * and the reverse.
     */
    private int favorCount;
    private int type;
    private boolean notiLover;
    /**
     * exist defaults to false, so a reply built without calling setExist(true) reads as not
     * existing.
     */
    private boolean exist;
    /**
     * replyToId and replyToName are set separately and read as 0 and null until set.
     */
    private int replyToId;
    private String replyToName;
    private String originJson;

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public boolean isVIP() {
        return vIP;
    }

    public void setVIP(boolean vIP) {
        this.vIP = vIP;
    }

    public boolean isNewVip() {
        return newVip;
    }

    public void setNewVip(boolean newVip) {
        this.newVip = newVip;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public List<String> getTeam() {
        return team;
    }

    public void setTeam(List<String> team) {
        this.team = team;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNotiLover() {
        return notiLover;
    }

    public void setNotiLover(boolean notiLover) {
        this.notiLover = notiLover;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public int getReplyToId() {
        return replyToId;
    }

    public void setReplyToId(int replyToId) {
        this.replyToId = replyToId;
    }

    public String getReplyToName() {
        return replyToName;
    }

    public void setReplyToName(String replyToName) {
        this.replyToName = replyToName;
    }

    public String getOriginJson() {
        return originJson;
    }

    public void setOriginJson(String originJson) {
        this.originJson = originJson;
    }
}
