/*
 * Holds bell settings read from JSON: an on/off flag, a daily-first flag and an interval, plus two
 * nested rule sets for party and home, each pairing a condition_sec value with its own interval.
 * The three flat fields map to snake_case keys through Gson's @SerializedName, and getters and
 * setters expose every value.
 */
package com.ixvirio.app.xlove.repository.entity;

import com.google.gson.annotations.SerializedName;

public class BellRulesEntity {
    @SerializedName("is_open")
    private boolean isOpen;
    @SerializedName("daily_first")
    private boolean dailyFirst;
    @SerializedName("interval")
    private long interval;
    private Rules party_rule;
    private Rules home_rule;

    public Rules getPartyRule() {
        return party_rule;
    }

    public void setPartyRule(Rules party_rule) {
        this.party_rule = party_rule;
    }

    public Rules getHomeRule() {
        return home_rule;
    }

    public void setHomeRule(Rules home_rule) {
        this.home_rule = home_rule;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isDailyFirst() {
        return dailyFirst;
    }

    public void setDailyFirst(boolean dailyFirst) {
        this.dailyFirst = dailyFirst;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public static class Rules {
        private long condition_sec;
        private long interval;

        public long getCondition_sec() {
            return condition_sec;
        }

        public void setCondition_sec(long condition_sec) {
            this.condition_sec = condition_sec;
        }

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }
    }
}
