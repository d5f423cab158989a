/*
 * Wraps one HomeDynamicModel.TrackList as a row for a BaseRecyclerViewAdapterHelper multi-type
 * adapter. The adapter calls getItemType to pick the row's view type, and the row's content comes
 * from getData. The type can be changed after construction, but the wrapped track cannot.
 */
package com.ixvirio.app.presentation.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeMultipleItem implements MultiItemEntity {
    /**
     * These codes run from 1 to 19 with no gaps. The constructor and setItemType accept any int.
     */
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
    public static final int NORMAL_TYPE = 3;
    public static final int FOUR_TYPE = 4;
    public static final int FIVE_TYPE = 5;
    public static final int SIX_TYPE = 6;
    public static final int SERVER_TYPE = 7;
    public static final int EIGHT_TYPE = 8;
    public static final int NINE_TYPE = 9;
    public static final int TEN_TYPE = 10;
    public static final int SHOW_LOVE_TYPE = 11;
    public static final int DELETE_TYPE = 12;
    public static final int RECORD_TYPE = 13;
    public static final int ENAI_TYPE = 14;
    public static final int REGRET_TYPE = 15;
    public static final int MS_AD_TYPE = 16;
    public static final int KD_AD_TYPE = 17;
    public static final int GDT_AD_TYPE = 18;
    public static final int CSJ_AD_TYPE = 19;

    /**
     * An int that defaults to 0. It is not part of toString.
     */
    private int cache_ts;

    private HomeDynamicModel.TrackList data;

    private int itemType;

    /**
     * Stores both arguments as given. For example, new HomeMultipleItem(DELETE_TYPE, track) makes
     * getItemType() return 12, whatever track's data_type is.
     */
    public HomeMultipleItem(int itemType, HomeDynamicModel.TrackList data) {
        this.itemType = itemType;
        this.data = data;
    }

    public int getCache_ts() {
        return cache_ts;
    }

    public void setCache_ts(int cache_ts) {
        this.cache_ts = cache_ts;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public HomeDynamicModel.TrackList getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HomeMultipleItem{" +
                "itemType=" + itemType +
                ", data=" + data +
                '}';
    }
}
