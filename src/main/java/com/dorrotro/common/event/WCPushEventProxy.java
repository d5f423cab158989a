/*
 * Relays each WCPushEvent callback to every listener in the inherited registers map. For each
 * listener it builds a Runnable that re-checks registration when it runs and then forwards the
 * original arguments. That Runnable is handed to Util.post with the listener and the
 * isPostMainThread flag. The five methods differ only in the callback and the arguments they
 * capture, and their order here does not need to match the interface.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.entity.BanEntity;
import com.dorrotro.common.entity.GoldGivePushEntity;
import com.dorrotro.common.entity.LeveUpgradeEntity;
import com.dorrotro.common.entity.TaskRewardPushEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class WCPushEventProxy extends EventProxy<WCPushEvent> implements WCPushEvent {

    @Override
    public void onTaskReward(final TaskRewardPushEntity data) {
        // A null registers map drops the push, and nothing is kept for later listeners.
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The cast needs every registered event to implement WCPushEvent, and the same
                    // data object goes to each listener.
                    if (!register.isRegister()) return;
                    ((WCPushEvent) register.getEvent()).onTaskReward(data);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onLevelUpgrade(final LeveUpgradeEntity data) {
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((WCPushEvent) register.getEvent()).onLevelUpgrade(data);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onForbid(final BanEntity entity) {
        if (registers == null) return;
        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // A listener unregistered between posting and running is skipped here too, so
                    // it never gets this entity.
                    if (!register.isRegister()) return;
                    ((WCPushEvent) register.getEvent()).onForbid(entity);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onUpdateUserInfo() {
        // This callback carries no payload, so the Runnable only needs the register it was built
        // for.
        if (registers == null) return;
        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((WCPushEvent) register.getEvent()).onUpdateUserInfo();
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);

        }
    }

    @Override
    public void onGoldGive(final GoldGivePushEntity entity, final long receiveTm) {
        if (registers == null) return;
        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((WCPushEvent) register.getEvent()).onGoldGive(entity, receiveTm);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

}
