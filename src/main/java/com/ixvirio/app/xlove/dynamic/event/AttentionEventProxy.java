package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class AttentionEventProxy extends EventProxy<AttentionEvent> implements AttentionEvent {

    @Override
    public void attentionSuccess(final long user_id, final int action) {
        // With no registered receivers the call does nothing.
        if (registers != null) {
            for (final Register<AttentionEvent> register : registers.values()) {
                final Runnable o = new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the task runs, not when it is posted, so a receiver that
                        // unregistered in between is skipped.
                        if (register.isRegister()) {
                            register.getEvent().attentionSuccess(user_id, action);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, o);
            }
        }


    }
}
