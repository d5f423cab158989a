/*
 * An ImageButton that recomputes its whole-view alpha on each drawable state change: 0.5 while
 * disabled or pressed, and 1 otherwise.
 */
package com.dorrotro.lib.ui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 按下或禁用时变半透明的 ImageButton
 */
public class AlphaImageButton extends ImageButton {

    public AlphaImageButton(Context context) {
        this(context, null);
    }

    public AlphaImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public AlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on every state change, so any alpha set from outside is replaced at the next press
        // or enable change.
        setAlpha(!isEnabled() ? 0.5f : isPressed() ? 0.5f : 1f);
    }
}
