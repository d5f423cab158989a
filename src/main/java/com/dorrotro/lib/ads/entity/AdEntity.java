/*
 * Describes one ad as Gson maps it from JSON, joining its effect, material, reporter and provider
 * parts with two request fields set locally. The show and click report flags latch: once set to
 * true they stay true. isReportClick also depends on the reporter's click toggle, so the stored
 * flag and the returned answer can differ.
 */
package com.dorrotro.lib.ads.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 广告信息实体
 */
public class AdEntity implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("adid")
    private String adid;

    @SerializedName("appid")
    private String appid;

    @SerializedName("mid")
    private String mid;

    /**
     * Defaults to 0 when the JSON has no site key, because the implicit no-arg constructor runs
     * this initializer before Gson fills the fields.
     */
    @SerializedName("site")
    private int site = 0;

    @SerializedName("order_val")
    private int orderVal;

    @SerializedName("platform")
    private int platform;

    @SerializedName("effect")
    private EffectEntity effect;

    @SerializedName("material")
    private MaterialEntity material;

    @SerializedName("reporter")
    private ReporterEntity reporter;

    @SerializedName("provider")
    private ProviderEntity provider;

    @SerializedName("cache_ts")
    private long cacheTs = 0;

    @SerializedName("report_show")
    private boolean reportShow = false;

    @SerializedName("report_click")
    private boolean reportClick = false;

    private String requestApi = "";

    /**
     * Starts at 0 and, like requestApi, has no explicit JSON name.
     */
    private int requestSite = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public EffectEntity getEffect() {
        return effect;
    }

    public void setEffect(EffectEntity effect) {
        this.effect = effect;
    }

    public MaterialEntity getMaterial() {
        return material;
    }

    public void setMaterial(MaterialEntity material) {
        this.material = material;
    }

    public ReporterEntity getReporter() {
        return reporter;
    }

    public void setReporter(ReporterEntity reporter) {
        this.reporter = reporter;
    }

    public ProviderEntity getProvider() {
        return provider;
    }

    public void setProvider(ProviderEntity provider) {
        this.provider = provider;
    }

    public boolean isReportShow() {
        return reportShow;
    }

    /**
     * One-way latch: passing false is ignored, so once the flag is true this setter cannot clear
     * it.
     */
    public void setReportShow(boolean reportShow) {
        if (reportShow) {
            this.reportShow = reportShow;
        }
    }

    public boolean isReportClick() {
        // True only when a click was recorded and either there is no reporter or its click toggle
        // is 0. For example, reportClick true with toggle 1 gives false, and reportClick false
        // gives false whatever the reporter holds.
        if (reportClick && (null == reporter || reporter.getClickUploadToggle() == 0)) {
            return true;
        }
        return false;
    }

    public void setReportClick(boolean reportClick) {
        // Same latch as setReportShow: false never resets a recorded click.
        if (reportClick) {
            this.reportClick = reportClick;
        }
    }

    public long getCacheTs() {
        return cacheTs;
    }

    public void setCacheTs(long cacheTs) {
        this.cacheTs = cacheTs;
    }

    public String getRequestApi() {
        return requestApi;
    }

    public void setRequestApi(String requestApi) {
        this.requestApi = requestApi;
    }

    public int getRequestSite() {
        return requestSite;
    }

    public void setRequestSite(int requestSite) {
        this.requestSite = requestSite;
    }

    public int getOrderVal() {
        return orderVal;
    }

    public void setOrderVal(int orderVal) {
        this.orderVal = orderVal;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
