/*
 * Keeps the launcher badge count in the app's shared preferences and mirrors it to the launcher
 * through ShortcutBadger. The stored value is what the increment overloads read: they add one and
 * pass the result to the main applyCount. The main applyCount stores any positive count and pushes
 * it to the launcher. A count of zero or less clears both the stored value and the badge.
 */
package com.dorrotro.common.tools;

import android.app.Notification;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.RomUtils;
import com.dorrotro.lib.utils.Utils;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * <pre>
 *     desc   : Badger Count
 * </pre>
 */
public final class BadgerTools {

    /**
     * Preference key that holds the last positive count applied.
     */
    private static final String BADGE_COUNT_KEY = "badger_count_key";

    private BadgerTools() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 当前手机是否支持角标
     */
    public static boolean isBadgeCounterSupported() {
        return ShortcutBadger.isBadgeCounterSupported(Utils.getApp());
    }

    /**
     * applyCount
     *
     * @param notification
     * @param count
     */
    public static void applyCount(Notification notification, int count) {
        LogUtil.d("applyCount {} {}", count, notification);
        if (count > 0) {
            SPTools.getAppSP().put(BADGE_COUNT_KEY, count);
            final String romName = RomUtils.getRom().getRomName();
            // On the ROM matched here, the badge is set only through a notification. A call
            // without one still stores the count but changes nothing on screen.
            if (!"miui".equals(romName)) {
                ShortcutBadger.applyCount(Utils.getApp(), count);
            } else {
                //小米机型会通过 Notification 改变角标
                if (notification != null) {
                    ShortcutBadger.applyNotification(Utils.getApp(), notification, count);
                }
            }
        } else {
            // Zero or less means no badge. For example, applyCount(null, 0) removes the key and
            // clears the launcher badge.
            removeCount();
        }
    }

    /**
     * applyCount
     * 
     * @param notification
     */
    public static void applyCount(Notification notification) {
        LogUtil.d("wcchat applyCount {}", notification);
        int count = badgerCount();
        applyCount(notification, count + 1);

    }

    /**
     * applyCount
     *
     * @param count
     */
    public static void applyCount(int count) {
        LogUtil.d("applyCount {}", count);
        applyCount(null, count);
    }

    /**
     * applyCount
     */
    public static void applyCount() {
        LogUtil.d("applyCount {}", 1);
        int count = badgerCount();
        applyCount(null, count + 1);
    }

    /**
     * getBadgerCount
     */
    public static int badgerCount() {
        final int count = SPTools.getAppSP().getInt(BADGE_COUNT_KEY, 0);
        LogUtil.d("badgerCount count:{}", count);
        // A negative stored value is cleared and reported as 0, so the next increment yields 1.
        if (count < 0) {
            removeCount();
        }
        return count < 0 ? 0 : count;
    }

    /**
     * removeCount
     */
    public static void removeCount() {
        LogUtil.d("removeCount");
        SPTools.getAppSP().remove(BADGE_COUNT_KEY, true);
        ShortcutBadger.removeCount(Utils.getApp());
    }
}
