/*
 * Keeps clickable spans in a TextView working while passing taps that miss every link to the
 * enclosing layout. Each touch first goes through the standard link handling, and only an
 * unconsumed finger-up becomes a click on the parent.
 */
package com.ixvirio.app.xlove.dynamic.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class TextViewSpanClickableMovementMethod extends LinkMovementMethod {

    private static TextViewSpanClickableMovementMethod instance;

    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call.
     */
    public static TextViewSpanClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new TextViewSpanClickableMovementMethod();
            return instance;
        } else {
            return instance;
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);
        // 未被链接处理的点击交给父布局
        if (!result) {
            // Only the finger-up is forwarded, so each tap outside a link gives one parent click;
            // a non-ViewGroup parent leaves the result false.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    return ((ViewGroup) parent).performClick();
                }
            }
        }
        return result;
    }
}
