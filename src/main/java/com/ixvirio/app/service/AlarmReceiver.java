/*
 * Turns each received broadcast into a notification titled with the app name and showing the
 * intent's "msg" text; tapping it routes to the home screen at tab index 3 with no transition
 * animations and a notifyId of 1 in the extras.
 */
package com.ixvirio.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.common.NotificationStation;
import com.dorrotro.common.router.home.HomeStation;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.dorrotro.common.router.AnimalStation;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Resets the million_notify user preference to false on every delivery, before anything
        // else.
        SPTools.getUserSP().put("million_notify", false);
        // A missing extra leaves the notification text null.
        String text = intent.getStringExtra("msg");

        HomeStation homeStation = Router.Home.createHomeStation();
        homeStation.setTabIndex(3);
        homeStation.setAnimal(AnimalStation.ANIMAL_NONE, AnimalStation.ANIMAL_NONE);
        homeStation.getExtraParamBundle().putInt("notifyId", 1);


        NotificationStation notificationStation = Router.Common.createNotificationStation();
        notificationStation.setJumpStation(homeStation);
        NotificationTools.notify(Utils.getApp().getResources().getString(R.string.app_name), text, 0, 1, notificationStation);
    }

}
