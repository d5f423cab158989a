/*
 * Bundles third-party login details: platform type, open id, token, nickname, union id and sid,
 * plus phone, verify type, the is_com flag and the apns token. Gson maps each field to its
 * annotated snake_case key; phone has no annotation, so it uses its field name. Every getter
 * returns the stored value unchanged, so unset strings come back null and unset ints come back 0.
 */
package com.dorrotro.feature.account.repository.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 三方平台信息
 */
public class ThirdEntity {

    /**
     * Holds an int platform code; nothing in this class checks it against any list of values.
     */
    @SerializedName("third_type")
    private int thirdType;
    @SerializedName("third_open_id")
    private String thirdOpenId;
    @SerializedName("third_token")
    private String thirdToken;
    @SerializedName("third_nickname")
    private String thirdNickname;
    private String phone;
    @SerializedName("verify_type")
    private int verifyType;
    @SerializedName("sid")
    private String sid;
    @SerializedName("union_id")
    private String unionId;
    /**
     * No initializer here, unlike LoginEntity and UserBaseEntity, but Java already starts an int
     * field at 0, so the default is the same.
     */
    @SerializedName("is_com")
    private int isCom;
    @SerializedName("apns_token")
    private String apnsToken;

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getThirdOpenId() {
        return thirdOpenId;
    }

    public void setThirdOpenId(String thirdOpenId) {
        this.thirdOpenId = thirdOpenId;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public String getThirdNickname() {
        return thirdNickname;
    }

    public void setThirdNickname(String thirdNickname) {
        this.thirdNickname = thirdNickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public int getIsCom() {
        return isCom;
    }

    public void setIsCom(int isCom) {
        this.isCom = isCom;
    }

    public String getApnsToken() {
        return apnsToken;
    }

    public void setApnsToken(String apnsToken) {
        this.apnsToken = apnsToken;
    }
}
