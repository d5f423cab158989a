package com.ixvirio.app.ui.component.view.textview;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

/**
 * Static helpers that attach click spans to a builder and show the builder in a TextView.
 */
public class MultiActionTextView {

    /**
     * Sets spannable text.
     *
     * @param textView   the text view
     * @param builder the string builder
     * @param linkColor  the link color
     */
    public static void setSpannableText(TextView textView, SpannableStringBuilder builder, int linkColor) {
        // Without LinkMovementMethod, ClickableSpan clicks are never delivered to the spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder, TextView.BufferType.SPANNABLE);
        // Following line will change the color of Link provided
        textView.setLinkTextColor(linkColor);
    }

    /**
     * Add action on text view with link.
     *
     * @param inputObject the input object
     */
    public static void addActionOnTextViewWithLink(InputObject inputObject) {
        // Start and end are indices into this builder and must lie within its length. The listener
        // is read at click time, not when the span is added.
        inputObject.getStringBuilder().setSpan(
                new MultiActionTextViewClickableSpan(inputObject, true) {
                    @Override
                    public void onClick(View textView) {
                        getInputObject().getMultiActionTextViewClickListener().onTextClick(textView, getInputObject());
                    }
                }, inputObject.getStartSpan(), inputObject.getEndSpan(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Add action on text view without line at the bottom.
     *
     * @param inputObject the input object
     */
    public static void addActionOnTextViewWithoutLink(InputObject inputObject) {
        // Same as the linked variant, except the span is drawn without an underline.
        inputObject.getStringBuilder().setSpan(
                new MultiActionTextViewClickableSpan(inputObject, false) {
                    @Override
                    public void onClick(View textView) {
                        getInputObject().getMultiActionTextViewClickListener().onTextClick(textView, getInputObject());
                    }
                }, inputObject.getStartSpan(), inputObject.getEndSpan(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
