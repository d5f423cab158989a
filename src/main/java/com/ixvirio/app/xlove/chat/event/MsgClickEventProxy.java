/*
 * Relays the two no-argument click callbacks to every listener in the inherited registers map. It
 * posts one Runnable per listener through Util.post with the isPostMainThread flag, and does
 * nothing when registers is null.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class MsgClickEventProxy extends EventProxy<MsgClickEvent> implements MsgClickEvent {

    @Override
    public void onChaseClick() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked when the Runnable runs, so a listener removed after posting
                        // gets no click callback.
                        if (register.isRegister()) {
                            ((MsgClickEvent) register.getEvent()).onChaseClick();
                        }
                    }
                };
                // No arguments are captured, so each Runnable needs only the listener reference
                // from the loop.
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onTruePersonClick() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((MsgClickEvent) register.getEvent()).onTruePersonClick();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
