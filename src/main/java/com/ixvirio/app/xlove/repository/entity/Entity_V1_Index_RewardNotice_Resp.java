/*
 * Holds a notice's title, desc and award text, a long reward_id and a type code.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Index_RewardNotice_Resp {
    public String title;
    public String desc;
    public String award;
    public long   reward_id;
    public int    type;
}
