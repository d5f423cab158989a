/*
 * Course row of the college list that can travel inside an Android Parcel. It keeps ten fields
 * behind getters and setters. writeToParcel and the protected Parcel constructor serialise those
 * fields in one fixed order, and CREATOR lets Android rebuild instances from that stream.
 * getDataType reports MUSIC_TYPE.
 */
package com.ixvirio.app.feature.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CollegeDataMusicModel extends ForumCollegeDataBaseModel implements Parcelable {

    /**
     * Needed alongside the Parcel constructor so instances can be built empty and filled through
     * setters.
     */
    public CollegeDataMusicModel() {
    }

    private int id ;
    private String title ;
    private int duration ;
    private int learned_count;
    private long publish_ts ;
    private boolean is_new ;
    private boolean user_learned ;
    private boolean lover_learned ;
    private String url ;

    /**
     * Written and read last in the parcel, after url.
     */
    private int status ;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLearned_count() {
        return learned_count;
    }

    public void setLearned_count(int learned_count) {
        this.learned_count = learned_count;
    }

    public long getPublish_ts() {
        return publish_ts;
    }

    public void setPublish_ts(long publish_ts) {
        this.publish_ts = publish_ts;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public boolean isUser_learned() {
        return user_learned;
    }

    public void setUser_learned(boolean user_learned) {
        this.user_learned = user_learned;
    }

    public boolean isLover_learned() {
        return lover_learned;
    }

    public void setLover_learned(boolean lover_learned) {
        this.lover_learned = lover_learned;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is a contract with the Parcel constructor below: adding, removing or
        // moving a write without the matching read shifts every later value.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.duration);
        dest.writeInt(this.learned_count);
        dest.writeLong(this.publish_ts);
        // Each flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.is_new ? (byte) 1 : (byte) 0);
        dest.writeByte(this.user_learned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lover_learned ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeInt(this.status);
    }

    protected CollegeDataMusicModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.duration = in.readInt();
        this.learned_count = in.readInt();
        this.publish_ts = in.readLong();
        // Any nonzero byte reads back as true, so the 1 and 0 bytes written above round-trip
        // exactly.
        this.is_new = in.readByte() != 0;
        this.user_learned = in.readByte() != 0;
        this.lover_learned = in.readByte() != 0;
        this.url = in.readString();
        this.status = in.readInt();
    }

    @Override
    public int getDataType() {
        return MUSIC_TYPE;
    }

    @Override
    public int describeContents() {
        // Zero: no special contents such as file descriptors are flagged.
        return 0;
    }

    /**
     * Android uses this static field to recreate the object. createFromParcel defers to the
     * protected constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<CollegeDataMusicModel> CREATOR = new Creator<CollegeDataMusicModel>() {

        @Override
        public CollegeDataMusicModel createFromParcel(Parcel source) {
            return new CollegeDataMusicModel(source);
        }

        @Override
        public CollegeDataMusicModel[] newArray(int size) {
            return new CollegeDataMusicModel[size];
        }
    };
}
