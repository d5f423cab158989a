/*
 * Two public flags, task finished and profile filled, both false unless set.
 */
package com.ixvirio.app.xlove.repository.entity.new_entity;

public class CheckTaskStatusEntity {
    public boolean is_finish; //是否已完成
    public boolean is_profile; //是否已填写资料
}
