/*
 * Dispatches finishActivity to every registration. Each one gets its own Runnable, passed to
 * Util.post with isPostMainThread, and it calls finishActivity only if the receiver is still
 * registered when it runs. A null registers map does nothing.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class FinishEventProxy extends EventProxy<FinishEvent> implements FinishEvent{
    @Override
    public void finishActivity() {
        if (registers != null){
            for (final Register register : registers.values()){
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((FinishEvent) register.getEvent()).finishActivity();
                        }
                    }
                };
                Util.post((IEvent)register.getEvent(),isPostMainThread,runnable);
            }
        }
    }
}
