/*
 * A plain holder for one item of the home couple info, filled through setters and read through
 * getters.
 */
package com.ixvirio.app.presentation.home.model;

/**
 * 首页情侣信息中的一项：数值、名称与单位。
 */
public class HomeMainCoupleItemInfoModel {
    /**
     * Kept as a string, so it is shown as given and never parsed as a number here.
     */
    private String count;
    private String name;
    private String unit;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
