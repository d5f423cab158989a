/*
 * Parcelable holder for a next_update_ts value and a list of ListBean entries, each pairing a
 * unitid string with an int platform code. writeToParcel and the protected Parcel constructors
 * form matched pairs. The outer object writes the long and then the typed list, and each ListBean
 * writes its string and then its int, so reading must follow exactly the same order. The CREATOR
 * fields let the platform rebuild both types from a Parcel.
 */
package com.dorrotro.common.entity.ad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SDKAdEntity implements Parcelable {
    private long next_update_ts;
    private List<ListBean> list;

    public SDKAdEntity() {
    }


    public long getNext_update_ts() {
        return next_update_ts;
    }

    public void setNext_update_ts(long next_update_ts) {
        this.next_update_ts = next_update_ts;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.next_update_ts);
        // writeTypedList records the list length first, or -1 for a null list, and then writes
        // each ListBean through its own writeToParcel.
        dest.writeTypedList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected SDKAdEntity(Parcel in) {
        this.next_update_ts = in.readLong();
        // Must read in the order writeToParcel wrote; createTypedArrayList returns null when a
        // null list was written, so list can be null after unparcelling.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Creator<SDKAdEntity> CREATOR = new Creator<SDKAdEntity>() {
        @Override
        public SDKAdEntity createFromParcel(Parcel source) {
            return new SDKAdEntity(source);
        }

        @Override
        public SDKAdEntity[] newArray(int size) {
            return new SDKAdEntity[size];
        }
    };

    @Override
    public String toString() {
        return "SDKAdEntity{" +
                "next_update_ts=" + next_update_ts +
                ", list=" + list +
                '}';
    }

    public static class ListBean implements Parcelable {
        private String unitid;
        private int platform;

        public ListBean() {
        }

        public String getUnitid() {
            return unitid;
        }

        public void setUnitid(String unitid) {
            this.unitid = unitid;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.unitid);
            dest.writeInt(this.platform);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected ListBean(Parcel in) {
            // Reads the string before the int to mirror writeToParcel; swapping either side
            // misaligns every later ListBean in the same parcel.
            this.unitid = in.readString();
            this.platform = in.readInt();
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

        @Override
        public String toString() {
            return "ListBean{" +
                    "unitid='" + unitid + '\'' +
                    ", platform=" + platform +
                    '}';
        }
    }
}
