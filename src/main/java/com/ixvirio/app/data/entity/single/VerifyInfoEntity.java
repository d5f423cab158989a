/*
 * Account verification status read from the response. It holds boolean flags for the email,
 * password and phone states, plus the nickname from each third-party account and two flags about
 * the username. The constructor marks the instance successful, and the accessors store and return
 * values unchanged.
 */
package com.ixvirio.app.data.entity.single;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class VerifyInfoEntity extends BaseEntity {
    /**
     * 是否设置过邮箱
     */
    @SerializedName("email")
    private boolean emailAvailable;

    /**
     * 是否设置密码
     */
    @SerializedName("password_exist")
    private boolean passwordAvailable;

    /**
     * 是否绑定手机
     */
    @SerializedName("phone")
    private boolean phoneAvailable;

    /**
     * QQ昵称
     */
    @SerializedName("qq_nickname")
    private String qqNickName;

    /**
     * 新浪昵称
     */
    @SerializedName("sina_nickname")
    private String sinaNickname;

    /**
     * 微信昵称
     */
    @SerializedName("wx_nickname")
    private String wechatNickName;

    /**
     * 昵称是否修改过
     */
    @SerializedName("username_modified")
    private boolean usernameModified;

    /**
     * 昵称是否被重置
     */
    @SerializedName("username_reseted")
    private boolean usernameReset;
    /**
     * Sets success to true before Gson fills any field, so a response that omits the success key
     * still reads as successful.
     */
    public VerifyInfoEntity() {
        setSuccess(true);
    }

    /**
     * Backed by the boolean key "email", not an address string.
     */
    public boolean isEmailAvailable() {
        return emailAvailable;
    }

    public void setEmailAvailable(boolean emailAvailable) {
        this.emailAvailable = emailAvailable;
    }

    /**
     * Reads the "password_exist" key.
     */
    public boolean isPasswordAvailable() {
        return passwordAvailable;
    }

    public void setPasswordAvailable(boolean passwordAvailable) {
        this.passwordAvailable = passwordAvailable;
    }

    public boolean isPhoneAvailable() {
        return phoneAvailable;
    }

    public void setPhoneAvailable(boolean phoneAvailable) {
        this.phoneAvailable = phoneAvailable;
    }

    /**
     * Each nickname is null when its key is absent, so callers must check for null before use.
     */
    public String getQqNickName() {
        return qqNickName;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public String getSinaNickname() {
        return sinaNickname;
    }

    public void setSinaNickname(String sinaNickname) {
        this.sinaNickname = sinaNickname;
    }

    /**
     * Read from the "wx_nickname" key.
     */
    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    /**
     * Backed by "username_modified" and independent of the reset flag, so both may be true at
     * once.
     */
    public boolean isUsernameModified() {
        return usernameModified;
    }

    public void setUsernameModified(boolean usernameModified) {
        this.usernameModified = usernameModified;
    }

    /**
     * Backed by the key "username_reseted", spelled as in the annotation.
     */
    public boolean isUsernameReset() {
        return usernameReset;
    }

    public void setUsernameReset(boolean usernameReset) {
        this.usernameReset = usernameReset;
    }
}
