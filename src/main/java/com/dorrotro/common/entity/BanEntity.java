package com.dorrotro.common.entity;

import java.io.Serializable;

/**
 * The "/logic/user/ban" push: forbid_ts is when the ban ends, in seconds, or -1 for a ban
 * without end.
 */
public class BanEntity implements Serializable {
    private long forbid_ts;

    public long getForbid_ts() {
        return forbid_ts;
    }

    public void setForbid_ts(long forbid_ts) {
        this.forbid_ts = forbid_ts;
    }
}
