/*
 * Serializable holder for a task's id, type and reward, together with a level, its title and its
 * icon URL.
 */
package com.dorrotro.common.entity;

import java.io.Serializable;

public class LeveUpgradeEntity implements Serializable {

    public int tid;  //任务ID
    public int type;    //任务类型
    public String reward;   //奖励

    public int level;   //等级
    public String title;    //等级头衔
    public String icon; //等级图标Url

    /**
     * The printed text begins with WCPushEntity, not this class's name.
     */
    @Override
    public String toString() {
        return "WCPushEntity{" +
                "tid=" + tid +
                ", type=" + type +
                ", reward='" + reward + '\'' +
                ", level=" + level +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
