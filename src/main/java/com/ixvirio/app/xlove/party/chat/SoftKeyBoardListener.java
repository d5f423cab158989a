package com.ixvirio.app.xlove.party.chat;

import android.app.Activity;

/**
 * Static entry to the app's keyboard listener: tells the given listener when the soft keyboard of
 * the activity opens and closes.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener extends com.ixvirio.app.utils.SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new com.ixvirio.app.utils.SoftKeyBoardListener(activity).setListener(listener);
    }
}
