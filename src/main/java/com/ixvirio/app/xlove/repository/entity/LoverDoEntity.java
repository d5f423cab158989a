/*
 * Carries the data for one lover action as plain fields with getters and setters. It implements
 * Serializable, so instances can pass through Java object serialization.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.io.Serializable;

/**
 * Every field is a String or a long, and both types are serializable, so the whole object
 * serializes without extra handling.
 */
public class LoverDoEntity implements Serializable {
    /**
     * intimate and coin are Strings rather than numbers, so any formatting the setter receives is
     * kept exactly.
     */
    private String intimate;
    private String coin;
    private String icon;
    /**
     * A long with no unit given here. It stays 0 until setLeft_ts is called.
     */
    private long left_ts;
    private String gift_name;
    /**
     * The field and its accessors share the spelling targeAvatar. Renaming one without the others
     * would break the pairing.
     */
    private String targeAvatar;

    public String getIntimate() {
        return intimate;
    }

    public void setIntimate(String intimate) {
        this.intimate = intimate;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getLeft_ts() {
        return left_ts;
    }

    public void setLeft_ts(long left_ts) {
        this.left_ts = left_ts;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getTargeAvatar() {
        return targeAvatar;
    }

    public void setTargeAvatar(String targeAvatar) {
        this.targeAvatar = targeAvatar;
    }
}
