/*
 * A mutable record for one anniversary entry: its text, reminder and audit timestamps, calendar
 * and repeat settings, a background image URL, a type code and a precomputed remaining-day count.
 * Nothing here computes remain_day or checks the codes; whatever fills the object supplies every
 * value.
 */
package com.ixvirio.app.domain.model.home.anniversary;

public class AnniversaryDetailData {
    private int id;
    private String content;
    private long remindTs;
    private long createdTs;
    /**
     * calendarType and repeatType are bare int codes with no constants in this class, so the
     * meaning of each value is set by the code that writes and reads them.
     */
    private int calendarType;
    private int repeatType;
    /**
     * A String rather than a boolean, so callers test it by comparing text, and an unset instance
     * holds null.
     */
    private String del;
    /**
     * Together with updatedTs, records who last changed the entry and when; both stay 0 until set.
     */
    private int updatedUid;
    private long updatedTs;
    private String backgroundUrl;
    private int type;
    /**
     * 纪念日距离计算的天数
    */
    private int remain_day;

    /**
     * Returns the stored count unchanged; nothing here recomputes it against the current date.
     */
    public int getRemain_day() {
        return remain_day;
    }

    public void setRemain_day(int remain_day) {
        this.remain_day = remain_day;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
