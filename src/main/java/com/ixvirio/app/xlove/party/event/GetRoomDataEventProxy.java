/*
 * Fans out each GetRoomDataEvent call to every registered receiver. For each register it hands
 * Util.post a Runnable along with the isPostMainThread flag. The Runnable checks isRegister()
 * again when it runs, so a receiver unregistered after posting is skipped.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class GetRoomDataEventProxy extends EventProxy<GetRoomDataEvent> implements GetRoomDataEvent {

    /**
     * The arguments are final so the anonymous Runnable can capture them; a null registers map
     * makes the call do nothing.
     */
    @Override
    public void GetRoomDataEvent(final int rid, final boolean isCreate, final boolean isFirstIn) {
        if (registers != null) {
            for (final Register<GetRoomDataEvent> register : registers.values()) {
                Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().GetRoomDataEvent(rid, isCreate, isFirstIn);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same fan-out for the password form; the password string is captured and passed on unchanged.
     */
    @Override
    public void GetRoomDataEvent(final int rid, final boolean isCreate, final boolean isFirstIn, final String password) {
        if (registers != null) {
            for (final Register<GetRoomDataEvent> register : registers.values()) {
                Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().GetRoomDataEvent(rid, isCreate, isFirstIn, password);
                        }
                    }
                });
            }
        }
    }

}
