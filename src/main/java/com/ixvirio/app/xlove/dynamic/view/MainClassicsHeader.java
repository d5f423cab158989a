package com.ixvirio.app.xlove.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvirio.app.widget.refresh.ClassicsHeader;

/**
 * Pull-down header of the home screen's list: the app's classic header.
 */
public class MainClassicsHeader extends ClassicsHeader {

    public MainClassicsHeader(Context context) {
        super(context);
    }

    public MainClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
