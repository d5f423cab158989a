package com.ixvirio.app.data.entity.showlove;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LoveShowDetailEntity {

    @SerializedName("sid")
    private long sid;
    @SerializedName("images_list")
    private List<Object> images_list;
    @SerializedName("title")
    private String title;
    @SerializedName("type_name")
    private String type_name;

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public List<Object> getImages_list() {
        return images_list;
    }

    public void setImages_list(List<Object> images_list) {
        this.images_list = images_list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
