/*
 * Holds two red-dot items that only have getters, so they are filled by Gson and read-only
 * afterwards. toString prints both items.
 */
package com.ixvirio.app.presentation.home.repository.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 恩爱果园红点：抽奖（带倒计时）与足迹两项。
 */
public class GardenRedEntity {
    /**
     * Either item stays null if the JSON leaves it out.
     */
    private Item lottery;
    private Item track;

    public Item getLottery() {
        return lottery;
    }

    public Item getTrack() {
        return track;
    }

    @Override
    public String toString() {
        return "GardenRedEntity{lottery=" + lottery + ", track=" + track + "}";
    }

    public static class Item {
        /**
         * SerializedName maps this field from "is_show". count_down needs no annotation because
         * its field name already matches its JSON key.
         */
        @SerializedName("is_show")
        private boolean isShow;
        private int count_down;

        public boolean isShow() {
            return isShow;
        }

        public int getCount_down() {
            return count_down;
        }

        @Override
        public String toString() {
            return "{isShow=" + isShow + ", count_down=" + count_down + "}";
        }
    }
}
