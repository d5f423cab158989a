/*
 * Plain data holder that Gson fills from a JSON response: the outer class wraps one object under
 * the "data" key, and DataEntity holds that record's fields, each bound by @SerializedName to its
 * snake_case JSON key. Every method only reads or writes one field, so the meaning of the codes
 * and timestamps is set by the JSON producer and whoever reads these values.
 */
package com.ixvirio.app.data.entity.home.reminder;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

/**
 * Response entity holding the details of a single anniversary.
 */
public class AnniversaryDetailEntity extends BaseEntity {

    /**
     * Stays null when the response has no "data" key or sends JSON null, so check it before
     * reading nested fields.
     */
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Primitive fields fall back to 0 when their key is missing, so a zero id, type or timestamp
     * may mean the key was absent rather than a real value.
     */
    public static class DataEntity {

        /**
         * id and updatedUid are ints, so a JSON number beyond int range makes Gson fail the parse
         * instead of wrapping.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("couple_id")
        private String coupleId;
        @SerializedName("content")
        private String content;
        @SerializedName("remind_ts")
        private long remindTs;
        @SerializedName("type")
        private int type;
        @SerializedName("created_ts")
        private long createdTs;
        /**
         * calendarType, repeatType and type are raw ints copied from JSON; nothing in this class
         * checks them against any set of allowed values.
         */
        @SerializedName("calendar_type")
        private int calendarType;
        @SerializedName("repeat_type")
        private int repeatType;
        /**
         * Kept as a String, not a boolean, so whatever text arrives is stored as-is and any
         * reading of it falls to the caller.
         */
        @SerializedName("del")
        private String del;
        @SerializedName("updated_uid")
        private int updatedUid;
        @SerializedName("updated_ts")
        private long updatedTs;
        @SerializedName("background_url")
        private String backgroundUrl;
        /**
         * Read from the response, not computed from remindTs here, so it matches remindTs only if
         * the server made them agree.
         */
        @SerializedName("remain_day")
        private int remainDay;

        public int getRemainDay() {
            return remainDay;
        }

        public void setRemainDay(int remainDay) {
            this.remainDay = remainDay;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoupleId() {
            return coupleId;
        }

        public void setCoupleId(String coupleId) {
            this.coupleId = coupleId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getRemindTs() {
            return remindTs;
        }

        public void setRemindTs(long remindTs) {
            this.remindTs = remindTs;
        }

        public long getCreatedTs() {
            return createdTs;
        }

        public void setCreatedTs(long createdTs) {
            this.createdTs = createdTs;
        }

        public int getCalendarType() {
            return calendarType;
        }

        public void setCalendarType(int calendarType) {
            this.calendarType = calendarType;
        }

        public int getRepeatType() {
            return repeatType;
        }

        public void setRepeatType(int repeatType) {
            this.repeatType = repeatType;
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

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
