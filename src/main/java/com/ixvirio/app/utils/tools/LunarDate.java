/*
 * A lunar-calendar date that adds a zero-based year stem index, a zero-based year branch index and
 * a leap-month flag to SolarDate's year, month and day fields.
 */
package com.ixvirio.app.utils.tools;

public class LunarDate extends SolarDate {

    // 天干
    private int stem;

    // 地支
    private int branch;

    // 是否闰月
    private boolean leapMonth;

    /**
     * Stem, branch and leapMonth start as 0, 0 and false; LunarUtils sets them after it builds the
     * object.
     */
    public LunarDate(int year, int month, int date) {
        super(year, month, date);
    }

    public int getStem() {
        return stem;
    }

    public void setStem(int stem) {
        this.stem = stem;
    }

    public int getBranch() {
        return branch;
    }

    public void setBranch(int branch) {
        this.branch = branch;
    }

    public boolean isLeapMonth() {
        return leapMonth;
    }

    public void setLeapMonth(boolean leapMonth) {
        this.leapMonth = leapMonth;
    }
}
