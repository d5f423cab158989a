/*
 * Pairs a video's cover image with the video resource itself, both ResourceEntity values that Gson
 * fills from the cover and material keys; either stays null when its key is absent.
 */
package com.dorrotro.lib.ads.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 信息流-视频内容实体
 */
public class VideoEntity implements Serializable {

    /**
     * 视频封面
     */
    @SerializedName("cover")
    private ResourceEntity cover;

    /**
     * 视频地址
     */
    @SerializedName("material")
    private ResourceEntity material;

    public ResourceEntity getCover() {
        return cover;
    }

    public void setCover(ResourceEntity cover) {
        this.cover = cover;
    }

    public ResourceEntity getMaterial() {
        return material;
    }

    public void setMaterial(ResourceEntity material) {
        this.material = material;
    }
}
