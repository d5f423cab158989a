/*
 * Holds one user's flags and counters, with plain getters and setters.
 */
package com.ixvirio.app.data.entity.showlove;

public class UserProfileEntity {
    private boolean has_show;
    private int bless_leave;
    private int bless_count;
    private int person_candy;
    private int my_sid;

    /**
     * The boolean getter uses the is prefix, so callers use isHas_show rather than getHas_show.
     */
    public boolean isHas_show() {
        return has_show;
    }

    public void setHas_show(boolean has_show) {
        this.has_show = has_show;
    }

    public int getBless_leave() {
        return bless_leave;
    }

    public void setBless_leave(int bless_leave) {
        this.bless_leave = bless_leave;
    }

    public int getBless_count() {
        return bless_count;
    }

    public void setBless_count(int bless_count) {
        this.bless_count = bless_count;
    }

    public int getPerson_candy() {
        return person_candy;
    }

    public void setPerson_candy(int person_candy) {
        this.person_candy = person_candy;
    }

    /**
     * Stored as an int, so values outside the int range cannot be held.
     */
    public int getMy_sid() {
        return my_sid;
    }

    public void setMy_sid(int my_sid) {
        this.my_sid = my_sid;
    }
}
