/*
 * Room entity for the record_love table, one row per date, holding an emotional state code,
 * thirteen action codes and upload bookkeeping. Fields are public, so Room and callers access them
 * directly. isUpload starts as true on every new instance. Equality and hashing use only the date,
 * which is also the primary key.
 */
package com.dorrotro.common.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "record_love")
public class RecordLoveData {
    /**
     * 日期
     */
    @PrimaryKey
    @ColumnInfo(name = "date")
    @NonNull
    public String date;

    /**
     * 是否预测
     */
    @Deprecated
    @ColumnInfo(name = "is_prediction")
    public boolean isPrediction;

    /**
     * 情绪类型
     */
    @ColumnInfo(name = "emotional_state")
    public int emotionalState;

    /**
     * 行为(类型表示行为状态)
     */
    @ColumnInfo(name = "action_0")
    public int action0;
    @ColumnInfo(name = "action_1")
    public int action1;
    @ColumnInfo(name = "action_2")
    public int action2;
    @ColumnInfo(name = "action_3")
    public int action3;
    @ColumnInfo(name = "action_4")
    public int action4;
    @ColumnInfo(name = "action_5")
    public int action5;
    @ColumnInfo(name = "action_6")
    public int action6;
    @ColumnInfo(name = "action_7")
    public int action7;
    @ColumnInfo(name = "action_8")
    public int action8;
    @ColumnInfo(name = "action_9")
    public int action9;
    @ColumnInfo(name = "action_10")
    public int action10;
    @ColumnInfo(name = "action_11")
    public int action11;
    @ColumnInfo(name = "action_12")
    public int action12;

    /**
     * 是否已经上传
     */
    @ColumnInfo(name = "is_upload")
    public boolean isUpload = true;

    /**
     * Two records are equal when their dates match, whatever their other columns hold. A null
     * argument, another type, or a null date on the argument gives false, so a record whose date
     * is null equals nothing, itself included.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof RecordLoveData) {
            String date = ((RecordLoveData) obj).date;
            if (date != null) {
                return date.equals(this.date);
            }
        }
        return false;
    }

    /**
     * Consistent with equals: it hashes only the date, and gives 0 when the date is null.
     */
    @Override
    public int hashCode() {
        return date != null ? date.hashCode() : 0;
    }

    /**
     * 更新时间
     */
    @ColumnInfo(name = "update_time")
    public String updateTime;

    /**
     * Prints only the date, the emotional state and the actions; isPrediction, isUpload and
     * updateTime are left out of the output.
     */
    @Override
    public String toString() {
        return "RecordLoveData{" +
                "date='" + date + '\'' +
                ", emotionalState=" + emotionalState +
                ", action0=" + action0 +
                ", action1=" + action1 +
                ", action2=" + action2 +
                ", action3=" + action3 +
                ", action4=" + action4 +
                ", action5=" + action5 +
                ", action6=" + action6 +
                ", action7=" + action7 +
                ", action8=" + action8 +
                ", action9=" + action9 +
                ", action10=" + action10 +
                ", action11=" + action11 +
                ", action12=" + action12 +
                '}';
    }
}
