/*
 * Immutable profile from a third-party authorization, filled once through the constructor and then
 * read through getters.
 */
package com.dorrotro.feature.account.repository.entity;

/**
 * 功能:第三方平台授权得到的用户资料
 */
public class ThirdAuthData {

    private final String openId;
    private final String accessToken;
    private final String avatar;
    private final String userName;
    /**
     * Stored, but it has no getter and is left out of toString.
     */
    private final String extra;
    /**
     * 1 男, 0 女, 2 未知
     */
    private final int gender;
    private final String unionId;

    /**
     * Five strings come before gender, so passing two of them in the wrong order still compiles.
     */
    public ThirdAuthData(String openId, String accessToken, String avatar, String userName, String extra, int gender, String unionId) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.avatar = avatar;
        this.userName = userName;
        this.extra = extra;
        this.gender = gender;
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public int getGender() {
        return gender;
    }

    public String getUnionId() {
        return unionId;
    }

    @Override
    public String toString() {
        // Leaves out the access token, the avatar and extra.
        return "ThirdAuthData{openId=" + openId + ", userName=" + userName + ", gender=" + gender + ", unionId=" + unionId + "}";
    }
}
