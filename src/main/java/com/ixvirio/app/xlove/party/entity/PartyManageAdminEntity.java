/*
 * Holds one admin change: a room id, a list of user ids and an action code.
 */
package com.ixvirio.app.xlove.party.entity;

import java.util.List;

/**
 * 管理员设置Entity
 */
public class PartyManageAdminEntity {

    /**
     * action takes these values: 0 adds the listed uids and 1 removes them; no check stops another
     * int from being set.
     */
    public static final int MANAGE_ROOM_ADMIN_ADD = 0;
    public static final int MANAGE_ROOM_ADMIN_REMOVE = 1;

    private int rid;
    private List<Long> uids;
    private int action;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
