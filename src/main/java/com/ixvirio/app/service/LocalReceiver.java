/*
 * Starts MessageService when the WAKE_ACTION broadcast arrives and ignores every other action.
 */
package com.ixvirio.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;

public class LocalReceiver extends BroadcastReceiver {
    /**
     * Action string a sender must use for this receiver to act.
     */
    public static final String WAKE_ACTION = "com.ixvirio.app.wakeup";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (WAKE_ACTION.equals(action)) {
            LogUtil.d("wake up");

            try {
                Intent mIntent = new Intent(context, MessageService.class);
                // Any exception from the start request is printed instead of propagating out of
                // onReceive.
                AppTools.startService(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
