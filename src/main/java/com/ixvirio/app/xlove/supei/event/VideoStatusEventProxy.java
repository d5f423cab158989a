/*
 * Relays the my-video and other-video visibility flags to every registered VideoStatusEvent
 * listener, posting one Runnable per Register through Util.post with the inherited
 * isPostMainThread flag.
 */
package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

/**
 * <h1>Title: VideoStatusEvent</h1>
 */
public class VideoStatusEventProxy extends EventProxy<VideoStatusEvent> implements VideoStatusEvent {

    @Override
    public void myVideoStatus(boolean isShow) {
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked at run time, so a listener unregistered before the Runnable
                        // runs is skipped.
                        if (register.isRegister()) {
                            ((VideoStatusEvent) register.getEvent()).myVideoStatus(isShow);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void otherVideoStatus(boolean isShow) {
        // A null registers makes this a no-op, the same as in myVideoStatus.
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((VideoStatusEvent) register.getEvent()).otherVideoStatus(isShow);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }
}
