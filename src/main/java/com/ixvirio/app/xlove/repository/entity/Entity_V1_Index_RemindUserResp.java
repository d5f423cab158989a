/*
 * Holds a single tips string, null when the key is missing.
 */
package com.ixvirio.app.xlove.repository.entity;

/**
 * Describe：接口v1/index/remind_user的实体
 */
public class Entity_V1_Index_RemindUserResp {
    public String  tips;
}
