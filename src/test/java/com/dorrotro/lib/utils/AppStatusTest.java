/*
 * Uses Robolectric activity controllers to drive the lifecycle that Utils tracks. This covers the
 * activity stack behind AppUtils.currentActivity, existsActivity, activityCount and
 * finishOtherActivities, and the foreground state reported to OnAppStatusChangedListener. The
 * first test sends two screens to the background and back, marking the return with
 * AppUtils.onActivityResult; the second recreates a single screen and expects no status change.
 * Listeners are removed in finally, because they are registered through static calls and would
 * otherwise outlive the test.
 */
package com.dorrotro.lib.utils;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The activity stack and foreground state that Utils.init (run by the app's start) keeps. */
@RunWith(RobolectricTestRunner.class)
public class AppStatusTest {

    /**
     * A second activity class, so the stack holds two distinct classes and finishOtherActivities
     * has one to keep.
     */
    public static class OtherActivity extends Activity {
    }

    @Test
    public void stackAndForegroundFollowTheScreens() {
        List<String> changes = new ArrayList<>();
        Utils.OnAppStatusChangedListener listener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(boolean fromActivityResult) {
                changes.add("foreground " + fromActivityResult);
            }

            @Override
            public void onBackground() {
                changes.add("background");
            }
        };
        Utils.registerAppStatusChangedListener(listener);
        try {
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            ActivityController<OtherActivity> second = Robolectric.buildActivity(OtherActivity.class).setup();
            // The screen set up last is the current one.
            assertSame(second.get(), AppUtils.currentActivity());
            assertTrue(AppUtils.existsActivity(OtherActivity.class.getName()));
            assertTrue(AppUtils.isAppForeground());

            // Only asks the other screens to finish, so first is finishing but not yet destroyed.
            AppUtils.finishOtherActivities(OtherActivity.class);
            assertTrue(first.get().isFinishing());
            assertFalse(second.get().isFinishing());

            first.pause().stop().destroy();
            second.pause().stop();
            // Once both screens are stopped the app counts as in the background, which records the
            // background entry.
            assertFalse(AppUtils.isAppForeground());
            // Marks the coming return as one from an activity result, so the restart's
            // onForeground receives true.
            AppUtils.onActivityResult(second.get());
            second.start().resume();

            // The first event carries false because no activity result preceded it; the listener
            // was registered before any screen started.
            assertEquals(List.of("foreground false", "background", "foreground true"), changes);
            // Only second is left, first having been destroyed.
            assertEquals(1, AppUtils.activityCount());
        } finally {
            Utils.unregisterAppStatusChangedListener(listener);
        }
    }

    /** Turning the phone recreates the only screen: the app stays in the foreground throughout. */
    @Test
    public void recreatingTheOnlyScreenKeepsTheForeground() {
        // Set up before the listener is registered, so its own start is not recorded.
        ActivityController<Activity> only = Robolectric.buildActivity(Activity.class).setup();
        List<String> changes = new ArrayList<>();
        Utils.OnAppStatusChangedListener listener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(boolean fromActivityResult) {
                changes.add("foreground");
            }

            @Override
            public void onBackground() {
                changes.add("background");
            }
        };
        Utils.registerAppStatusChangedListener(listener);
        try {
            // recreate stops and destroys the screen before a new instance starts; the empty
            // change list shows this passage is not reported as background.
            only.recreate();
            assertTrue(AppUtils.isAppForeground());
            assertEquals(List.of(), changes);
        } finally {
            Utils.unregisterAppStatusChangedListener(listener);
        }
    }
}
