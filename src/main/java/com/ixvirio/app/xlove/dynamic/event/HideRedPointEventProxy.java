package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class HideRedPointEventProxy extends EventProxy<HideRedPointEvent> implements HideRedPointEvent {

    @Override
    public void hideRedPoint(final int tab_id, final boolean isNeedReq) {
        // One posted task per registered receiver; a null registry posts nothing.
        if (registers != null) {
            for (final Register<HideRedPointEvent> register : registers.values()) {
                final Runnable o = new Runnable() {
                    @Override
                    public void run() {
                        // The task checks registration when it runs, so a receiver that left after
                        // posting is skipped.
                        if (register.isRegister()) {
                            register.getEvent().hideRedPoint(tab_id, isNeedReq);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, o);
            }
        }
    }
}
