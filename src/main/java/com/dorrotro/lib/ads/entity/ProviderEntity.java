/*
 * Names an ad's provider and holds its icon resource; Gson fills both by annotation key, and
 * either stays null when its key is missing.
 */
package com.dorrotro.lib.ads.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 广告主：名称和图标
 */
public class ProviderEntity implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private ResourceEntity icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ResourceEntity getIcon() {
        return icon;
    }

    public void setIcon(ResourceEntity icon) {
        this.icon = icon;
    }
}
