/*
 * An indeterminate spinner in the platform's default progress bar style, tinted white or grey by
 * setType. show and hide switch between visible and gone, so a hidden spinner takes no layout
 * space.
 */
package com.ixvirio.app.ui.component.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's spinning loading indicator, white by default or grey on light backgrounds.
 */
public class ProgressView extends ProgressBar {

    public static final int TYPE_WHITE = 0;
    public static final int TYPE_GREY = 1;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
        setType(TYPE_WHITE);
    }

    public void setType(int type) {
        // Any type other than TYPE_GREY, including unknown values, gives white.
        setIndeterminateTintList(ColorStateList.valueOf(type == TYPE_GREY ? 0xFF999999 : 0xFFFFFFFF));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
