/*
 * Holds the ad configuration response as Gson maps it from JSON. It carries a changed flag, the
 * time of the next update, and a conf block with raw parameters and a digest. Only changed and
 * nextUpdateTs have setters.
 */
package com.dorrotro.lib.ads.entity;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * 广告配置数据
 */
public class AdConfigEntity {

    /**
     * 是否有变化
     */
    @SerializedName("changed")
    private boolean changed = false;

    /**
     * 下次更新的时间
     */
    @SerializedName("next_update_ts")
    private long nextUpdateTs = 0;

    /**
     * Null when the JSON has no conf key; with no setter, only deserialization fills it.
     */
    @SerializedName("conf")
    private Data conf;

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setNextUpdateTs(long nextUpdateTs) {
        this.nextUpdateTs = nextUpdateTs;
    }

    public long getNextUpdateTs() {
        return nextUpdateTs;
    }

    public Data getConf() {
        return conf;
    }

    public static class Data {

        /**
         * 配置参数
         */
        @SerializedName("datum")
        private JsonObject datum;

        /**
         * 校验值
         */
        @SerializedName("digest")
        private String digest;

        public JsonObject getDatum() {
            return datum;
        }

        public String getDigest() {
            return digest;
        }
    }

}
