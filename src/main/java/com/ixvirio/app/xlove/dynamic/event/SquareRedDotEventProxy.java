package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class SquareRedDotEventProxy extends EventProxy<SquareRedDotEvent> implements SquareRedDotEvent {

    @Override
    public void updateTrendNoticeCount() {
        // Does nothing while no receivers are registered.
        if (registers != null) {
            for (final Register<SquareRedDotEvent> register : registers.values()) {
                final Runnable o = new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the task runs, so a receiver that unregistered after
                        // posting is not called.
                        if (register.isRegister()) {
                            register.getEvent().updateTrendNoticeCount();
                        }
                    }
                };


                Util.post(register.getEvent(), isPostMainThread, o);
            }
        }
    }
}
