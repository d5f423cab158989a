/*
 * Acts as a pass-through screen opened from a notification. onCreate reads a notification station
 * from the launching intent and records its from value. If the station carries a BaseStation jump
 * target, onCreate routes to it; without a station, or on a routing error, it falls back to the
 * launcher. The activity finishes itself at the end of onCreate, and finish applies the transition
 * chosen by mBackAnimType.
 */
package com.ixvirio.app.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.event.StationEvent;
import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.common.NotificationStation;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.router.Station;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.common.router.AnimalStation;

public class NotificationCenterActivity extends BaseCompatActivity {


    /**
     * Origin tag copied from the notification station and passed on to target and launcher
     * stations; it stays null when no station could be read.
     */
    private String from;
    /**
     * Transition type given to BaseStation.overridePendingTransition on every finish; it is 0
     * unless a subclass sets it.
     */
    protected int mBackAnimType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationStation notificationStation = null;
        // A bad or missing intent extra is only logged, and the resulting null station leads to
        // the launcher fallback.
        try {
            notificationStation = Router.Common.getNotificationStation(getIntent());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        if (notificationStation != null) {
            from = notificationStation.getFrom();
            LogUtil.d("NotificationCenterActivity station:{} from:{}", notificationStation, notificationStation.getFrom());
            try {
                Parcelable parcelable = notificationStation.getJumpStation();
                // A jump target that is null or not a BaseStation starts nothing and triggers no
                // fallback.
                if (parcelable instanceof BaseStation) {
                    startJump(this, (BaseStation) parcelable);
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
                toLauncherActivity();
            }
        } else {
            toLauncherActivity();
        }
        finish();
    }


    /**
     * 跳转
     */
    private void startJump(BaseStation baseStation) {
        LogUtil.d("startJump currentActivity :{} {}", AppUtils.currentActivity(), AppUtils.activityCount());
        // While the launcher or ad screen exists, the target is posted as a sticky StationEvent
        // for later delivery instead of being started now.
        if (AppUtils.existsActivity("com.dorrotro.feature.launcher.view.activity.LauncherActivity") || AppUtils.existsActivity("com.dorrotro.feature.ads.view.activity.AdActivity")) {
            LogUtil.d("startJump 记录下来 延迟跳转 station:{}", baseStation);
            EventBus.postSticky(StationEvent.class).onJumpStation(baseStation);
        } else if (AppUtils.existsActivity("com.ixvirio.app.xlove.view.activity.XLoveMainActivity") || AppUtils.existsActivity("com.ixvirio.app.xlove.view.activity.XLoveMainActivity")) {
            LogUtil.d("startJump {}", baseStation);
            baseStation.start(this);
        } else {
            LogUtil.d("startJump LauncherStation");
            // With neither splash nor main screen present, the launcher starts without animation,
            // carrying the target as its jump station.
            Router.Home.createLauncherStation()
                    .setJumpStation(baseStation)
                    .setFrom(from)
                    .setAnimal(AnimalStation.ANIMAL_NONE, AnimalStation.ANIMAL_NONE)
                    .start(this);
        }
    }


    public static void notificationCenterOpenHome(Context context, Station station) {
        // Home is opened with CLEAR_TOP only when the target is not the main screen and the main
        // screen is absent or the app is in the background.
        if (!"com.ixvirio.app.xlove.view.activity.XLoveMainActivity".equals(station.getActivityClassName())
                && (!AppUtils.existsActivity("com.ixvirio.app.xlove.view.activity.XLoveMainActivity") || !AppUtils.isAppForeground())) {
            Router.Home.createHomeStation()
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start(context);
        }
    }

    /**
     * 跳转
     */
    private void startJump(Context context, BaseStation station) {
        // Exceptions are caught here, printed, and followed by the launcher fallback.
        try {
            LogUtil.d("startJump station={} path={}", station, station.getPath());
            station.setFrom(from);
            // Home is started before the target, so the target, started second, lies above it.
            notificationCenterOpenHome(context, station);
            station.start(context);
        } catch (Exception e) {
            e.printStackTrace();
            toLauncherActivity();
        }
    }

    private void toLauncherActivity() {
        Activity currentActivity = AppUtils.currentActivity();
        // With no current activity, or with the launcher or ad screen in front, only a log line is
        // written.
        if (currentActivity == null || currentActivity.getClass().getName().equals("com.dorrotro.feature.launcher.view.activity.LauncherActivity") || currentActivity.getClass().getName().equals("com.dorrotro.feature.ads.view.activity.AdActivity")) {
            LogUtil.d("startJump currentActivity :{}", currentActivity);
        } else if (AppUtils.existsActivity("com.ixvirio.app.xlove.view.activity.XLoveMainActivity") || AppUtils.existsActivity("com.ixvirio.app.xlove.view.activity.XLoveMainActivity")) {
            // main screen is already open, nothing to launch
        } else {
            LogUtil.d("startJump LauncherStation");
            Router.Home.createLauncherStation()
                    .setFrom(from)
                    .setAnimal(AnimalStation.ANIMAL_NONE, AnimalStation.ANIMAL_NONE)
                    .start(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including the one at the end of onCreate.
        BaseStation.overridePendingTransition(this, mBackAnimType);
    }
    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
        BaseStation.overridePendingTransition(this, mBackAnimType);
    }
}
