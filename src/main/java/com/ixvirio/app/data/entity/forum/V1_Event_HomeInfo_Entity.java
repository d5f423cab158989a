/*
 * Bare holder whose public fields callers read and write directly.
 */
package com.ixvirio.app.data.entity.forum;

public class V1_Event_HomeInfo_Entity {


    public String balance;

    //通知状态
    public int noti_status;


    public V1_Event_HomeInfo_Entity() {
    }

}
