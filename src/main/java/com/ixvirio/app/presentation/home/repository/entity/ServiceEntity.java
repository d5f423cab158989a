/*
 * Pairs a module id with its red-dot entity. Gson maps both from their snake_case JSON keys.
 */
package com.ixvirio.app.presentation.home.repository.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 首页的一个服务模块，带上尚未查看的红点（已查看时为 null）。
 */
public class ServiceEntity {
    @SerializedName("module_id")
    private String moduleId;
    @SerializedName("red_hit")
    private RedHitEntity redHitEntity;

    public String getModuleId() {
        return moduleId;
    }

    public RedHitEntity getRedHitEntity() {
        return redHitEntity;
    }

    /**
     * The only setter. It lets the red dot be replaced after parsing, or cleared with null.
     */
    public void setRedHitEntity(RedHitEntity redHitEntity) {
        this.redHitEntity = redHitEntity;
    }

    @Override
    public String toString() {
        return "ServiceEntity{moduleId=" + moduleId + ", redHit=" + redHitEntity + "}";
    }
}
