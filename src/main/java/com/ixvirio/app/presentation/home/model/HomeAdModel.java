/*
 * Bundles ad placement data: numeric index, position, platform and show type, a unit id string, a
 * cache timestamp and an untyped ad payload. Callers read and write it only through plain
 * accessors.
 */
package com.ixvirio.app.presentation.home.model;

public class HomeAdModel {

    private int index;
    private int poistion;
    /**
     * Typed as Object so any ad payload can be stored; callers must cast it back to the type they
     * put in.
     */
    private Object adData;
    private int platform;
    private String unitid;
    private int showType;
    private int cache_ts; //广告时间点缓存时间

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPoistion() {
        return poistion;
    }

    public void setPoistion(int poistion) {
        this.poistion = poistion;
    }

    public Object getAdData() {
        return adData;
    }

    public void setAdData(Object adData) {
        this.adData = adData;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getCache_ts() {
        return cache_ts;
    }

    public void setCache_ts(int cache_ts) {
        this.cache_ts = cache_ts;
    }

    /**
     * Prints adData through its own toString and quotes only unitid, so unitid "abc" appears as
     * unitid='abc' and a null unitid prints as 'null'.
     */
    @Override
    public String toString() {
        return "HomeAdModel{" +
                "index=" + index +
                ", poistion=" + poistion +
                ", adData=" + adData +
                ", platform=" + platform +
                ", unitid='" + unitid + '\'' +
                ", showType=" + showType +
                ", cache_ts=" + cache_ts +
                '}';
    }
}
