/*
 * Reply listing background images: BaseEntity's success and error, then
 * data.background_image_list, where each entry gives a url with its width and height. The nesting
 * mirrors the JSON, so a url is read as getData().getBackgroundImageList().get(i).getUrl(). Either
 * getData or the list may be null when the reply omits it.
 */
package com.ixvirio.app.data.entity.anniversary;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;
import java.util.List;

public class BackgroundResponseEntity extends BaseEntity {

    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        @SerializedName("background_image_list")
        private List<BackgroundImageEntity> backgroundImageList;

        public List<BackgroundImageEntity> getBackgroundImageList() {
            return backgroundImageList;
        }

        public void setBackgroundImageList(List<BackgroundImageEntity> backgroundImageList) {
            this.backgroundImageList = backgroundImageList;
        }

        /**
         * A static nested class, so Gson can build it without an outer instance.
         */
        public static class BackgroundImageEntity {
            @SerializedName("url")
            private String url;
            @SerializedName("width")
            private int width;
            @SerializedName("height")
            private int height;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

        }

    }
}
