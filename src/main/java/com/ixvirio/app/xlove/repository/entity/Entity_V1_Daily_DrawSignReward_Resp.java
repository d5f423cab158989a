/*
 * Holds a drawn reward's name, icon, type code and multiple.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Daily_DrawSignReward_Resp {
    public String name;
    public String icon;
    public int type;
    public int multiple;
}
