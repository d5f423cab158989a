package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class DoLikeEventProxy extends EventProxy<DoLikeEvent> implements DoLikeEvent {

    @Override
    public void doLike(final int topicId, final boolean isLike) {
        if (registers != null) {
            // Each receiver gets its own task, handed to Util.post with the proxy's
            // isPostMainThread flag.
            for (final Register<DoLikeEvent> register : registers.values()) {
                final Runnable o = new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked at run time, so a receiver that unregistered after posting is
                        // not called.
                        if (register.isRegister()) {
                            register.getEvent().doLike(topicId, isLike);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, o);
            }
        }
    }
}
