/*
 * Holds one item entry of the couple summary; it has only getters, so Gson is what fills it. count
 * is a String, so its text is passed on without numeric parsing.
 */
package com.ixvirio.app.data.entity.home.main;

import com.google.gson.annotations.SerializedName;

/**
 * 条目信息实体
 */
public class HomeMainCoupleItemInfoEntity {
    @SerializedName("count")
    private String count;
    @SerializedName("unit")
    private String unit;
    @SerializedName("name")
    private String name;

    public HomeMainCoupleItemInfoEntity() {
    }

    public String getCount() {
        return count;
    }

    public String getUnit() {
        return unit;
    }

    public String getName() {
        return name;
    }
}
