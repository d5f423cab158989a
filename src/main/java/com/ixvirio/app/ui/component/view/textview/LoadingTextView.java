/*
 * Cycles one to three dots after the view's starting text, rewriting it every 800 ms through a
 * self-reposting callback begun in the constructor that every other constructor chains to.
 */
package com.ixvirio.app.ui.component.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class LoadingTextView extends AppCompatTextView {
    private String text;
    private int count = 0;

    public LoadingTextView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        text = getText().toString() + ".";
        start();
    }

    private void start() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                change();
                start();
            }
        }, 800);
    }

    public void change() {
        text = text + ".";
        count++;
        // From a starting text of "Wait", successive ticks show "Wait..", "Wait...", then
        // "Wait...." is cut back to "Wait." with count reset to 0, so the cycle repeats every
        // three ticks.
        if (count == 3) {
            count = 0;
            text = text.substring(0, text.length() - 3);
        }
        setText(text);
    }
}
