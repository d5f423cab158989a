/*
 * Models a note detail response: data becomes a DataEntity with the note's id, sender id, content,
 * creation and update timestamps, an updated_uid value, and finished and del markers. Gson fills
 * each field from the snake_case key named in its annotation and leaves defaults for keys it does
 * not find.
 */
package com.ixvirio.app.data.entity.home.note;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class NoteDetailEntity extends BaseEntity {

    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        @SerializedName("id")
        private int id;
        @SerializedName("sender_id")
        private int senderId;
        @SerializedName("content")
        private String content;
        /**
         * Timestamps are long so large values do not overflow; both use whatever unit the server
         * sends.
         */
        @SerializedName("created_ts")
        private long createdTs;
        /**
         * finished and del are strings, not booleans, so they hold the raw text the server sent;
         * compare them as text and expect null when a key is absent.
         */
        @SerializedName("finished")
        private String finished;
        @SerializedName("del")
        private String del;
        /**
         * Like the other int and long fields, this reads 0 when its key is absent.
         */
        @SerializedName("updated_uid")
        private int updatedUid;
        @SerializedName("updated_ts")
        private long updatedTs;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSenderId() {
            return senderId;
        }

        public void setSenderId(int senderId) {
            this.senderId = senderId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatedTs() {
            return createdTs;
        }

        public void setCreatedTs(long createdTs) {
            this.createdTs = createdTs;
        }

        public String getFinished() {
            return finished;
        }

        public void setFinished(String finished) {
            this.finished = finished;
        }

        public String getDel() {
            return del;
        }

        public void setDel(String del) {
            this.del = del;
        }

        public int getUpdatedUid() {
            return updatedUid;
        }

        public void setUpdatedUid(int updatedUid) {
            this.updatedUid = updatedUid;
        }

        public long getUpdatedTs() {
            return updatedTs;
        }

        public void setUpdatedTs(long updatedTs) {
            this.updatedTs = updatedTs;
        }

    }
}
