/*
 * Relays the three PartyRoomActivityEvent calls to every registered receiver. Each call is posted
 * as a Runnable through Util.post with the isPostMainThread flag. Each Runnable checks
 * isRegister() again at run time, so a receiver unregistered after posting gets nothing. When
 * registers is null, no call is sent.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class PartyRoomActivityEventProxy extends EventProxy<PartyRoomActivityEvent> implements PartyRoomActivityEvent {

    /**
     * The label is captured as final and passed as is, including null.
     */
    @Override
    public void getRoomListByLabel(final String label) {
        if (registers != null) {
            for (final Register<PartyRoomActivityEvent> register : registers.values()) {
                Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().getRoomListByLabel(label);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void scrolledException() {
        if (registers != null) {
            for (final Register<PartyRoomActivityEvent> register : registers.values()) {
                Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().scrolledException();
                        }
                    }
                });
            }
        }
    }

    /**
     * isCanScroll is captured for the Runnable and delivered unchanged to each receiver's Scroll.
     */
    @Override
    public void Scroll(final boolean isCanScroll) {
        if (registers != null) {
            for (final Register<PartyRoomActivityEvent> register : registers.values()) {
                Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().Scroll(isCanScroll);
                        }
                    }
                });
            }
        }
    }

}
