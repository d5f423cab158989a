/*
 * Handles only REGISTER_ACTION broadcasts; any other action is logged and ignored.
 */
package com.ixvirio.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.AlarmUtils;

/**
 * Fires the reminders AlarmUtils schedules: the register reminder shows a notification that opens
 * the intent it was given.
 */
public class RemindReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.d("RemindReceiver onReceive {}", action);
        if (AlarmUtils.REGISTER_ACTION.equals(action)) {
            Intent goIntent = intent.getParcelableExtra(AlarmUtils.GO_INTENT);
            // Without the go-intent extra, no notification is shown.
            if (goIntent == null) {
                return;
            }
            // The notification id is a string resource parsed as an integer, so the resource must
            // hold only digits, or Integer.valueOf throws NumberFormatException and the receiver
            // fails.
            int notifyId = Integer.valueOf(context.getString(R.string.ixvirio_register));
            NotificationTools.notify(context.getString(R.string.app_name),
                    context.getString(R.string.remind_register_content), 0, notifyId, goIntent);
        }
    }
}
