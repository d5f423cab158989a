/*
 * Gson-mapped holder for a single task_id value, read into the long field taskId.
 */
package com.dorrotro.common.entity.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 支付订单实体
 */
public class PayOrderEntity {
    @SerializedName("task_id")
    private long taskId;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
