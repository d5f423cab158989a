/*
 * Holds the counts and message returned after a bless action, with getters and setters that store
 * and return values unchanged.
 */
package com.ixvirio.app.data.entity.showlove;

/**
 * Fields are never set by the class itself, so unset ints read as 0 and msg reads as null.
 */
public class DoBlessRspEntity {
    private int bless_leave;
    private int bless_count;
    private int candy_total;
    private int candy_get;
    /**
     * Snake-case field names are kept, and each accessor name repeats them after get or set.
     */
    private String msg;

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

    public int getCandy_total() {
        return candy_total;
    }

    public void setCandy_total(int candy_total) {
        this.candy_total = candy_total;
    }

    public int getCandy_get() {
        return candy_get;
    }

    public void setCandy_get(int candy_get) {
        this.candy_get = candy_get;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
