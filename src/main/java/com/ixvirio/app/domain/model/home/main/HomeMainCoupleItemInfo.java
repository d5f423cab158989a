/*
 * Mutable trio of strings: a count, a name and a unit. Because the count is a String, not a
 * number, summing or comparing counts needs parsing first.
 */
package com.ixvirio.app.domain.model.home.main;

public class HomeMainCoupleItemInfo {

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
