/*
 * Carries a page of directory entries, a total plus a list of ListBean items, between Android
 * components as Parcelables. The outer model writes the total and then the list through writeList,
 * which parcels each ListBean through ListBean's own writeToParcel. Reading reverses this with
 * readList and ListBean's class loader. ListBean holds an id, title, duration, learned count,
 * publish timestamp, three flags and a URL. Its write and read methods must keep the same field
 * order.
 */
package com.ixvirio.app.feature.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UniversityDiectoryModel implements Parcelable {

    /**
     * Set independently of list; nothing here keeps it equal to the list's size.
     */
    private int total;

    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The total goes first so the reading constructor can take it before the list.
        dest.writeInt(this.total);
        // writeList writes the list size and then each element. A null list is written as a
        // negative size, which readList treats as no elements, so it comes back as an empty list.
        dest.writeList(this.list);
    }

    /**
     * No-arg constructor for building the model by hand; CREATOR uses the Parcel constructor
     * instead.
     */
    public UniversityDiectoryModel() {
    }

    /**
     * Reads in the order writeToParcel wrote: total, then the list.
     */
    protected UniversityDiectoryModel(Parcel in) {
        this.total = in.readInt();
        // A fresh list is needed because readList appends into an existing list. ListBean's class
        // loader is passed so each parcelled element's class can be resolved.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Delegates to the Parcel constructor for each object and returns null-filled arrays for
     * newArray.
     */
    public static final Parcelable.Creator<UniversityDiectoryModel> CREATOR = new Parcelable.Creator<UniversityDiectoryModel>() {
        @Override
        public UniversityDiectoryModel createFromParcel(Parcel source) {
            return new UniversityDiectoryModel(source);
        }

        @Override
        public UniversityDiectoryModel[] newArray(int size) {
            return new UniversityDiectoryModel[size];
        }
    };

    /**
     * One directory entry, parcelled field by field in a fixed order.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private String title;
        private int duration;
        private int learned_count;
        private int publish_ts;
        private boolean is_new;
        private boolean user_learned;
        private boolean lover_learned;
        private String url;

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

        public int getPublish_ts() {
            return publish_ts;
        }

        public void setPublish_ts(int publish_ts) {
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

        /**
         * No-arg constructor for filling an entry through its setters.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine values go out in a fixed order: id, title, duration, learned_count, publish_ts,
            // the three flags, then url. The Parcel constructor reads them back in the same order.
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeInt(this.duration);
            dest.writeInt(this.learned_count);
            dest.writeInt(this.publish_ts);
            // Each boolean is stored as one byte, 1 for true and 0 for false.
            dest.writeByte(this.is_new ? (byte) 1 : (byte) 0);
            dest.writeByte(this.user_learned ? (byte) 1 : (byte) 0);
            dest.writeByte(this.lover_learned ? (byte) 1 : (byte) 0);
            dest.writeString(this.url);
        }

        /**
         * Used by CREATOR; reading out of order would shift every later value into the wrong
         * field.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.duration = in.readInt();
            this.learned_count = in.readInt();
            this.publish_ts = in.readInt();
            // Any non-zero byte reads back as true, so the 1 written for true returns true and 0
            // returns false.
            this.is_new = in.readByte() != 0;
            this.user_learned = in.readByte() != 0;
            this.lover_learned = in.readByte() != 0;
            this.url = in.readString();
        }

        /**
         * Builds entries from the Parcel constructor; newArray returns a null-filled array of the
         * given size.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
