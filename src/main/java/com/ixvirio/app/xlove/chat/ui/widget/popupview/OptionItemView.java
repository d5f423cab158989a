/*
 * A CheckedTextView subclass for options in a popup view. Each constructor chains to the
 * three-argument form or mirrors it, and then calls initialize with the same context, attributes
 * and style attribute.
 */
package com.ixvirio.app.xlove.chat.ui.widget.popupview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class OptionItemView extends CheckedTextView {

    public OptionItemView(Context context) {
        this(context, null, 0);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    /**
     * defStyleRes is accepted but passed neither to the superclass nor to initialize, so this
     * constructor behaves like the three-argument one.
     */
    public OptionItemView(Context context,
                          AttributeSet attrs,
                          int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
    }
}
