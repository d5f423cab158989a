/*
 * Passes notification events on to the badge counter. The constructor asks BadgerTools once
 * whether a badge counter is supported. Only then are new notifications and cancel-all forwarded
 * as BadgerUpdateEvent calls on the main-thread bus. Single cancels and avatar notifications are
 * ignored.
 */
package com.ixvirio.app.event;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

import com.dorrotro.common.event.BadgerUpdateEvent;
import com.dorrotro.common.event.NotificationEvent;
import com.dorrotro.common.tools.BadgerTools;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;

public final class NotificationEventImpl implements NotificationEvent {

    /**
     * Fixed at construction; when false, the notify and cancel-all handlers post nothing.
     */
    boolean supportBadge = false;

    public NotificationEventImpl() {
        if (BadgerTools.isBadgeCounterSupported()) {
            supportBadge = true;
            LogUtil.d("BadgeCounter supported");
        } else {
            LogUtil.d("BadgeCounter unsupported");
        }
    }

    @Override
    public void onNotificationNotify(int id, Notification notification) {
        if (supportBadge) {
            EventBus.postMain(BadgerUpdateEvent.class).onNotification(id, notification);
        }
    }

    @Override
    public void onNotificationCancel(int id) {
        //do nothing
    }

    @Override
    public void onNotificationCancelAll() {
        if (supportBadge) {
            // Cancelling everything resets the badge count to 0.
            EventBus.postMain(BadgerUpdateEvent.class).onCountUpdate(0);
        }
    }

    @Override
    public void onAvatarNotificationNotify(NotificationTools.Notice notice, NotificationCompat.Builder builder) {
    }

}
