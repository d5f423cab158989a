package com.dorrotro.common.entity;

import java.io.Serializable;

/**
 * The "/logic/im/read_seq" push: the peer has read this group's messages up to max_seq.
 */
public class MsgReadEntity implements Serializable {
    private String group_id;
    private long max_seq;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public long getMax_seq() {
        return max_seq;
    }

    public void setMax_seq(long max_seq) {
        this.max_seq = max_seq;
    }

    @Override
    public String toString() {
        return "MsgReadEntity{" + "group_id=" + group_id + ", " + "max_seq=" + max_seq + '}';
    }
}
