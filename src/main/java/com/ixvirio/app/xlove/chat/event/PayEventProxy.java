/*
 * Relays each payment outcome to every listener in the inherited registers map. The three methods
 * differ only in the callback they invoke. Each returns quietly when registers is null; otherwise
 * it posts one Runnable per listener through Util.post with the isPostMainThread flag. That
 * Runnable calls the listener only if isRegister() still holds when it executes.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class PayEventProxy extends EventProxy<PayEvent> implements PayEvent {

    @Override
    public void paySuccess() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // A listener that unregisters before its Runnable executes misses the
                        // outcome, because this check happens at run time, not at post time.
                        if (register.isRegister()) {
                            ((PayEvent) register.getEvent()).paySuccess();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void payCancel() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((PayEvent) register.getEvent()).payCancel();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void payFail() {
        // Failure is broadcast exactly like success; listeners tell the outcomes apart only by
        // which method is called.
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((PayEvent) register.getEvent()).payFail();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
