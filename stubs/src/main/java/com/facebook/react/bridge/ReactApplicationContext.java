// Stand-in for React Native's com.facebook.react.bridge.ReactApplicationContext: the
// application context a React host hands to its native modules, tracking the resumed activity.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

public class ReactApplicationContext extends ContextWrapper {
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Called by the host when an activity comes to the front. */
    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }
}
