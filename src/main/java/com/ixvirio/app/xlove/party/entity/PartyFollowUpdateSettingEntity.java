/*
 * Groups a room id rid, a list of field names in update_field and an int is_call; the setters
 * store the values as given, including the list reference, without any checks.
 */
package com.ixvirio.app.xlove.party.entity;

import java.util.List;

public class PartyFollowUpdateSettingEntity {
    private int rid;
    private  List<String> update_field;
    private int is_call;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public List<String> getUpdate_field() {
        return update_field;
    }

    public void setUpdate_field(List<String> update_field) {
        this.update_field = update_field;
    }

    public int getIs_call() {
        return is_call;
    }

    public void setIs_call(int is_call) {
        this.is_call = is_call;
    }
}
