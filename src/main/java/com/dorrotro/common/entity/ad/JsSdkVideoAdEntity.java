/*
 * Plain data holder that Gson fills from the JSON keys adid and platform; platform is kept as a
 * raw int code, and the getters and setters do no checking.
 */
package com.dorrotro.common.entity.ad;

import com.google.gson.annotations.SerializedName;

public class JsSdkVideoAdEntity {
    //广告id
    @SerializedName("adid")
    private String adid;

    //平台
    @SerializedName("platform")
    private int platform;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
