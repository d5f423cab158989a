/*
 * Forwards getSeatDataFinish to each registered InviteMicrophoneEvent receiver through Util.post
 * with the isPostMainThread flag. Registration is checked again when the posted Runnable runs, and
 * nothing happens when registers is null.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class InviteMicrophoneEventProxy extends EventProxy<InviteMicrophoneEvent> implements InviteMicrophoneEvent {

    @Override
    public void getSeatDataFinish() {
        if (registers != null) {
            for (final Register<InviteMicrophoneEvent> register : registers.values()) {
                Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().getSeatDataFinish();
                        }
                    }
                });
            }
        }
    }

}
