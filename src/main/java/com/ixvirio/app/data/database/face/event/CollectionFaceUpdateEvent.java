/*
 * Event-bus listener contract with one no-argument callback for collection-face updates.
 */
package com.ixvirio.app.data.database.face.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface CollectionFaceUpdateEvent extends IEvent {
    void onCollectionFaceUpdate();
}
