/*
 * Holds what one ad slot keeps between create, preload, show and release: its ids, progress codes,
 * load time, and the listeners of its current load and show.
 */
package com.dorrotro.lib.ads.orchard.oentity;

import com.dorrotro.lib.ads.orchard.OAdsLoadListener;
import com.dorrotro.lib.ads.orchard.OAdsShowListener;

public abstract class AdsStatus {
    //平台与广告id拼接生成的id
    private String objId;
    private String platform;
    private String adid;
    //1已初始化，2加载中，3加载成功 4 展示中，5展示结束
    private int initStatus;
    /**
     * OAdsCSJUtils writes the 1 to 5 codes noted above here, not in initStatus: 2 when a load
     * starts, 3 on load, 4 on show, 5 on close or completion, and 1 after a load or playback
     * error; initStatus only ever receives 1, at creation.
     */
    private int loadStatus;
    /**
     * Taken from AdJsonUtils.resultLoadTime() when a load succeeds and echoed in status JSON; it
     * stays 0 until then.
     */
    private int loadTime;
    /**
     * Listeners of the latest load and show on this slot; freedAds sets both to null.
     */
    private OAdsLoadListener loadListener;
    private OAdsShowListener showListener;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public int getInitStatus() {
        return initStatus;
    }

    public void setInitStatus(int initStatus) {
        this.initStatus = initStatus;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public int getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(int loadTime) {
        this.loadTime = loadTime;
    }

    public OAdsLoadListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(OAdsLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public OAdsShowListener getShowListener() {
        return showListener;
    }

    public void setShowListener(OAdsShowListener showListener) {
        this.showListener = showListener;
    }
}
