/*
 * Plain mutable model of one anniversary: an id, content, repeat rule, calendar kind, a reminder
 * timestamp, background URL, a type code and a remaining-day count, each with a getter and setter.
 * The int fields take codes from the constants at the bottom, and no setter checks its value
 * against them.
 */
package com.ixvirio.app.domain.model.anniversary;

public class AnniversaryData {
    private long id;

    /**
     * Starts as an empty string rather than null, though setContent accepts null.
     */
    private String content = "";
    private int repeatType;// 重复类型，0:不重复，1:按周，2：按月，3：按年
    /**
     * Set explicitly because lunar is 0, so leaving the Java default would make new objects lunar.
     */
    private int calendarType = AnniversaryData.CALENDAR_TYPE_GREGORIAN;
    private long remindTs;
    private String backgroundUrl = "";
    /**
     * TYPE_NONE is a compile-time constant declared below, so using it before its declaration is
     * legal.
     */
    private int type = TYPE_NONE;
    private int remain_day;

    public int getRemain_day() {
        return remain_day;
    }

    public void setRemain_day(int remain_day) {
        this.remain_day = remain_day;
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

    public static final int REPEAT_TYPE_NONE = 0;
    public static final int REPEAT_TYPE_WEEK = 1;
    public static final int REPEAT_TYPE_MONTH = 2;
    public static final int REPEAT_TYPE_YEAR = 3;

    public static final int CALENDAR_TYPE_LUNAR = 0;
    public static final int CALENDAR_TYPE_GREGORIAN = 1;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_LOVING_TIME = 1;
    public static final int TYPE_TEMPLATE = 2;
}
