package com.ixvirio.app.widget.remindButton;

/**
 * Process-wide holder of the signed-in user's red hints; release() drops it (on logout), so the
 * next user starts from a new one.
 */
public class RedHintManager {

    private static RedHintManager sInstance;

    private RedHintManager() {
    }

    public static synchronized RedHintManager getInstance() {
        if (sInstance == null) {
            sInstance = new RedHintManager();
        }
        return sInstance;
    }

    public static synchronized void release() {
        sInstance = null;
    }
}
