/*
 * Relays success(theme) to each listener in the inherited registers map, posting each call through
 * Util.post with the inherited isPostMainThread flag.
 */
package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;
import com.ixvirio.app.domain.model.theme.Theme;

public class ThemeEventProxy extends EventProxy<ThemeEvent> implements ThemeEvent {
    @Override
    public void success(final Theme theme) {
        // With no registers map the event is dropped, not queued for listeners that register
        // later.
        if (registers == null) {
            return;
        }
        for (final Register<ThemeEvent> register : registers.values()) {
            Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                @Override
                public void run() {
                    if (register.isRegister()) {
                        register.getEvent().success(theme);
                    }
                }
            });
        }
    }
}
