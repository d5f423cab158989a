/*
 * Holds one forum author: a nullable id set by the DAO, display fields and a nullable Long userId.
 * ForumDBNotificationEntityDao also builds instances with only userId filled in, leaving every
 * other field at its default.
 */
package com.ixvirio.app.database.bean;

public class ForumDBAuthorEntity {

    private Long id;
    private String avatar;
    private int gender;
    private boolean isAdmin;
    private boolean isVip;
    private String nickname;
    private String tag;
    /**
     * A Long, so a missing user id can be stored as NULL in USER_ID.
     */
    private Long userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
