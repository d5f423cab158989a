/*
 * Dialog that inflates its own layout and writes the title and message into that layout's text
 * views instead of the window title; the close button dismisses it.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvirio.app.feature.forum.R;

/**
 * Dialog with the couples university's introduction: a title, the rules and a close button.
 */
public class ForumCollegeIntroductionDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;

    public ForumCollegeIntroductionDialog(Context context) {
        // setContentView must run before the findViewById calls, which otherwise find nothing.
        super(context);
        setContentView(R.layout.dialog_forum_college_introduction);
        mTitle = findViewById(R.id.tv_title);
        mMessage = findViewById(R.id.tv_message);
        View close = findViewById(R.id.btn_close);
        close.setOnClickListener(v -> dismiss());
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Overrides Dialog's setTitle(int) so a resource title lands in the layout's text view too.
     */
    @Override
    public void setTitle(int titleId) {
        mTitle.setText(titleId);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setMessage(int messageId) {
        mMessage.setText(messageId);
    }
}
