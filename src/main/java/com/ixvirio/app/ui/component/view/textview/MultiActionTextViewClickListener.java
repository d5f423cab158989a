package com.ixvirio.app.ui.component.view.textview;

import android.view.View;

/**
 * Receives clicks from spans added by MultiActionTextView.
 */
public interface MultiActionTextViewClickListener {
    /**
     * Called when the text is clicked.
     *
     * @param view         the view
     * @param inputObject the input object
     */
    void onTextClick(View view, InputObject inputObject);
}
