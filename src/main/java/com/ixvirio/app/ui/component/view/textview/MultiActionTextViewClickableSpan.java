package com.ixvirio.app.ui.component.view.textview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Base span that carries its InputObject to click handlers and draws in the view's link color.
 */
public abstract class MultiActionTextViewClickableSpan extends ClickableSpan {
    private boolean isUnderLineRequired;
    private InputObject inputObject;

    /**
     * Instantiates a new multi action text view clickable span.
     *
     * @param inputObject        the input object
     * @param isUnderLineRequired the is under line required
     */
    public MultiActionTextViewClickableSpan(InputObject inputObject, boolean isUnderLineRequired) {
        this.inputObject = inputObject;
        this.isUnderLineRequired = isUnderLineRequired;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // linkColor comes from the TextView's setLinkTextColor value. Underlining follows the flag
        // instead of the default ClickableSpan underline.
        textPaint.setColor(textPaint.linkColor);
        textPaint.setUnderlineText(isUnderLineRequired);
    }

    /**
     * Gets input object.
     *
     * @return the input object
     */
    public InputObject getInputObject() {
        return inputObject;
    }
}
