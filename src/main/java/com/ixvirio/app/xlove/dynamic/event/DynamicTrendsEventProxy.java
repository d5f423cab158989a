package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class DynamicTrendsEventProxy extends EventProxy<DynamicTrendsEvent> implements DynamicTrendsEvent {

    @Override
    public void dynamicDeleteDo(final int topic_id) {
        // A null registry means no receivers, and nothing is posted.
        if (registers != null) {
            for (final Register<DynamicTrendsEvent> register : registers.values()) {
                final Runnable o = new Runnable() {
                    @Override
                    public void run() {
                        // The registration is tested inside the task, so unregistering before it
                        // runs stops the call.
                        if (register.isRegister()) {
                            register.getEvent().dynamicDeleteDo(topic_id);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, o);
            }
        }
    }
}
