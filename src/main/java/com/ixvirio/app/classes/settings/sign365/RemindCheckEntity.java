/*
 * Gson model of the reminder-check reply; a key missing from the JSON leaves its field at false, 0
 * or null.
 */
package com.ixvirio.app.classes.settings.sign365;

import com.google.gson.annotations.SerializedName;

/**
 * 打卡提醒检查结果：是否允许开启、日历事件的标题与起止时间（秒）、提前提醒天数、不允许时的提示。
 */
public class RemindCheckEntity {
    /**
     * SerializedName maps the snake-case JSON keys onto these fields, while title and toast use
     * their own field names as keys.
     */
    @SerializedName("is_allow")
    private boolean isAllow;
    private String title;
    @SerializedName("start_ts")
    private long startTs;
    @SerializedName("end_ts")
    private long endTs;
    @SerializedName("remind_day")
    private int remindDay;
    private String toast;

    public boolean isIsAllow() {
        return isAllow;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTs() {
        return startTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public int getRemindDay() {
        return remindDay;
    }

    public String getToast() {
        return toast;
    }
}
