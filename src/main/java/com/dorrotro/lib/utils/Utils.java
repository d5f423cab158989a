/*
 * Holds the Application for the other helpers and, through lifecycle callbacks registered in init,
 * keeps the live activities in order with the most recent last. It counts started activities to
 * tell listeners when the app moves to the foreground or background, and counts
 * configuration-change stops apart so a rotation fires neither event. getApp returns null until
 * init has run.
 */
package com.dorrotro.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 工具入口：持有 Application，跟踪活动的 Activity 栈和前后台状态
 */
public final class Utils {

    private static Application sApp;
    /**
     * Oldest first: setTop moves any created, started or resumed activity to the end, and
     * destroyed ones are removed.
     */
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    private static final List<OnAppStatusChangedListener> STATUS_LISTENERS = new ArrayList<>();
    /**
     * Activities started and not yet stopped; the app is in the foreground while this is above
     * zero.
     */
    private static int sStartedCount = 0;
    /**
     * Drops below zero for each activity stopped while changing configuration and climbs back as
     * the recreated one starts, so those starts leave sStartedCount alone.
     */
    private static int sConfigCount = 0;
    /**
     * Read and reset by the next move to the foreground, which passes it to the listeners.
     */
    static boolean sFromActivityResult = false;

    private Utils() {
    }

    /**
     * 前后台切换监听
     */
    public interface OnAppStatusChangedListener {
        void onForeground(boolean fromActivityResult);

        void onBackground();
    }

    public static void init(Application app) {
        // Calling again with the same Application does nothing, so the callbacks are registered
        // once for it.
        if (sApp == app) {
            return;
        }
        sApp = app;
        // A new Application starts from an empty list and zero counts.
        ACTIVITIES.clear();
        sStartedCount = 0;
        sConfigCount = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                setTop(activity);
                // A start after a configuration-change stop only settles sConfigCount; a rotation
                // takes it to -1 at the stop and back to 0 here, leaving sStartedCount as it was.
                if (sConfigCount < 0) {
                    ++sConfigCount;
                } else if (sStartedCount++ == 0) {
                    boolean fromActivityResult = sFromActivityResult;
                    sFromActivityResult = false;
                    // Listeners are iterated over a copy so one can unregister itself during its
                    // callback.
                    for (OnAppStatusChangedListener listener : new ArrayList<>(STATUS_LISTENERS)) {
                        listener.onForeground(fromActivityResult);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.isChangingConfigurations()) {
                    --sConfigCount;
                } else if (sStartedCount > 0 && --sStartedCount == 0) {
                    for (OnAppStatusChangedListener listener : new ArrayList<>(STATUS_LISTENERS)) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return sApp;
    }

    public static void registerAppStatusChangedListener(OnAppStatusChangedListener listener) {
        if (listener != null && !STATUS_LISTENERS.contains(listener)) {
            STATUS_LISTENERS.add(listener);
        }
    }

    public static void unregisterAppStatusChangedListener(OnAppStatusChangedListener listener) {
        STATUS_LISTENERS.remove(listener);
    }

    static boolean isForeground() {
        return sStartedCount > 0;
    }

    private static void setTop(Activity activity) {
        // Nothing changes when the activity is already last.
        if (ACTIVITIES.isEmpty() || ACTIVITIES.getLast() != activity) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }
}
