/*
 * Carries the forum notification summary from a response: one data object holding a new-message
 * count and flags for new event and new follow activity. The wrapper adds only the data field to
 * BaseEntity.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class ForumNotifyInfoEntity extends BaseEntity {


    /**
     * data : {"new_msg_count":0,"event_has_new":false,"follow_has_new":false}
     */

    @SerializedName("data")
    private DataEntity data;

    /**
     * Null when the response carries no data key.
     */
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create it without an enclosing ForumNotifyInfoEntity instance. When a
     * key is missing, its field keeps its default: 0 for the count and false for each flag.
     */
    public static class DataEntity {
        /**
         * new_msg_count : 0
         * event_has_new : false
         * follow_has_new : false
         */

        @SerializedName("new_msg_count")
        private int newMsgCount;
        @SerializedName("event_has_new")
        private boolean eventHasNew;
        @SerializedName("follow_has_new")
        private boolean followHasNew;

        public boolean isEventHasNew() {
            return eventHasNew;
        }

        public void setEventHasNew(boolean eventHasNew) {
            this.eventHasNew = eventHasNew;
        }

        public boolean isFollowHasNew() {
            return followHasNew;
        }

        public void setFollowHasNew(boolean followHasNew) {
            this.followHasNew = followHasNew;
        }

        public int getNewMsgCount() {
            return newMsgCount;
        }

        public void setNewMsgCount(int newMsgCount) {
            this.newMsgCount = newMsgCount;
        }
    }
}
