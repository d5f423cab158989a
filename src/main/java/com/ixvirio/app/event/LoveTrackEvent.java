/*
 * Event-bus listener interface with one no-argument callback, syncLoveTrack.
 */
package com.ixvirio.app.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface LoveTrackEvent extends IEvent {
    void syncLoveTrack();
}
