/*
 * Carries a gift message's media as Gson maps it, with one field per JSON key under the same
 * snake-case name and a getter and setter for each. There is no builder, so objects come from the
 * no-arg constructor plus setters, or from deserialization.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gift message media: kind (type 2 with sub_type 102 suitor gift, 104 lover gift), name, icon, count, price and intimacy.
 */
public class GiftModel implements Serializable {
    @SerializedName("type")
    private int type;
    @SerializedName("sub_type")
    private int sub_type;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    /**
     * count is a plain int with no range check here; a missing key leaves it 0.
     */
    @SerializedName("count")
    private int count;
    /**
     * coin and intimate arrive as strings, not numbers, so any arithmetic on them needs parsing
     * first.
     */
    @SerializedName("coin")
    private String coin;
    @SerializedName("intimate")
    private String intimate;
    /**
     * flag_id is a long, so ids beyond the int range fit; when unset it stays 0.
     */
    @SerializedName("flag_id")
    private long flag_id;

    public GiftModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getIntimate() {
        return intimate;
    }

    public void setIntimate(String intimate) {
        this.intimate = intimate;
    }

    public long getFlag_id() {
        return flag_id;
    }

    public void setFlag_id(long flag_id) {
        this.flag_id = flag_id;
    }

}
