/*
 * Mutable profile of one user: id, nickname, gender code, avatar, follower and following counts,
 * and whether the user is followed.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumPersonInfo {

    private int userId;
    private String nickname;
    private int gender;
    /**
     * Because the field is already named isFollowed, its accessors come out as isIsFollowed and
     * setIsFollowed. Under JavaBeans naming the property is therefore isFollowed, not followed.
     */
    private boolean isFollowed;
    private String avatar;
    /**
     * fansCount and followCount are separate ints. Neither is derived from the other, and neither
     * is checked for negative values.
     */
    private int fansCount;
    private int followCount;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
}
