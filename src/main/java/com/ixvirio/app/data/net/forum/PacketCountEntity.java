package com.ixvirio.app.data.net.forum;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a count, two texts and an integer list, and is passed around as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
public class PacketCountEntity implements Parcelable {
    @SerializedName("count")
    private int count = 0;
    @SerializedName("supplement")
    private String supplement = "";
    @SerializedName("explain")
    private String explain = "";
    /**
     * There is no SerializedName here, so Gson maps this field by its name "store".
     */
    private List<Integer> store = null;

    /**
     * The reads mirror writeToParcel exactly: an int, two strings, then the list. Reordering
     * either side shifts every later value.
     */
    public PacketCountEntity(Parcel in) {
        count = in.readInt();
        supplement = in.readString();
        explain = in.readString();
        store = new ArrayList<Integer>();
        // The list is read into a fresh ArrayList, so an entity rebuilt from a Parcel always has a
        // non-null store, even if null was written.
        in.readList(store, null);
    }

    public static final Creator<PacketCountEntity> CREATOR = new Creator<PacketCountEntity>() {
        @Override
        public PacketCountEntity createFromParcel(final Parcel in) {
            return new PacketCountEntity(in);
        }

        @Override
        public PacketCountEntity[] newArray(final int size) {
            return new PacketCountEntity[size];
        }
    };

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSupplement() {
        return supplement;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(count);
        dest.writeString(supplement);
        dest.writeString(explain);
        dest.writeList(store);
    }

    /**
     * Mode 1 keeps values below 30; mode 2 keeps values from 30 up, shifted down by 30.
     */
    public List<Integer> getStore(int mode){
        // For example, store [5, 30, 42] gives [5] for mode 1 and [0, 12] for mode 2. Any other
        // mode gives an empty list.
        List<Integer> mStore = new ArrayList<>();
        if(store == null){
            return mStore;
        }
        for(int appId : store){
            if(appId < 30 && 1 == mode){
                mStore.add(appId);
            } else if(2 == mode && appId >= 30){
                mStore.add(appId - 30);
            }
        }
        return mStore;
    }

    public void setStore(List<Integer> store) {
        this.store = store;
    }
}
