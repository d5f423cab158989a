/*
 * Fans each call out to every registered EnterRoomLoadDialogEvent receiver. For each registration
 * it wraps the call in its own Runnable and passes it to Util.post together with the inherited
 * isPostMainThread flag. The Runnable checks the registration again when it runs, so a receiver
 * that was unregistered before then is skipped. A null registers map makes both calls do nothing.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class EnterRoomLoadDialogEventProxy extends EventProxy<EnterRoomLoadDialogEvent> implements EnterRoomLoadDialogEvent{
    @Override
    public void showLoadDialog() {
        if (registers != null){
            for (final Register register : registers.values()){
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((EnterRoomLoadDialogEvent) register.getEvent()).showLoadDialog();
                        }
                    }
                };
                // Each receiver is posted separately, so each one runs in its own Runnable.
                Util.post((IEvent)register.getEvent(),isPostMainThread,runnable);
            }
        }
    }

    @Override
    public void dismissLoadDialog() {
        if (registers != null){
            for (final Register register : registers.values()){
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((EnterRoomLoadDialogEvent) register.getEvent()).dismissLoadDialog();
                        }
                    }
                };
                Util.post((IEvent)register.getEvent(),isPostMainThread,runnable);
            }
        }
    }
}
