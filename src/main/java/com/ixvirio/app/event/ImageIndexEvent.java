/*
 * Event-bus listener interface whose one callback receives an int position.
 */
package com.ixvirio.app.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface ImageIndexEvent extends IEvent {
    void onIndexChange(int position);
}
