/*
 * An edit text with the three standard view constructors and no behaviour of its own beyond
 * AppCompatEditText, so layouts can inflate it under its own name.
 */
package com.ixvirio.app.ui.component.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The chat input box.
 */
public class InputMatcherEditText extends AppCompatEditText {

    public InputMatcherEditText(Context context) {
        super(context);
    }

    public InputMatcherEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMatcherEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
