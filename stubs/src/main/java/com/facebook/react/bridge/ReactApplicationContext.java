// Stand-in for React Native's com.facebook.react.bridge.ReactApplicationContext: the
// application context a React host hands to its native modules. No React host runs here, so no
// activity has resumed in one.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public Activity getCurrentActivity() {
        return null;
    }
}
