/*
 * Holds a show flag and a URL and moves both through an Android Parcel. writeToParcel writes the
 * flag as an int and then the URL, and the protected constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.ixvirio.app.data.entity.university;

import android.os.Parcel;
import android.os.Parcelable;

public class UniversityLessonBannerEntity implements Parcelable {

    private boolean is_show;
    private String url;

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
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
        dest.writeInt(this.is_show ? 1 : 0);
        dest.writeString(this.url);
    }

    public UniversityLessonBannerEntity() {
    }

    protected UniversityLessonBannerEntity(Parcel in) {
        // Any positive int reads as true; writeToParcel only ever writes 1 or 0, so the flag comes
        // back unchanged.
        this.is_show = in.readInt() > 0;
        this.url = in.readString();
    }

    public static final Creator<UniversityLessonBannerEntity> CREATOR = new Creator<UniversityLessonBannerEntity>() {
        @Override
        public UniversityLessonBannerEntity createFromParcel(Parcel source) {
            return new UniversityLessonBannerEntity(source);
        }

        @Override
        public UniversityLessonBannerEntity[] newArray(int size) {
            return new UniversityLessonBannerEntity[size];
        }
    };
}
