/*
 * Declares the two callbacks of this event: one receives a notification together with its id, the
 * other receives a new count.
 */
package com.dorrotro.common.event;

import android.app.Notification;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface BadgerUpdateEvent extends IEvent {
    void onNotification(int notifyId, Notification notification);

    void onCountUpdate(int count);
}
