/*
 * Gson wrapper pairing the BaseEntity fields with a data object parsed as the domain model
 * SingleInfoEntity; data stays null when that key is absent.
 */
package com.ixvirio.app.data.entity.account;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;
import com.ixvirio.app.domain.model.single.SingleInfoEntity;

/**
 * 获取单身信息 结果 实体
 */
public class SingleInfoResultEntity extends BaseEntity {

    @SerializedName("data")
    private SingleInfoEntity data;

    public SingleInfoEntity getData() {
        return data;
    }

    public void setData(SingleInfoEntity data) {
        this.data = data;
    }
}
