/*
 * Gson-mapped response carrying a next-update timestamp, a service list and a red-hit list. The
 * @SerializedName annotations bind the snake_case JSON keys to the camelCase fields.
 */
package com.ixvirio.app.presentation.home.repository.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServicesEntity {

    /**
     * A primitive long, so if the key is missing it stays 0 instead of null.
     */
    @SerializedName("next_update_ts")
    private long nextUpdateTs;
    /**
     * Both list fields stay null when their key is absent, so callers must check for null before
     * iterating.
     */
    @SerializedName("service_list")
    private List<ServiceEntity> serviceList;
    @SerializedName("red_hit_list")
    private List<RedHitEntity> redHitList;

    public long getNextUpdateTs() {
        return nextUpdateTs;
    }

    public void setNextUpdateTs(long nextUpdateTs) {
        this.nextUpdateTs = nextUpdateTs;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object.
     */
    public List<RedHitEntity> getRedHitList() {
        return redHitList;
    }

    public void setRedHitList(List<RedHitEntity> redHitList) {
        this.redHitList = redHitList;
    }

    public List<ServiceEntity> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceEntity> serviceList) {
        this.serviceList = serviceList;
    }
}
