/*
 * Event-bus listener contract with one no-argument callback for sticker-face updates.
 */
package com.ixvirio.app.data.database.face.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface StickerFaceUpdateEvent extends IEvent {
    void onStickerFaceUpdate();
}
