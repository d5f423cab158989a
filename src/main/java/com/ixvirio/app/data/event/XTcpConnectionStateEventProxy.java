/*
 * Forwards onConnectionStatusChanged(state) to every listener in the inherited registers map, one
 * Util.post task each, with the thread choice taken from isPostMainThread.
 */
package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class XTcpConnectionStateEventProxy extends EventProxy<XTcpConnectionStateEvent> implements XTcpConnectionStateEvent {
    @Override
    public void onConnectionStatusChanged(final int state) {
        if (registers == null) {
            return;
        }
        // Iterates registers.values() directly, so listeners receive state in whatever order the
        // map yields.
        for (final Register<XTcpConnectionStateEvent> register : registers.values()) {
            Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                @Override
                public void run() {
                    if (register.isRegister()) {
                        register.getEvent().onConnectionStatusChanged(state);
                    }
                }
            });
        }
    }
}
