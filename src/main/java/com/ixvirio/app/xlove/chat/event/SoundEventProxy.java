/*
 * Broadcasts playTips to every listener in the inherited registers map, posting one Runnable each
 * through Util.post with the isPostMainThread flag. Listeners unregistered before their Runnable
 * runs are skipped, and a null map makes the call a no-op.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class SoundEventProxy extends EventProxy<SoundEvent> implements SoundEvent {

    @Override
    public void playTips() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((SoundEvent) register.getEvent()).playTips();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
