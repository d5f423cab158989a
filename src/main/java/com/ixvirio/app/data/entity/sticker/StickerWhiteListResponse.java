/*
 * Models a response whose data object holds a white_list of strings.
 */
package com.ixvirio.app.data.entity.sticker;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;
import java.util.List;

public class StickerWhiteListResponse extends BaseEntity {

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
         * whiteList is public as well as exposed through the getter and setter, so callers can
         * change it directly; Gson leaves it null when white_list is missing.
         */
        @SerializedName("white_list")
        public List<String> whiteList;

        public List<String> getWhiteList() {
            return whiteList;
        }

        public void setWhiteList(List<String> whiteList) {
            this.whiteList = whiteList;
        }

    }
}
