/*
 * Result of accepting a quick match: a times count and two tip texts, exposed both as public
 * fields and through getters and setters.
 */
package com.ixvirio.app.xlove.supei.entity;

/**
 * 快速匹配接受
 */
public class QuickMatchAcceptEntity {

    /**
     * A plain int, so it reads 0 when never set.
     */
    public int times;
    public String tips;
    public String tips_for_and;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips_for_and() {
        return tips_for_and;
    }

    public void setTips_for_and(String tips_for_and) {
        this.tips_for_and = tips_for_and;
    }
}
