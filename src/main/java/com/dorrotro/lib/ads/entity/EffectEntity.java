/*
 * Holds how an ad is presented and what a tap does, with constants for the two integer codes. The
 * TYPE_* values belong to showType and WEBVIEW through DEEPLINK to action. Both sets run from 1 to
 * 4, so a code has meaning only together with the field that holds it.
 */
package com.dorrotro.lib.ads.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 广告数据-效果实体
 */
public class EffectEntity implements Serializable {

    /**
     * 小图
     */
    public static final int TYPE_IMAGE_TINY = 1;
    /**
     * 大图
     */
    public static final int TYPE_IMAGE_BIG = 2;
    /**
     * 多图
     */
    public static final int TYPE_IMAGE_MULT = 3;
    /**
     * 视频内容
     */
    public static final int TYPE_VIDEO = 4;
    /**
     * WebView
     */
    public static final int WEBVIEW = 1;
    /**
     * 浏览器
     */
    public static final int BROWSER = 2;
    /**
     * 下载
     */
    public static final int DOWNLOAD = 3;
    /**
     * DL
     */
    public static final int DEEPLINK = 4;

    /**
     * 广告展示类型
     */
    @SerializedName("show_type")
    private int showType;

    /**
     * 广告展示时长
     */
    @SerializedName("duration")
    private long duration;

    /**
     * 广告行为
     */
    @SerializedName("action")
    private int action;

    /**
     * 落地页
     */
    @SerializedName("landing_url")
    private String landingUrl;

    /**
     * 深度链接
     */
    @SerializedName("deeplink")
    private String deeplink;

    /**
     * Returns the raw code from JSON, which is 0 when the key is absent and is not checked against
     * the TYPE_* constants.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Likewise unchecked: a missing action key gives 0, which matches none of the action
     * constants.
     */
    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }
}
