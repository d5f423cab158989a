/*
 * Carries a list of room numbers together with the prices and the next-update value as strings,
 * exactly as the JSON sent them; nothing here parses them into numbers.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the offered room numbers and their prices.
 */
public class RandomRoomIdEntity implements Serializable {
    private List<String> list;
    @SerializedName("open_price")
    private String openPrice;
    @SerializedName("change_price")
    private String changePrice;
    @SerializedName("next_update_ts")
    private String nextUpdateTs;

    public List<String> getList() {
        return list;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public String getNextUpdateTs() {
        return nextUpdateTs;
    }
}
