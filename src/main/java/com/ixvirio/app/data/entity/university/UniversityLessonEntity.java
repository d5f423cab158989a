/*
 * Carries a total count and a list of ListBean items and moves both across an Android Parcel. The
 * outer writeToParcel writes the total and then hands the list to writeTypedList, which calls each
 * ListBean's own writeToParcel. The protected Parcel constructor reads the total back and rebuilds
 * the list through ListBean.CREATOR. Both classes rely on reading fields in exactly the order they
 * were written, so any added field must go into both the writer and the Parcel constructor at the
 * same position.
 */
package com.ixvirio.app.data.entity.university;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UniversityLessonEntity implements Parcelable {

    /**
     * Stored separately from the list, so it need not equal list.size(); nothing here ties the two
     * together.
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
        dest.writeInt(this.total);
        // A null list is written as a marker rather than failing, and createTypedArrayList then
        // gives back null, so null survives the round trip.
        dest.writeTypedList(this.list);
    }

    public UniversityLessonEntity() {
    }

    protected UniversityLessonEntity(Parcel in) {
        this.total = in.readInt();
        // ListBean.CREATOR must be the creator passed here; each element is rebuilt through
        // ListBean's protected Parcel constructor.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Creator<UniversityLessonEntity> CREATOR = new Creator<UniversityLessonEntity>() {
        @Override
        public UniversityLessonEntity createFromParcel(Parcel source) {
            return new UniversityLessonEntity(source);
        }

        @Override
        public UniversityLessonEntity[] newArray(int size) {
            return new UniversityLessonEntity[size];
        }
    };

    /**
     * One element of the outer list. Its Parcel form is a fixed sequence of ten fields with no
     * version marker, so writer and reader must share the same field order.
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
        private int status;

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeInt(this.duration);
            dest.writeInt(this.learned_count);
            dest.writeInt(this.publish_ts);
            // The three flags go as single bytes, 1 or 0, and the reader treats any non-zero byte
            // as true.
            dest.writeByte(this.is_new ? (byte) 1 : (byte) 0);
            dest.writeByte(this.user_learned ? (byte) 1 : (byte) 0);
            dest.writeByte(this.lover_learned ? (byte) 1 : (byte) 0);
            dest.writeString(this.url);
            // status is written last although its accessors come first in the class; the Parcel
            // constructor also reads it last, and that order is the one that matters.
            dest.writeInt(this.status);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.duration = in.readInt();
            this.learned_count = in.readInt();
            this.publish_ts = in.readInt();
            this.is_new = in.readByte() != 0;
            this.user_learned = in.readByte() != 0;
            this.lover_learned = in.readByte() != 0;
            this.url = in.readString();
            this.status = in.readInt();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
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
