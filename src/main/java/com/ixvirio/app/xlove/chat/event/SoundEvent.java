/*
 * Single no-argument callback, broadcast to listeners through SoundEventProxy.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface SoundEvent extends IEvent {
    void playTips();
}
