/*
 * Mutable record of one user's nickname, id, gender code and avatar string, tagged
 * FORUM_DATA_TYPE_RECOMMEND.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumDataRecommend extends ForumDataBase {

    private String nickname;
    private int userId;
    /**
     * Gender is an int code with no range check here, and an unset field reads as 0.
     */
    private int gender;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The tag is constant for every instance.
     */
    @Override
    public int getDataType() {
        return FORUM_DATA_TYPE_RECOMMEND;
    }
}
