/*
 * Declares the notification callbacks. They post a notification by id, cancel one by id, cancel
 * all, and post an avatar notification built from a NotificationTools.Notice and a
 * NotificationCompat.Builder. Unlike the plain notify call, the avatar variant hands over a
 * builder rather than a finished Notification.
 */
package com.dorrotro.common.event;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface NotificationEvent extends IEvent{
    void onNotificationNotify(int notifyId, Notification notification); // 推送通知

    void onNotificationCancel(int notifyId); // 取消特定通知

    void onNotificationCancelAll();//清除所有通知

    void onAvatarNotificationNotify(NotificationTools.Notice notice, NotificationCompat.Builder builder);
}
