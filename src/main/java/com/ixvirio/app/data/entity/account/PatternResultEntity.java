/*
 * Gson mapping of an int pattern code plus a couple avatar and nickname. The pattern is kept as a
 * raw int, and missing keys leave 0 or null. The setters let callers change a parsed instance in
 * place.
 */
package com.ixvirio.app.data.entity.account;

import com.google.gson.annotations.SerializedName;

/**
 * 获取 长情/长毅 存储 结果 实体
 */
public class PatternResultEntity {

    @SerializedName("pattern")
    private int pattern;

    @SerializedName("couple_avatar")
    private String coupleAvatar;

    @SerializedName("couple_nickname")
    private String coupleNickname;

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public String getCoupleAvatar() {
        return coupleAvatar;
    }

    public void setCoupleAvatar(String coupleAvatar) {
        this.coupleAvatar = coupleAvatar;
    }

    public String getCoupleNickname() {
        return coupleNickname;
    }

    public void setCoupleNickname(String coupleNickname) {
        this.coupleNickname = coupleNickname;
    }
}
