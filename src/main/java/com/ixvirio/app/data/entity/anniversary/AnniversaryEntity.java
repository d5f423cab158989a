/*
 * Gson-mapped record for one anniversary: an id, content text, repeat, calendar and kind codes as
 * ints, a remind timestamp, a background image URL and a remain_day count. Every field has a plain
 * getter and setter, so callers can also build or edit one by hand.
 */
package com.ixvirio.app.data.entity.anniversary;

import com.google.gson.annotations.SerializedName;

public class AnniversaryEntity {
    @SerializedName("id")
    private long id;

    @SerializedName("content")
    private String content;

    /**
     * Kept as the raw int from JSON; this class gives its values no meaning.
     */
    @SerializedName("repeat_type")
    private int repeatType;

    @SerializedName("remind_ts")
    private long remindTs;

    @SerializedName("calendar_type")
    private int calendarType;

    @SerializedName("background_url")
    private String backgroundUrl;

    /**
     * Read straight from remain_day; this class never computes it from remindTs, so the two can
     * disagree if either is set by hand.
     */
    @SerializedName("remain_day")
    private int remainDay;

    @SerializedName("type")
    private int type;

    public int getRemainDay() {
        return remainDay;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public long getRemindTs() {
        return remindTs;
    }

    public void setRemindTs(long remindTs) {
        this.remindTs = remindTs;
    }

    public int getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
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
