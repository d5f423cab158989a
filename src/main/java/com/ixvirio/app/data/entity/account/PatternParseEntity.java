/*
 * Gson wrapper that adds a data object, parsed as PatternResultEntity, to the fields inherited
 * from BaseEntity; data stays null when its key is missing.
 */
package com.ixvirio.app.data.entity.account;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

/**
 * 获取 长情/长毅 存储 实体
 */
public class PatternParseEntity extends BaseEntity {

    @SerializedName("data")
    private PatternResultEntity data;

    public PatternResultEntity getData() {
        return data;
    }

    public void setData(PatternResultEntity data) {
        this.data = data;
    }
}
