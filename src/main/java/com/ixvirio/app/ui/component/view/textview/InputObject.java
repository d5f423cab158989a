package com.ixvirio.app.ui.component.view.textview;

import android.text.SpannableStringBuilder;

/**
 * One clickable range of a MultiActionTextView's text: where it starts and ends in the builder,
 * what it stands for (a link, an image) and who hears the click.
 */
public class InputObject {

    private int startSpan;
    private int endSpan;
    private SpannableStringBuilder stringBuilder;
    private MultiActionTextViewClickListener multiActionTextViewClickListener;
    private Object inputObject;

    public int getStartSpan() {
        return startSpan;
    }

    public void setStartSpan(int startSpan) {
        this.startSpan = startSpan;
    }

    public int getEndSpan() {
        return endSpan;
    }

    public void setEndSpan(int endSpan) {
        this.endSpan = endSpan;
    }

    public SpannableStringBuilder getStringBuilder() {
        return stringBuilder;
    }

    public void setStringBuilder(SpannableStringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
    }

    public MultiActionTextViewClickListener getMultiActionTextViewClickListener() {
        return multiActionTextViewClickListener;
    }

    public void setMultiActionTextViewClickListener(MultiActionTextViewClickListener multiActionTextViewClickListener) {
        this.multiActionTextViewClickListener = multiActionTextViewClickListener;
    }

    public Object getInputObject() {
        return inputObject;
    }

    public void setInputObject(Object inputObject) {
        this.inputObject = inputObject;
    }
}
