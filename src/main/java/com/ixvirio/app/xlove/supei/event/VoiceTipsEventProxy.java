/*
 * Relays both VoiceTipsEvent callbacks to each entry in the inherited registers map. Each call is
 * wrapped in a runnable and passed to Util.post with the subscriber and the isPostMainThread flag.
 */
package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class VoiceTipsEventProxy extends EventProxy<VoiceTipsEvent> implements VoiceTipsEvent {

    @Override
    public void voiceRechargeTips(final String msg) {
        // When registers is null, no subscriber is reached and the message is dropped.
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The registration is checked again when the runnable runs, so a
                        // subscriber that unregistered after posting is skipped; msg is final so
                        // the runnable can capture it.
                        if (register.isRegister())
                            ((VoiceTipsEvent) register.getEvent()).voiceRechargeTips(msg);
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void voiceNetTips(final String msg) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister())
                            ((VoiceTipsEvent) register.getEvent()).voiceNetTips(msg);
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
