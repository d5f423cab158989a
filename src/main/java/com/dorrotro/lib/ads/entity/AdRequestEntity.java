/*
 * Holds the device, app and location values sent with an ad request, each mapped by Gson to the
 * snake_case key in its annotation, with plain getters and setters and no checks or derived
 * values.
 */
package com.dorrotro.lib.ads.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 广告请求的设备与位置参数，按字段名转成请求参数
 */
public class AdRequestEntity {
    /**
     * The JSON key comes from the annotation, not the Java name, so renaming a field changes
     * nothing on the wire, but editing an annotation string changes what the server receives.
     */
    @SerializedName("site")
    private int site;
    /**
     * As an int, order_val is always written and is 0 when never set, unlike the String fields.
     */
    @SerializedName("order_val")
    private int orderVal;
    @SerializedName("android_id")
    private String androidId;
    @SerializedName("app_ver")
    private String appVer;
    @SerializedName("brand")
    private String brand;
    /**
     * Latitude and longitude are stored with no range check; a pair never set serializes as 0.0
     * and 0.0.
     */
    @SerializedName("geo_lat")
    private double geoLat;
    @SerializedName("geo_lon")
    private double geoLon;
    /**
     * Under Gson's default settings a String field left null is left out of the output, so
     * identifiers that were never set do not appear at all.
     */
    @SerializedName("imei")
    private String imei;
    @SerializedName("imsi")
    private String imsi;
    @SerializedName("idfa")
    private String idfa;
    @SerializedName("idfv")
    private String idfv;
    @SerializedName("lang")
    private String lang;
    @SerializedName("mnc")
    private String mnc;
    @SerializedName("mac")
    private String mac;
    @SerializedName("model")
    private String model;
    @SerializedName("net")
    private String net;
    @SerializedName("open_udid")
    private String openUDID;
    @SerializedName("os_ver")
    private String osVer;
    /**
     * ppi is a String, unlike the int screen sizes, so it serializes as a JSON string such as
     * "320" rather than as a number.
     */
    @SerializedName("ppi")
    private String ppi;
    /**
     * root is an int, not a boolean, so it is written as a number and is 0 when never set.
     */
    @SerializedName("root")
    private int root;
    /**
     * Screen height and width are stored and sent unchanged; nothing here converts units or checks
     * them, so the caller decides the unit.
     */
    @SerializedName("screen_height")
    private int screenHeight;
    @SerializedName("screen_width")
    private int screenWidth;
    @SerializedName("user_agent")
    private String userAgent;

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public int getOrderVal() {
        return orderVal;
    }

    public void setOrderVal(int orderVal) {
        this.orderVal = orderVal;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public double getGeoLat() {
        return geoLat;
    }

    public void setGeoLat(double geoLat) {
        this.geoLat = geoLat;
    }

    public double getGeoLon() {
        return geoLon;
    }

    public void setGeoLon(double geoLon) {
        this.geoLon = geoLon;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getIdfv() {
        return idfv;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getOpenUDID() {
        return openUDID;
    }

    public void setOpenUDID(String openUDID) {
        this.openUDID = openUDID;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public String getPpi() {
        return ppi;
    }

    public void setPpi(String ppi) {
        this.ppi = ppi;
    }

    public int getRoot() {
        return root;
    }

    public void setRoot(int root) {
        this.root = root;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
