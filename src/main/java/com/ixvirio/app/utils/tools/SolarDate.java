package com.ixvirio.app.utils.tools;

/**
 * A calendar date (or, from ReminderUtils, a span of years, months and days, with whether it lies
 * in the past).
 */
public class SolarDate {

    private final int year;
    private final int month;
    private final int date;
    private boolean past;
    private long timestamp;

    public SolarDate(int year, int month, int date) {
        this.year = year;
        this.month = month;
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDate() {
        return date;
    }

    public boolean isPast() {
        return past;
    }

    public void setPast(boolean past) {
        this.past = past;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
