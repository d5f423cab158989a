/*
 * Registration request body filled through setters: third-party login fields, phone and sid,
 * password, profile data and device identifiers. Gson maps the four third-party fields to
 * snake_case keys, and every other field keeps its own name as the key.
 */
package com.dorrotro.feature.account.repository.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 功能:注册提交的信息(账号凭证、资料和设备信息)
 */
public class RegisterEntity {

    /**
     * An int defaults to 0, so thirdType is sent as 0 unless it is set.
     */
    @SerializedName("third_type")
    private int thirdType;
    @SerializedName("third_open_id")
    private String thirdOpenId;
    @SerializedName("third_token")
    private String thirdToken;
    @SerializedName("union_id")
    private String unionId;
    private String phone;
    /**
     * The annotation repeats the field name, so the key stays sid.
     */
    @SerializedName("sid")
    private String sid;
    private String password;
    private String avatar;
    private String nickname;
    private int sex;
    private long birthday;
    private String code;
    private String smid;
    private String imei;
    private String mac;
    private String oaid;

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public void setThirdOpenId(String thirdOpenId) {
        this.thirdOpenId = thirdOpenId;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * avatar is the only field with a getter.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public String toString() {
        // Lists only phone, thirdType, nickname, sex, birthday and avatar; the password,
        // third-party tokens, code and device identifiers are left out of the output.
        return "RegisterEntity{phone=" + phone + ", thirdType=" + thirdType + ", nickname=" + nickname
                + ", sex=" + sex + ", birthday=" + birthday + ", avatar=" + avatar + "}";
    }
}
