/*
 * Reply to a profile update with two flags: is_done and is_reward.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Profile_UpdateInfo_Resp {
    public boolean is_done;
    public boolean is_reward;
}
