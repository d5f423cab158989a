/*
 * Fans each VideoTipsEvent call out to every entry in the inherited registers map. Each entry gets
 * its own runnable, which is handed to Util.post together with the subscriber and the
 * isPostMainThread flag. The runnable checks isRegister again when it runs, so a listener that
 * unregistered in between is not called.
 */
package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class VideoTipsEventProxy extends EventProxy<VideoTipsEvent> implements VideoTipsEvent {
    @Override
    public void videoRechargeTips(final int minutes) {
        // When the registers map is null, the call does nothing.
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The check sits inside the runnable, so the registration state at run
                        // time decides whether the listener is called; minutes is final so the
                        // anonymous class can capture it.
                        if (register.isRegister())
                            ((VideoTipsEvent) register.getEvent()).videoRechargeTips(minutes);
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void videoNetTips(final String msg) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister())
                            ((VideoTipsEvent) register.getEvent()).videoNetTips(msg);
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
