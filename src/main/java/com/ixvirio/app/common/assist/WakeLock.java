/*
 * Drives two wake locks so that at most one is held after each call. Turning the screen on drops
 * the proximity lock, and turning it off drops the bright-screen lock.
 */
package com.ixvirio.app.common.assist;

import android.content.Context;
import android.os.PowerManager;

/**
 * Turns the screen off while something is near the proximity sensor (the phone at the ear during
 * a call) and on again when it goes away.
 */
public class WakeLock {

    private final PowerManager mPowerManager;
    private final PowerManager.WakeLock mProximityLock;
    private final PowerManager.WakeLock mScreenOnLock;

    @SuppressWarnings("deprecation")
    public WakeLock(Context context, String tag) {
        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mProximityLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, tag + ":proximity");
        mScreenOnLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, tag + ":screen");
        // Not reference-counted, so one release frees a lock however many times it was acquired.
        mProximityLock.setReferenceCounted(false);
        mScreenOnLock.setReferenceCounted(false);
    }

    public boolean isScreenOn() {
        // True when the device is in its interactive state.
        return mPowerManager.isInteractive();
    }

    public void turnScreenOn() {
        if (mProximityLock.isHeld()) {
            mProximityLock.release();
        }
        // Wakes the device and keeps the screen bright for at most 10 * 1000 ms = 10 s, after
        // which the lock releases itself.
        mScreenOnLock.acquire(10 * 1000L);
    }

    public void turnScreenOff() {
        if (mScreenOnLock.isHeld()) {
            mScreenOnLock.release();
        }
        // Skipped while the lock is held, so repeated calls do not restart its 10 * 60 * 1000 ms =
        // 600000 ms (10 min) timeout.
        if (!mProximityLock.isHeld()) {
            mProximityLock.acquire(10 * 60 * 1000L);
        }
    }
}
