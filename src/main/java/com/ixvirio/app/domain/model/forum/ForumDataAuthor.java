/*
 * Describes the author that ForumDataEvent holds as authorEntity: avatar, nickname, gender, a list
 * of tag strings, an int uid, and admin and VIP flags. There is no logic beyond the accessors.
 */
package com.ixvirio.app.domain.model.forum;

import java.util.List;

public class ForumDataAuthor {

    private boolean admin;
    private String avatar;
    private int gender;
    private String nickName;
    /**
     * The setter stores the caller's list reference, not a copy, so the caller's later changes
     * show here.
     */
    private List<String> tag;
    /**
     * An int here, whereas ContactDBEntity keeps its userId as a long.
     */
    private int uid;
    private boolean vip;
    /**
     * Kept apart from vip. Each flag is set and read on its own.
     */
    private boolean newVip;

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isNewVip() {
        return newVip;
    }

    public void setNewVip(boolean newVip) {
        this.newVip = newVip;
    }
}
