/*
 * Relays the three PartyGameEvent calls to every registered receiver. Each call is wrapped in a
 * Runnable and handed to Util.post with the isPostMainThread flag. Each Runnable checks
 * isRegister() when it runs, so receivers removed after posting are skipped. A null registers map
 * makes every method a no-op.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

import java.nio.ByteBuffer;

public class PartyGameEventProxy extends EventProxy<PartyGameEvent> implements PartyGameEvent {

    @Override
    public void joinGame() {
        if (registers != null) {
            for (final Register<PartyGameEvent> register : registers.values()) {
                Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().joinGame();
                        }
                    }
                });
            }
        }
    }

    /**
     * Each receiver gets the same ByteBuffer object, not a copy. A receiver that reads it with
     * relative gets moves the position the next receiver sees. The parameter names differ from the
     * interface's buffer and bufferType, but the values are passed through in the same order.
     */
    @Override
    public void pushAudio(final ByteBuffer data, final int dataLength) {
        if (registers != null) {
            for (final Register<PartyGameEvent> register : registers.values()) {
                Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().pushAudio(data, dataLength);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void captainStopGame() {
        if (registers != null) {
            for (final Register<PartyGameEvent> register : registers.values()) {
                Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().captainStopGame();
                        }
                    }
                });
            }
        }
    }

}
