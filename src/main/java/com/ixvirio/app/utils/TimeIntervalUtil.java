package com.ixvirio.app.utils;

import com.dorrotro.common.tools.TimeTools;
import com.ixvirio.app.model.UserConfig;

/**
 * Spaces out repeated requests: each check answers whether enough time has passed since the last
 * one of its kind.
 */
public class TimeIntervalUtil {

    /** Key under which ConfigCenter records its last successful config-changed request. */
    private static final String KEY_CONFIG_CHANGED_LAST_REQ_TIME = "key_config_changed_last_req_time";
    private static final long CONFIG_CHANGE_INTERVAL = 10 * 60 * 1000L;
    private static final long CONFIG_INTERVAL = 60 * 60 * 1000L;
    private static final long FORUM_NOTIFICATION_COUNT_EVENT_INTERVAL = 60 * 1000L;

    private static long sLastConfigRequest;

    private TimeIntervalUtil() {
    }

    public static boolean shouldRequestConfigChange() {
        long last = UserConfig.getLong(KEY_CONFIG_CHANGED_LAST_REQ_TIME, 0L);
        return TimeTools.getAdjustCurrentMills() - last >= CONFIG_CHANGE_INTERVAL;
    }

    public static synchronized boolean shouldRequestConfig() {
        long now = TimeTools.getAdjustCurrentMills();
        if (now - sLastConfigRequest >= CONFIG_INTERVAL) {
            sLastConfigRequest = now;
            return true;
        }
        return false;
    }

    public static long getForumNotificationCountEventInterval() {
        return FORUM_NOTIFICATION_COUNT_EVENT_INTERVAL;
    }

    /**
     * Forgets the last request times, so the next checks ask again (after a logout).
     */
    public static synchronized void resetLast() {
        sLastConfigRequest = 0;
        UserConfig.setLong(KEY_CONFIG_CHANGED_LAST_REQ_TIME, 0L);
    }
}
