/*
 * Wraps a follow-state response: the data object holds one is_followed flag, which Gson maps into
 * the nested DataEntity.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class ForumIsFollowEntity extends BaseEntity {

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
         * If the key is absent the flag stays false, so a missing value reads the same as not
         * followed.
         */
        @SerializedName("is_followed")
        private boolean isFollowed;

        public boolean isIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(boolean isFollowed) {
            this.isFollowed = isFollowed;
        }

    }
}
