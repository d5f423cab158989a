/*
 * Schedules and cancels a repeating alarm that starts MessageService. Both methods build the
 * PendingIntent with the same class and request code ALARM_ID, so cancelAlarm matches the one
 * setMessageAlarm registered; PendingIntent matching ignores extras such as "from".
 */
package com.ixvirio.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.utils.extras.CalendarUtil;

import java.util.Calendar;

/**
 * 封装方便设置及取消闹钟
 *
 */
public class MessageAlarm {

    public static final int ALARM_ID = 124;

    public static void setMessageAlarm(Context context) {
        // Clears any earlier schedule so calling this again restarts the 15-minute cycle from now.
        cancelAlarm(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setClass(context, MessageService.class);
        intent.putExtra("from", "AlarmManager");
        PendingIntent pEdingIntent = PendingIntent.getService(context, ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar now = Calendar.getInstance();

        // First fire is 900,000 ms after now, e.g. 10:00 gives 10:15, then every 15 minutes after.
        long tShockAfterTime = now.getTimeInMillis() + 15 * 60 * 1000;
        now.setTimeInMillis(tShockAfterTime);
        LogUtil.d("time={}", CalendarUtil.getDateTimeString(now));
        // RTC_WAKEUP wakes the device to deliver the service intent.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, tShockAfterTime,
                15 * 60 * 1000, pEdingIntent);

    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageService.class);
        PendingIntent sender = PendingIntent.getService(context, ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

}
