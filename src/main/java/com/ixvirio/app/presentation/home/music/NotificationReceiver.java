/*
 * Returns early when the intent has no action; with an action present, onReceive also ends without
 * acting on it.
 */
package com.ixvirio.app.presentation.home.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
    }
}
