/*
 * Holder for a group id with before, incr and after values, all kept as strings behind plain
 * getters and setters. The class does no arithmetic and no checks, so callers must parse the
 * values if they need numbers, and nothing ensures that after equals before plus incr.
 */
package com.dorrotro.common.entity;

public class IntimacyEntity {
    private String group_id;
    private String before;
    private String incr;
    private String after;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getBefore() {
        return before;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public String getIncr() {
        return incr;
    }

    public void setIncr(String incr) {
        this.incr = incr;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    @Override
    public String toString() {
        return "IntimacyEntity{" +
                "group_id='" + group_id + '\'' +
                ", before='" + before + '\'' +
                ", incr='" + incr + '\'' +
                ", after='" + after + '\'' +
                '}';
    }
}
