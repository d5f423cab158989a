/*
 * Broadcasts the argument-free onThemeUpdate to every registered listener by posting one Runnable
 * per listener through Util.post with the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class ThemeUpdateEventProxy extends EventProxy<ThemeUpdateEvent> implements ThemeUpdateEvent {

    @Override
    public void onThemeUpdate() {
        // With a null registers map the update is dropped, not deferred.
        if (registers == null) return;
        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // A listener unregistered before its Runnable runs is skipped.
                    if (!register.isRegister()) return;
                    ((ThemeUpdateEvent) register.getEvent()).onThemeUpdate();
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

}
