/*
 * Keeps the launcher icon badge in step with notifications and unread counts, but only once the
 * stored privacy_protocol_show flag has been set to false. Until then, including when the flag is
 * absent, both callbacks do nothing but log.
 */
package com.dorrotro.app.event;

import android.app.Notification;

import com.dorrotro.common.event.BadgerUpdateEvent;
import com.dorrotro.common.tools.BadgerTools;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.RomUtils;

public final class BadgerUpdateEventImpl implements BadgerUpdateEvent {

    @Override
    public void onNotification(int notifyId, Notification notification) {
        LogUtil.d("wcchat onNotification notifyId:{} notification:{}", notifyId, notification);
        // Notify id 10003 never updates the badge.
        if (notifyId == 10003) {
            return;
        }

        if (!SPTools.getAppSP().getBoolean("privacy_protocol_show", true)) {
            BadgerTools.applyCount(notification);
            // On MIUI, the notification carrying the count is also posted through realNotify.
            if ("miui".equals(RomUtils.getRom().getRomName())) {
                NotificationTools.realNotify(notifyId, notification);
            }
        }
    }

    @Override
    public void onCountUpdate(int count) {
        LogUtil.d("wcchat 红点onCountUpdate:{}", count);
        if (!SPTools.getAppSP().getBoolean("privacy_protocol_show", true)) {
            // A count of zero or less removes the badge instead of showing a number.
            if (count <= 0) {
                BadgerTools.removeCount();
            } else {
                BadgerTools.applyCount(count);
            }
        }
    }
}
