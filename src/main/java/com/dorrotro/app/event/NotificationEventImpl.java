/*
 * Handles notification callbacks. Avatar notifications get the app icon as their large icon before
 * they are posted. Posted notifications and clear-all are forwarded to BadgerUpdateEvent listeners
 * on the main thread, which keeps the launcher badge count in step. Badge support is checked once
 * in the constructor, and when it is absent the badge callbacks return at once.
 */
package com.dorrotro.app.event;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.dorrotro.app.R;
import com.dorrotro.common.event.BadgerUpdateEvent;
import com.dorrotro.common.event.NotificationEvent;
import com.dorrotro.common.tools.BadgerTools;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.Utils;

public final class NotificationEventImpl implements NotificationEvent {
    /**
     * Set only in the constructor and never changed later.
     */
    boolean supportBadge = false;

    public NotificationEventImpl() {
        if (BadgerTools.isBadgeCounterSupported()) {
            supportBadge = true;
            LogUtil.d("wcchat BadgeCounter supported");
        } else {
            LogUtil.d("wcchat BadgeCounter unsupported");
        }
    }
    @Override
    public void onAvatarNotificationNotify(final NotificationTools.Notice notice, final NotificationCompat.Builder builder) {
        // 48 dp converted to pixels, for example 144 px at density 3. The launcher icon is scaled
        // to this square.
        int size = SizeUtils.dp2px(48);

        Bitmap scaledBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.mipmap.ic_launcher);
        if (bitmap != null) {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        }
        if (scaledBitmap != null) {
            builder.setLargeIcon(scaledBitmap);
        }

        NotificationTools.notify(notice.getNotifyId(), builder);
    }

    @Override
    public void onNotificationNotify(int id, Notification notification) {
        LogUtil.d("wcchat BadgeCounter supported {}", supportBadge);
        if (!supportBadge) {
            return;
        }
        EventBus.postMain(BadgerUpdateEvent.class).onNotification(id, notification);
    }

    /**
     * Cancelling a single notification leaves the badge unchanged.
     */
    @Override
    public void onNotificationCancel(int id) {
    }

    @Override
    public void onNotificationCancelAll() {
        if (!supportBadge) {
            return;
        }
        // Clearing all notifications sets the badge count back to 0.
        EventBus.postMain(BadgerUpdateEvent.class).onCountUpdate(0);
    }


}
