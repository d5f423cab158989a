/*
 * Fans each NotificationEvent callback out to every listener held in the inherited registers map.
 * Each method walks the map's values, wraps the forwarded call in a Runnable, and passes that
 * Runnable to Util.post together with the listener and the inherited isPostMainThread flag,
 * instead of calling the listener directly. All four methods share this one shape and differ only
 * in the callback and its arguments.
 */
package com.dorrotro.common.event;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class NotificationEventProxy extends EventProxy<NotificationEvent> implements NotificationEvent {

    @Override
    public void onAvatarNotificationNotify(final NotificationTools.Notice notice, final NotificationCompat.Builder builder) {
        // With no registers map, the notification is dropped rather than kept for listeners that
        // register later.
        if (registers == null) return;
        for (final Register register : registers.values()) {
            // The parameters are final so the anonymous Runnable can capture them. Every listener
            // receives the same notice and builder objects, so a change one listener makes to the
            // builder is seen by the others.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Registration is checked when the Runnable runs, not when it is built, so the
                    // state at run time decides whether the listener is called. The cast requires
                    // every registered event to implement NotificationEvent.
                    if (!register.isRegister()) return;
                    ((NotificationEvent) register.getEvent()).onAvatarNotificationNotify(notice, builder);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onNotificationNotify(final int notifyId, final Notification notification) {
        if (registers == null) return;
        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((NotificationEvent) register.getEvent()).onNotificationNotify(notifyId, notification);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onNotificationCancel(final int notifyId) {
        // An empty map loops zero times, and a null map returns at once, so cancelling with no
        // listeners is a no-op.
        if (registers == null) return;
        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((NotificationEvent) register.getEvent()).onNotificationCancel(notifyId);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onNotificationCancelAll() {
        if (registers == null) return;
        for (final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((NotificationEvent) register.getEvent()).onNotificationCancelAll();
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

}
