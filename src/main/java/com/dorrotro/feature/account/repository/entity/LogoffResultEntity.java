/*
 * Holds a logoff check result: a boolean is_can flag and lists of problem and reason items, each
 * item a nested Parcelable. Gson fills it from the keys is_can, problem_list and reason_list, and
 * the Parcelable code lets it travel in an Android Parcel. In the outer class and in both nested
 * ones, writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.dorrotro.feature.account.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogoffResultEntity implements Parcelable {

    @SerializedName("is_can")
    private boolean isCan;
    @SerializedName("problem_list")
    private List<ProblemEntity> problemList;
    @SerializedName("reason_list")
    private List<ReasonEntity> reasonList;

    public LogoffResultEntity() {}

    public boolean isIsCan() {
        return isCan;
    }

    public void setIsCan(boolean isCan) {
        this.isCan = isCan;
    }

    public List<ProblemEntity> getProblemList() {
        return problemList;
    }

    public void setProblemList(List<ProblemEntity> problemList) {
        this.problemList = problemList;
    }

    public List<ReasonEntity> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<ReasonEntity> reasonList) {
        this.reasonList = reasonList;
    }

    public static class ProblemEntity implements Parcelable {

        @SerializedName("title")
        private String title;
        @SerializedName("desc")
        private String desc;

        public ProblemEntity() {}

        /**
         * Reads title and then desc, the order writeToParcel writes them; swapping either side
         * would put each value into the other field.
         */
        protected ProblemEntity(Parcel in) {
            title = in.readString();
            desc = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild ProblemEntity objects,
         * including the items inside the outer typed list.
         */
        public static final Creator<ProblemEntity> CREATOR = new Creator<ProblemEntity>() {
            @Override
            public ProblemEntity createFromParcel(Parcel in) {
                return new ProblemEntity(in);
            }

            @Override
            public ProblemEntity[] newArray(int size) {
                return new ProblemEntity[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            // Zero because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(desc);
        }
    }

    public static class ReasonEntity implements Parcelable {

        @SerializedName("type")
        private int type;
        @SerializedName("content")
        private String content;

        public ReasonEntity() {}

        /**
         * Reads the int type first and then content, the same order writeToParcel uses; the two
         * sides must change together.
         */
        protected ReasonEntity(Parcel in) {
            type = in.readInt();
            content = in.readString();
        }

        public static final Creator<ReasonEntity> CREATOR = new Creator<ReasonEntity>() {
            @Override
            public ReasonEntity createFromParcel(Parcel in) {
                return new ReasonEntity(in);
            }

            @Override
            public ReasonEntity[] newArray(int size) {
                return new ReasonEntity[size];
            }
        };

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(content);
        }
    }

    /**
     * Rebuilds the object in write order: one byte for isCan, then the problem list, then the
     * reason list. The byte maps back through != 0, so 1 becomes true and 0 becomes false.
     * createTypedArrayList uses each nested CREATOR, and a list written as null comes back null.
     */
    protected LogoffResultEntity(Parcel in) {
        isCan = in.readByte() != 0;
        problemList = in.createTypedArrayList(ProblemEntity.CREATOR);
        reasonList = in.createTypedArrayList(ReasonEntity.CREATOR);
    }

    public static final Creator<LogoffResultEntity> CREATOR = new Creator<LogoffResultEntity>() {
        @Override
        public LogoffResultEntity createFromParcel(Parcel in) {
            return new LogoffResultEntity(in);
        }

        @Override
        public LogoffResultEntity[] newArray(int size) {
            return new LogoffResultEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a single byte: true writes 1 and false writes 0.
        dest.writeByte((byte) (isCan ? 1 : 0));
        // writeTypedList calls each element's writeToParcel in turn; a null list is marked so that
        // the reader returns null.
        dest.writeTypedList(problemList);
        dest.writeTypedList(reasonList);
    }
}
