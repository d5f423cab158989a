/*
 * Builds its content once, in the constructor. A PopLayout wraps a PopHorizontalScrollView, and
 * that frame becomes the popup's content view, so the frame's layout pass can report its width and
 * bulge centre to the scroll view if the scroll view implements the callback.
 */
package com.ixvirio.app.xlove.chat.ui.widget.popupview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup menu of a chat message: a PopLayout frame holding a horizontally scrolled row of options.
 */
public class PopupMenuView extends PopupWindow {

    private final PopLayout popLayout;
    private final PopHorizontalScrollView scrollView;

    public PopupMenuView(Context context) {
        super(context);
        popLayout = new PopLayout(context);
        scrollView = new PopHorizontalScrollView(context);
        // Both the popup and its row wrap their content, so the popup's size follows the options
        // shown.
        popLayout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(popLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches plus focus let a tap elsewhere or the back key dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
