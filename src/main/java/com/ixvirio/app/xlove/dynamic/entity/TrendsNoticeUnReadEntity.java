package com.ixvirio.app.xlove.dynamic.entity;

public class TrendsNoticeUnReadEntity {


    /**
     * count : 11
     * max_id : 116042
     */

    private int count;
    /**
     * These fields have no SerializedName, so their names must match the JSON keys count and
     * max_id exactly.
     */
    private long  max_id;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getMax_id() {
        return max_id;
    }

    public void setMax_id(int max_id) {
        this.max_id = max_id;
    }
}
