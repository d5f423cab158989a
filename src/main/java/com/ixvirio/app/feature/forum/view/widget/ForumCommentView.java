/*
 * Reply bar built in code: a text box that takes the spare width, a checkbox and a send button in
 * one horizontal row. It starts hidden; pop shows it, focuses the box, opens the keyboard and
 * reports its height, while dismiss closes the keyboard and hides it through onInputDismiss. The
 * listener hears send taps, height reports and dismissal; sending neither clears the text nor
 * hides the bar.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixvirio.app.feature.forum.R;

/**
 * Reply input at the bottom of a topic page: a text box, a box to post under the couple's name
 * and a send button. Hidden until pop(); dismiss() hides it and tells the listener.
 */
public class ForumCommentView extends LinearLayout {
    private EditText mInput;
    private CheckBox mPostOnLine;
    private Button mSend;
    private CommentInputListener mListener;

    public ForumCommentView(Context context) {
        this(context, null);
    }

    public ForumCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mInput = new EditText(context);
        // Width 0 with weight 1 lets the box fill what the checkbox and button leave.
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mPostOnLine = new CheckBox(context);
        mPostOnLine.setText(R.string.forum_comment_post_online);
        addView(mPostOnLine, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSend = new Button(context);
        mSend.setText(R.string.forum_comment_send);
        addView(mSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSend.setOnClickListener(v -> {
            String content = mInput.getText().toString();
            // Whitespace-only text is ignored, but the untrimmed text is what is sent, so two
            // spaces, hi and a space arrive with the spaces kept.
            if (mListener != null && content.trim().length() > 0) {
                mListener.onSendClick(content, mPostOnLine.isChecked());
            }
        });
        setVisibility(GONE);
    }

    public void setCommentListener(CommentInputListener listener) {
        mListener = listener;
    }

    public void setHint(String hint) {
        mInput.setHint(hint);
    }

    public void clearContent() {
        mInput.setText("");
    }

    /**
     * Shows the input, focuses the text box and opens the keyboard.
     */
    public void pop() {
        setVisibility(VISIBLE);
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
        }
        if (mListener != null) {
            // Posted so the height is read after the newly visible bar has been laid out; read
            // straight away it could still be 0.
            post(() -> mListener.onInputPop(getHeight()));
        }
    }

    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
        onInputDismiss();
    }

    /**
     * Hides the input after the keyboard closed.
     */
    public void onInputDismiss() {
        // The visibility check means the listener hears onInputDismiss once, even if dismiss and a
        // keyboard-closed callback both reach here.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (mListener != null) {
                mListener.onInputDismiss();
            }
        }
    }

    /**
     * Keeps the input just above the keyboard of the given height.
     */
    public void adjustInputHeight(int keyboardHeight) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
        // The height is reported only while the bar is shown.
        if (mListener != null && getVisibility() == View.VISIBLE) {
            mListener.onInputPop(getHeight());
        }
    }

    /**
     * Callbacks set with setCommentListener; every call in the class checks for a null listener
     * first, so none is required.
     */
    public interface CommentInputListener {
        void onSendClick(String content, boolean postOnLine);

        void onInputPop(int inputHeight);

        void onInputDismiss();
    }
}
