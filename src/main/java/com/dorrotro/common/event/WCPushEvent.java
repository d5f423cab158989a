/*
 * Listener contract for five pushed events: onTaskReward, onLevelUpgrade, onForbid, onGoldGive
 * with a long receiveTm, and the argument-free onUpdateUserInfo. WCPushEventProxy dispatches each
 * one to registered listeners.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.entity.BanEntity;
import com.dorrotro.common.entity.GoldGivePushEntity;
import com.dorrotro.common.entity.LeveUpgradeEntity;
import com.dorrotro.common.entity.TaskRewardPushEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface WCPushEvent extends IEvent {

    void onTaskReward(TaskRewardPushEntity data);

    void onLevelUpgrade(LeveUpgradeEntity data);

    void onForbid(BanEntity entity);

    void onGoldGive(GoldGivePushEntity entity, long receiveTm);

    void onUpdateUserInfo();

}
