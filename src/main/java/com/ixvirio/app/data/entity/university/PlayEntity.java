/*
 * Holds a lesson's play state as Gson reads it from JSON: the lesson id, whether play is on, and a
 * start and an end time stamp. The fields and accessors keep the underscore names of the JSON
 * keys.
 */
package com.ixvirio.app.data.entity.university;

import com.google.gson.annotations.SerializedName;

public class PlayEntity {

    /**
     * Boxed, so a missing "lesson_id" stays null, while the long stamps read as 0 and play_on as
     * false.
     */
    @SerializedName("lesson_id")
    private Integer lesson_id;
    @SerializedName("play_on")
    private boolean play_on;
    @SerializedName("start_ts")
    private long start_ts;
    @SerializedName("end_ts")
    private long end_ts;

    public Integer getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(Integer lesson_id) {
        this.lesson_id = lesson_id;
    }

    public boolean isPlay_on() {
        return play_on;
    }

    public void setPlay_on(boolean play_on) {
        this.play_on = play_on;
    }

    public long getStart_ts() {
        return start_ts;
    }

    public void setStart_ts(long start_ts) {
        this.start_ts = start_ts;
    }

    public long getEnd_ts() {
        return end_ts;
    }

    public void setEnd_ts(long end_ts) {
        this.end_ts = end_ts;
    }
}
