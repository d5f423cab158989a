/*
 * Contract for objects that trigger a notification refresh and expose their notification model.
 * Another listener is registered through a WeakReference, so the registration alone does not keep
 * that listener from being garbage collected.
 */
package com.ixvirio.app.feature.forum.view;

import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;

import java.lang.ref.WeakReference;

public interface RefreshNotificationListener {

    void onRefreshNotification();

    void setRefreshNotificationListener(WeakReference<RefreshNotificationListener> refreshNotificationListenerWeakReference);

    ForumDataNewNotificationModel getNotificationModel();

}
