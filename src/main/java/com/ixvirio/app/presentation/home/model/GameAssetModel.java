/*
 * Holds game balances as Gson-mapped fields, with the currency amounts and energy kept as strings
 * exactly as received.
 */
package com.ixvirio.app.presentation.home.model;

import com.google.gson.annotations.SerializedName;

public class GameAssetModel {
    private String coin; //金币
    private String diamond; //钻石
    private String ticket; //点券
    /**
     * Kept as a String like the balances, so callers must parse it before doing arithmetic.
     */
    private String energy;
    /**
     * Gson reads the JSON key next_ts into this field; if the key is absent, the field stays 0.
     */
    @SerializedName("next_ts")
    private int count_down;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public int getCount_down() {
        return count_down;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }
}
