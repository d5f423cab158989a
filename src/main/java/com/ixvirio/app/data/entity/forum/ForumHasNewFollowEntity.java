/*
 * Wraps a response whose data object carries one has_new flag; Gson builds this BaseEntity
 * subclass and its nested DataEntity from the JSON.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class ForumHasNewFollowEntity extends BaseEntity {

    /**
     * Null when the response has no data object, so check it before calling isHasNew.
     */
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        @SerializedName("has_new")
        private boolean hasNew;

        public boolean isHasNew() {
            return hasNew;
        }

        public void setHasNew(boolean hasNew) {
            this.hasNew = hasNew;
        }

    }
}
