/*
 * Schedules and cancels wake-up broadcasts to RemindReceiver and AlarmReceiver through
 * AlarmManager. AlarmManager identifies each alarm by its PendingIntent. For a cancel to find an
 * alarm, the action, target component and request code must match; extras play no part in that
 * match. setRegisterAlarm and setStreetAlarm cancel any earlier alarm with the same id before
 * setting a new one. The daily-time alarm uses request code 0, and cancelAlarm rebuilds the same
 * intent to remove it.
 */
package com.ixvirio.app.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.service.RemindReceiver;
import com.ixvirio.app.utils.extras.CalendarUtil;

import java.util.Calendar;

/**
 * 提醒机制：添加一个能够开启程序某个页面的intent
 */
public class AlarmUtils {
    /**
     * These are extra keys and source markers for reminder intents. GO_INTENT carries the caller's
     * intent nested inside the register broadcast.
     */
    public static final String FROM_MALL_DETAIL = "from_mall_detail";
    public static final String FROM_STREET_DETAIL = "from_street_detail";
    public static final String GO_INTENT = "go_intent";


    /**
     * Holds the data for a street reminder; getStreetIntent copies its three fields into extras
     * named product_id, rush_id and from.
     */
    public static class Param {
        private int productId;
        private String from;
        private int rushId;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getRushId() {
            return rushId;
        }

        public void setRushId(int rushId) {
            this.rushId = rushId;
        }
    }

    /**
     * The two actions keep register and street PendingIntents distinct, so alarms of the two kinds
     * with the same id do not cancel each other.
     */
    public static final String REGISTER_ACTION = "com.ixvirio.app.REMIND_REGISTER";
    public static final String STREET_ACTION = "com.ixvirio.app.REMIND_STREET";

    //    用于标记不同类别的alarm
    public static final int REGISTER_ALARM_ID = 1001;

    /**
     * Sets a one-shot register reminder delay seconds from now, but only when the
     * register_is_remind preference is false. Example: delay 600 gives a trigger time of now plus
     * 600000 ms.
     */
    public static void setRegisterAlarm(Context context, Intent go_intent, int alarmId, int delay) {
        boolean register_is_remind = SPTools.getAppSP().getBoolean("register_is_remind", false);
        if (!register_is_remind) {
            // Clears any earlier register alarm with this id, and its notification, before setting
            // the new one.
            cancelRegisterAlarm(context, alarmId);
            Intent intent = new Intent();
            intent.setAction(REGISTER_ACTION);
            intent.putExtra(GO_INTENT, go_intent);
            intent.setClass(context, RemindReceiver.class);

            Calendar calendar = Calendar.getInstance(); //得到日历
            long time = System.currentTimeMillis() + delay * 1000;
            calendar.setTimeInMillis(time);//仅仅是用于打印检查而已
            LogUtil.d(" time=========== {} {}", CalendarUtil.getDateTimeString(calendar), time);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
            // the newest go_intent is the one delivered.
            PendingIntent pi = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // On newer Android versions set is inexact, so the broadcast may arrive later than
            // time.
            am.set(AlarmManager.RTC_WAKEUP, time, pi);
        }
    }

    public static void cancelRegisterAlarm(Context context, int alarmId) {
        // Also removes the register notification, whose id is the string resource parsed as an
        // integer; a non-numeric value throws NumberFormatException.
        NotificationTools.cancel(Integer.valueOf(context.getString(R.string.ixvirio_register)));
        // No extras are added here, since PendingIntent matching ignores them.
        Intent intent = new Intent(REGISTER_ACTION);
        intent.setClass(context, RemindReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }


    /**
     * The last argument is used as an absolute trigger time in epoch seconds, not as an interval.
     * alarmStreetAction multiplies it by 1000, so 5000 becomes 5000000 ms since the epoch.
     */
    public static void setStreetAlarm(Context context, int alarm_id, Param streetParam, long delay) {
        Intent alarmIntent = getStreetIntent(context, streetParam);
        alarmStreetAction(context, alarm_id, alarmIntent, delay);
    }

    private static void alarmStreetAction(Context context, int alarm_id, Intent
            alarmIntent, long time) {
        // Cancelling first leaves at most one pending street alarm per alarm_id.
        cancelStreetAlarm(context, alarm_id);
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTimeInMillis(time * 1000);//仅仅是用于打印检查而已
        LogUtil.d(" time=========== {} {}", CalendarUtil.getDateTimeString(calendar), time * 1000);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getBroadcast(context, alarm_id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, time * 1000, pi);
    }


    private static Intent getStreetIntent(Context context, Param param) {
        Intent intent = new Intent();
        intent.setAction(STREET_ACTION);
        intent.setClass(context, RemindReceiver.class);
        LogUtil.d("=================== {}", param.getProductId());
        intent.putExtra("product_id", param.getProductId());
        intent.putExtra("rush_id", param.getRushId());
        intent.putExtra("from", param.getFrom());
        return intent;
    }

    public static void cancelStreetAlarm(Context context, int alarm_id) {
        // PendingIntent.getBroadcast 内部都是比较intent.filterEquals, 表面上无法分辨
        //这里可以必须要保证有一个唯一的STREET_ACTION
        Intent intent = new Intent(STREET_ACTION);
        intent.setClass(context, RemindReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarm_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Schedules an exact alarm at hour:min on the current day. Only the hour and minute are set,
     * so seconds and milliseconds keep their current values. Example: a call at 10:15:42 with 20
     * and 30 gives 20:30:42 today. A time that has already passed is not moved to the next day.
     */
    public static void setAlarm(Context context, int hour, int min) {
        Intent intent = new Intent();
        intent.setAction("com.ixvirio.app.notify");
        //Android 8.0 起需指定接收组件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName("com.ixvirio.app", "com.ixvirio.app.service.AlarmReceiver"));
        }
        intent.putExtra("msg", "百万情侣即将开始，快来一起瓜分奖金吧");
        // With request code 0 and no flags, an existing matching PendingIntent is reused as is.
        // cancelAlarm must build the same action and component to find it.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // getSystemService may return null, in which case nothing is scheduled.
        if (null != am) {
            am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        }
    }

    /**
     * Builds the same intent as setAlarm; the msg extra does not affect matching.
     */
    public static void cancelAlarm(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.ixvirio.app.notify");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName("com.ixvirio.app", "com.ixvirio.app.service.AlarmReceiver"));
        }
        intent.putExtra("msg", "百万情侣即将开始，快来一起瓜分奖金吧");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (null != am) {
            am.cancel(pi);
        }
    }

}
