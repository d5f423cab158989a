/*
 * Read-only data filled from JSON by Gson. module_id maps to moduleId, while style and value keep
 * their own names.
 */
package com.ixvirio.app.presentation.home.repository.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 服务模块的红点：模块 id、样式（1 为数字）与显示的值。
 */
public class RedHitEntity {
    @SerializedName("module_id")
    private String moduleId;
    /**
     * 0 when the JSON lacks it.
     */
    private int style;
    private String value;

    public String getModuleId() {
        return moduleId;
    }

    public int getStyle() {
        return style;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "RedHitEntity{moduleId=" + moduleId + ", style=" + style + ", value=" + value + "}";
    }
}
