/*
 * Event-bus contract that tells listeners the headset state has changed.
 */
package com.dorrotro.app.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface HeadSetEvent extends IEvent {

    void onStateChange(boolean hasHeadSet);
}
