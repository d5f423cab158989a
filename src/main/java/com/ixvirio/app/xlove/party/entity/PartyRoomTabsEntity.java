/*
 * Gson model of the party home tabs: each tab has an id, a title, a module, a default flag and
 * banners. The banners are both Serializable and Parcelable, so they can be put into an Intent or
 * Bundle either way. The Parcel constructor reads the fields in the order writeToParcel writes
 * them.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the party home tabs.
 */
public class PartyRoomTabsEntity implements Serializable {
    private List<TabList> list;

    public List<TabList> getList() {
        return list;
    }

    public static class TabList implements Serializable {
        private int id;
        private String title;
        private String module;
        /**
         * Maps the JSON key is_default onto isDefault.
         */
        @SerializedName("is_default")
        private boolean isDefault;
        /**
         * Declared as ArrayList, the type that Bundle.putParcelableArrayList and
         * Intent.putParcelableArrayListExtra accept.
         */
        private ArrayList<Banners> banners;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getModule() {
            return module;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public ArrayList<Banners> getBanners() {
            return banners;
        }

        public static class Banners implements Serializable, Parcelable {
            private String img;
            private String jump;

            /**
             * Must read img and then jump, the order writeToParcel writes them; a change to one
             * needs the same change to the other.
             */
            protected Banners(Parcel in) {
                img = in.readString();
                jump = in.readString();
            }

            /**
             * The Parcelable contract requires this public static CREATOR field to rebuild banners
             * from a Parcel.
             */
            public static final Creator<Banners> CREATOR = new Creator<Banners>() {
                @Override
                public Banners createFromParcel(Parcel in) {
                    return new Banners(in);
                }

                @Override
                public Banners[] newArray(int size) {
                    return new Banners[size];
                }
            };

            @Override
            public int describeContents() {
                // No file descriptors among the fields, so no content flags are set.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(img);
                dest.writeString(jump);
            }

            public String getImg() {
                return img;
            }

            public String getJump() {
                return jump;
            }
        }
    }
}
