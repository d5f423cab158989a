/*
 * Models a love show detail: sid, title, type name and an images_list of ImagesListBean items,
 * each holding one URL.
 */
package com.ixvirio.app.data.entity.showlove;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LoveShowDetailEntity {

    @SerializedName("sid")
    private int sid;
    /**
     * Field names match the snake_case JSON keys; images_list is null when the key is missing and
     * empty for an empty array.
     */
    @SerializedName("images_list")
    private List<ImagesListBean> images_list;
    @SerializedName("title")
    private String title;
    @SerializedName("type_name")
    private String type_name;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public List<ImagesListBean> getImages_list() {
        return images_list;
    }

    public void setImages_list(List<ImagesListBean> images_list) {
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

    /**
     * Each image arrives as an object with a url key rather than a bare string, so the list holds
     * these wrappers.
     */
    public static class ImagesListBean {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
