/*
 * Delivers onRegister to each Register in the inherited registers map by posting one task per
 * listener through Util.post. When registers is null, the call returns without posting.
 */
package com.dorrotro.common.event.account;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class AccountRegisterEventProxy extends EventProxy<AccountRegisterEvent> implements AccountRegisterEvent {
    @Override
    public void onRegister() {
        if (null != registers) {
            for (final Register register : registers.values()) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // Read only when the task runs, so registration state at delivery time,
                        // not at posting, gates the call.
                        if (register.isRegister()) {
                            ((AccountRegisterEvent) register.getEvent()).onRegister();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, task);
            }
        }
    }
}
