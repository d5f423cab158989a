/*
 * Declares a callback for an HTTP error with its message, login flag and cause, plus a setter for
 * an Activity.
 */
package com.dorrotro.common.event;

import android.app.Activity;

import com.dorrotro.lib.eventbus.IEvent;

public interface ExceptionEvent extends IEvent {
    void onHttpException(String errorMsg, boolean isLogin, Throwable ex);

    void setActivity(Activity activity);
}
