/*
 * Data holder for the signed-in user's forum profile: nickname, avatar, gender code, tag list,
 * uid, the partner's id, a together timestamp and admin, vip and pass flags, all plain getters and
 * setters.
 */
package com.ixvirio.app.feature.forum.model;

import java.util.List;

/**
 * The signed-in user's forum profile.
 */
public class ForumUserInfoModel {
    private String nickName;
    private String avatar;
    private int gender;
    /**
     * setTag stores the given list reference, not a copy, and may hold null, so callers reading
     * getTag must allow for that.
     */
    private List<String> tag;
    private int uid;
    /**
     * Starts at 0, as uid does; the ints and the together timestamp keep whatever value is set,
     * with no range check.
     */
    private int loverId;
    private long togetherTs;
    private boolean admin;
    private boolean vip;
    /**
     * The three flags start false until set.
     */
    private boolean pass;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public int getLoverId() {
        return loverId;
    }

    public void setLoverId(int loverId) {
        this.loverId = loverId;
    }

    public long getTogetherTs() {
        return togetherTs;
    }

    public void setTogetherTs(long togetherTs) {
        this.togetherTs = togetherTs;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
