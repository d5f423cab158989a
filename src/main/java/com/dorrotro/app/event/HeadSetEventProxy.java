/*
 * Fans one headset-state change out to every registration held by EventProxy, posting each
 * delivery through Util.post with the proxy's isPostMainThread flag.
 */
package com.dorrotro.app.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class HeadSetEventProxy extends EventProxy<HeadSetEvent> implements HeadSetEvent {
    @Override
    public void onStateChange(final boolean hasHeadSet) {
        if (registers == null) {
            return;
        }

        for (final Register register : registers.values()) {
            Runnable r = new Runnable() {
                public void run() {
                    // Registration is checked again when the runnable runs, so a listener that
                    // unregistered after posting gets no callback.
                    if (register.isRegister()) {
                        ((HeadSetEvent) register.getEvent()).onStateChange(hasHeadSet);
                    }
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, r);
        }
    }
}
