/*
 * Describes one ad creative as Gson reads it: a title, a description, a list of image resources
 * and a video. It is Serializable, and serializing an instance also serializes its images and
 * video, so those types must be serializable as well.
 */
package com.dorrotro.lib.ads.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 广告素材：标题、描述、图片列表和视频
 */
public class MaterialEntity implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    /**
     * When the JSON has no image_list key, this stays null rather than an empty list, so check for
     * null before iterating.
     */
    @SerializedName("image_list")
    private List<ResourceEntity> imageList;
    @SerializedName("video")
    private VideoEntity video;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ResourceEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<ResourceEntity> imageList) {
        this.imageList = imageList;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }
}
