package com.dorrotro.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.view.activity.LogoutActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hosts the common part's jobs on a screen of the app, opened through its router station. */
public final class CommonTestSupport {
    private CommonTestSupport() {
    }

    /** A plain screen of the app (a BaseCompatActivity), opened the way the app opens it. */
    public static LogoutActivity openHost() {
        Intent intent = Router.Account.createLogoutStation().createIntent(RuntimeEnvironment.getApplication());
        LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on, so delayed work (popup animations) finishes. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work the app does on its background executors and hands back to the main thread. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The class name of the next activity the app started, or null. */
    public static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    public static Intent nextStartedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static boolean isShown(Activity activity, android.view.View view) {
        return view.isAttachedToWindow() && view.getRootView() == activity.getWindow().getDecorView();
    }
}
