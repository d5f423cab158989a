/*
 * Forwards one onUpdate call to each Register stored in the inherited registers map. Each call
 * goes through its own task, passed to Util.post with isPostMainThread.
 */
package com.dorrotro.common.event.account;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class AccountUpdateEventProxy extends EventProxy<AccountUpdateEvent> implements AccountUpdateEvent {
    @Override
    public void onUpdate() {
        if (null != registers) {
            for (final Register register : registers.values()) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // Evaluated inside the task, so it reflects registration state when the
                        // task executes.
                        if (register.isRegister()) {
                            ((AccountUpdateEvent) register.getEvent()).onUpdate();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, task);
            }
        }
    }
}
