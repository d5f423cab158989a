/*
 * Models a response whose data object holds a stickers list, each element parsed into a
 * WebStickerEntity.
 */
package com.ixvirio.app.data.entity.sticker;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;
import java.util.List;

public class WebStickerResponse extends BaseEntity {

    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * stickers is public and also has accessors; it is null when the key is missing and empty
         * for an empty array.
         */
        @SerializedName("stickers")
        public List<WebStickerEntity> stickers;

        public List<WebStickerEntity> getStickers() {
            return stickers;
        }

        public void setStickers(List<WebStickerEntity> stickers) {
            this.stickers = stickers;
        }

    }
}
