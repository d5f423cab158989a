/*
 * Gathers login request data: a login type from the LOGIN_TYPE constants, device and push details,
 * a third-party nickname and open id, and a token. Gson maps each field to the snake_case key in
 * its annotation.
 */
package com.dorrotro.feature.account.repository.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrotro.lib.utils.StringUtils;

/**
 * @desc 登录相关实体类
 */
public class LoginEntity {
    /**
     * 登录类型：1表示密码登录
     */
    public static final int LOGIN_TYPE_PASSWD = 1;
    /**
     * 验证码登录
     */
    public static final int LOGIN_TYPE_VERIFY = 2;
    /**
     * 魅族认证登录
     */
    public static final int LOGIN_TYPE_MOB = 3;
    /**
     * 微信登录
     */
    public static final int LOGIN_TYPE_WECHAT = 4;
    /**
     * QQ登录
     */
    public static final int LOGIN_TYPE_QQ = 5;
    /**
     * Sina登录
     */
    public static final int LOGIN_TYPE_WEIBO = 6;
    /**
     * 小米登录
     */
    public static final int LOGIN_TYPE_XIAOMI = 7;

    /**
     * 使用Token登录
     */
    public static final int LOGIN_TYPE_TOKEN = 8;

    @SerializedName("device_system")
    private String deviceSystem;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("provider")
    private String provider;
    @SerializedName("third_nickname")
    private String thirdName;
    @SerializedName("push_token")
    private String pushToken;
    /**
     * Starts as an empty string, so an instance whose setter is never called holds a non-null
     * value here; setApnsToken can still store null, and getApnsToken returns the field as it is.
     */
    @SerializedName("apns_token")
    private String apnsToken = "";
    /**
     * Holds one of the LOGIN_TYPE constants above, 1 to 8; setLoginType stores any int without
     * checking the range.
     */
    @SerializedName("login_type")
    private int loginType;
    /**
     * 是否回调，0表示否，1表示是
     */
    @SerializedName("is_com")
    private int isCom = 0;

    /**
     * This field has no annotation, so Gson reads and writes it under the key token, the field's
     * own name.
     */
    private String token;
    @SerializedName("open_id")
    private String openId;

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    /**
     * Most string getters, this one included, pass the stored value through
     * StringUtils.null2Length0; getThirdName and getApnsToken return their field unchanged.
     */
    public String getDeviceSystem() {
        return StringUtils.null2Length0(deviceSystem);
    }

    public void setDeviceSystem(String deviceSystem) {
        this.deviceSystem = deviceSystem;
    }

    public String getManufacturer() {
        return StringUtils.null2Length0(manufacturer);
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getProvider() {
        return StringUtils.null2Length0(provider);
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getPushToken() {
        return StringUtils.null2Length0(pushToken);
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getOpenId() {
        return StringUtils.null2Length0(openId);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return StringUtils.null2Length0(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApnsToken() {
        return apnsToken;
    }

    public void setApnsToken(String apnsToken) {
        this.apnsToken = apnsToken;
    }

    /**
     * Returns the raw int, which stays 0 until setIsCom or deserialization changes it.
     */
    public int getIsCom() {
        return isCom;
    }

    public void setIsCom(int isCom) {
        this.isCom = isCom;
    }
}
