/*
 * Implements PartySongUpdateEvent, so a single call fans out to every listener registered on the
 * proxy. Each delivery is wrapped in a Runnable and handed to Util.post, with the inherited
 * isPostMainThread flag choosing the thread.
 */
package com.ixvirio.app.xlove.party.music.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class PartySongUpdateEventProxy extends EventProxy<PartySongUpdateEvent> implements PartySongUpdateEvent {

    @Override
    public void collectUpdate(String songId, boolean isCollected) {
        // With no registry yet, the call is dropped and nobody is notified.
        if (registers == null) {
            return;
        }

        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Checked when the Runnable runs, not when it is posted, so a listener
                    // unregistered in between is skipped.
                    if (register.isRegister()) {
                        ((PartySongUpdateEvent) register.getEvent()).collectUpdate(songId, isCollected);
                    }
                }
            };
            // Posting each listener separately lets one listener's delivery run apart from the
            // others.
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void latelyUpdate() {
        if (registers == null) {
            return;
        }

        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (register.isRegister()) {
                        ((PartySongUpdateEvent) register.getEvent()).latelyUpdate();
                    }
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }
}
