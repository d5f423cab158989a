/*
 * Keeps the chosen theme in a static field and applies it by recreating the activity. changeTheme
 * stores the choice and restarts the same activity class with a fade. activitySetTheme, called by
 * the new activity, then sets the matching style.
 */
package com.ixvirio.app.utils;

import android.app.Activity;
import android.content.Intent;

import com.ixvirio.app.R;

public class ThemeUtil {
    public final static int AppTheme_Light = 1;
    public final static int AppTheme_Night = 2;

    private static int stheme;

    public static void changeTheme(Activity activity, int flag) {
        stheme = flag;
        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));
        activity.overridePendingTransition(R.anim.activity_fade_in,
                R.anim.fade_out);
    }

    public static void changeTheme(Activity activity, int flag, String key, int value) {
        stheme = flag;
        activity.finish();
        Intent t_intent = new Intent(activity, activity.getClass());
        t_intent.putExtra(key, value);
        activity.startActivity(t_intent);
        activity.overridePendingTransition(R.anim.activity_fade_in,R.anim.fade_out);
    }

    public static void activitySetTheme(Activity activity) {
        // Any value other than the two constants, including the initial 0, leaves the activity's
        // theme unchanged.
        switch (stheme) {
            case AppTheme_Light:
                activity.setTheme(R.style.AppTheme_Light);
                break;
            case AppTheme_Night:
                activity.setTheme(R.style.AppTheme_Night);
                break;
        }
    }
}
