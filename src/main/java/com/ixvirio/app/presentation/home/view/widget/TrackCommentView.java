/*
 * A comment input overlay that starts hidden and is driven by its host through pop,
 * adjustInputHeight and onInputDismiss. pop shows the keyboard and the view. Once the host reports
 * the keyboard height, adjustInputHeight lifts the input bar above the keyboard and gives the
 * cover and emoji picker that same height, so the picker can take the keyboard's place when the
 * emoji button swaps them. Sending or dismissing hides everything and reports to the
 * CommentInputListener. That listener must be set before adjustInputHeight or dismiss run, since
 * both call it directly.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.input.faces.ClassicFaceFactory;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.EmojiPickerView;
import com.ixvirio.app.common.view.widget.EmojiconSpan;
import com.ixvirio.app.utils.ScreenUtils;

public class TrackCommentView extends FrameLayout implements View.OnClickListener, EmojiPickerView.OnEmojiClickListener {

    public TrackCommentView(@NonNull Context context) {
        super(context);
        init();
    }

    public TrackCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrackCommentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private View mInputBar;
    /**
     * Sized to the keyboard height in adjustInputHeight, as is mEmojiView, so swapping keyboard
     * and picker leaves the bar where it is.
     */
    private View mCoverView;
    private View mEmojiBtn;
    private EditText mInputEt;
    private EmojiPickerView mEmojiView;
    private CommentInputListener mListener;

    /**
     * onSendClick gets the text as typed, onInputPop the keyboard height plus the bar's declared
     * height, and onInputDismiss fires first in every dismiss.
     */
    public interface CommentInputListener {

        void onSendClick(String content);

        void onInputPop(int inputBarHeight);

        void onInputDismiss();
    }

    private void init() {
        FrameLayout.inflate(getContext(), R.layout.view_track_comment, this);
        View commentViewRoot = findViewById(R.id.fl_comment);
        mInputBar = findViewById(R.id.ll_comment_bar);
        mInputEt = findViewById(R.id.et_comment);
        mCoverView = findViewById(R.id.v_cover);
        View mSendBtn = findViewById(R.id.btn_comment);
        mEmojiBtn = findViewById(R.id.btn_emoji);
        mEmojiView = findViewById(R.id.emoji_picker);

        // Every editor action, whatever its actionId, goes to send and is consumed by returning
        // true.
        mInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
                send();
                return true;
            }
        });

        commentViewRoot.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        mEmojiBtn.setOnClickListener(this);
        mEmojiView.setOnEmojiClickListener(this);

        // The cast means this view must be created with an Activity context, or a
        // ClassCastException is thrown here.
        ScreenUtils.hideIme((Activity) getContext());
        mInputBar.setVisibility(GONE);
        mCoverView.setVisibility(GONE);
        mEmojiView.setVisibility(GONE);
        setVisibility(GONE);
    }

    private void send() {
        // Empty text, and whitespace-only text such as "   " whose trimmed length is 0, is ignored
        // and the overlay stays open; otherwise the text is passed on untrimmed.
        if (StringUtils.isEmpty(mInputEt.getText()) || TextUtils.getTrimmedLength(mInputEt.getText()) <= 0) {
            return;
        }

        String comment = mInputEt.getText().toString();
        if (mListener != null) {
            mListener.onSendClick(comment);
        }

        dismiss();
    }

    public void setCommentListener(CommentInputListener listener) {
        mListener = listener;
    }

    /**
     * Only the keyboard and this view appear here; the bar and cover stay gone until
     * adjustInputHeight receives the keyboard height.
     */
    public void pop() {
        ScreenUtils.showIme(getContext(), mInputEt);
        setVisibility(VISIBLE);
    }

    public void adjustInputHeight(final int imHeight) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mInputBar.setVisibility(VISIBLE);
                mCoverView.setVisibility(VISIBLE);

                FrameLayout.LayoutParams inputLp = (FrameLayout.LayoutParams) mInputBar.getLayoutParams();
                inputLp.bottomMargin = imHeight;
                mInputBar.setLayoutParams(inputLp);

                FrameLayout.LayoutParams coverLp = (FrameLayout.LayoutParams) mCoverView.getLayoutParams();
                coverLp.height = imHeight;
                mCoverView.setLayoutParams(coverLp);

                LayoutParams layoutParams = (LayoutParams) mEmojiView.getLayoutParams();
                layoutParams.height = imHeight;
                mEmojiView.setLayoutParams(layoutParams);

                mEmojiView.setVisibility(GONE);
                mEmojiBtn.setSelected(false);
                // Each new height also closes the picker and clears the button's selection; the
                // reported height adds the bar's layout height, e.g. an 800 px keyboard and a 120
                // px bar give 920.
                mListener.onInputPop(imHeight + mInputBar.getLayoutParams().height);
            }
        });
    }

    /**
     * Meant for the keyboard closing; it is posted and skipped while the picker shows, because
     * opening the picker hides the keyboard itself and must not close the overlay.
     */
    public void onInputDismiss() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mEmojiView.getVisibility() == View.GONE) {
                    dismiss();
                }
            }
        });
    }

    public void dismiss() {
        mListener.onInputDismiss();
        ScreenUtils.hideIme((Activity) getContext());
        mInputBar.setVisibility(GONE);
        mCoverView.setVisibility(GONE);
        mEmojiView.setVisibility(GONE);
        mEmojiBtn.setSelected(false);
        setVisibility(GONE);
    }

    public void setText(String content) {
        mInputEt.setText(content);
        ClassicFaceFactory.getInstance().render(mInputEt);
        // The cursor is moved to the end after the rendering pass, so further typing appends.
        mInputEt.setSelection(mInputEt.length());
    }

    public void setHint(String hint) {
        mInputEt.setHint(hint);
    }

    public String getContent() {
        return mInputEt.getText().toString();
    }

    public void clearContent() {
        mInputEt.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the root closes the whole overlay only while the picker is open; otherwise it
        // just hides the keyboard and leaves the views as they are.
        if (id == R.id.fl_comment) {
            if (mEmojiView.getVisibility() == VISIBLE) {
                dismiss();
            } else {
                ScreenUtils.hideIme((Activity) getContext());
            }

        } else if (id == R.id.btn_comment) {
            send();

        } else if (id == R.id.btn_emoji) {
            // The button swaps picker and keyboard, and its selected state mirrors whether the
            // picker is shown.
            if (mEmojiView.getVisibility() == View.GONE) {
                ScreenUtils.hideIme((Activity) getContext());
                mEmojiView.setVisibility(VISIBLE);
                mEmojiBtn.setSelected(true);
            } else {
                ScreenUtils.showIme(getContext(), mInputEt);
                mEmojiView.setVisibility(GONE);
                mEmojiBtn.setSelected(false);
            }
        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        Editable editable = mInputEt.getEditableText();
        if (editable == null || emoji == null) {
            return;
        }

        int selectionEndIndex = mInputEt.getSelectionEnd();
        // The prefix starts at index 0, so its indexes match the editable's and the deletions
        // below act just before the cursor.
        String beforeSelectText = editable.subSequence(0, selectionEndIndex).toString();
        String tag = emoji.getTag();
        // Delete removes a whole tag ending at the cursor, or else one character: for
        // "hi[emoji_01]" openIndex 2 and closeIndex 11 delete 2 to 12, leaving "hi"; for "a]"
        // there is no '[', so only ']' goes.
        if (Emoji.DELETE_TAG.equals(tag)) { //删除按钮
            if (StringUtils.isEmpty(beforeSelectText)) {
                return;
            }

            if (beforeSelectText.charAt(beforeSelectText.length() - 1) == ']') {//回删最后一个表情表符[emoji_xx]
                int openIndex = beforeSelectText.lastIndexOf("[");
                int closeIndex = beforeSelectText.lastIndexOf("]");
                if (closeIndex == -1 || openIndex == -1 || closeIndex <= openIndex) {
                    editable.delete(beforeSelectText.length() - 1, beforeSelectText.length());
                } else {
                    editable.delete(openIndex, closeIndex + 1);
                }
            } else if (beforeSelectText.charAt(beforeSelectText.length() - 1) == '}') {//回删最后一个表情表符{emoji_xx}
                int openIndex = beforeSelectText.lastIndexOf("{");
                int closeIndex = beforeSelectText.lastIndexOf("}");
                if (closeIndex == -1 || openIndex == -1 || closeIndex <= openIndex) {
                    editable.delete(beforeSelectText.length() - 1, beforeSelectText.length());
                } else {
                    editable.delete(openIndex, closeIndex + 1);
                }
            } else {
                editable.delete(beforeSelectText.length() - 1, beforeSelectText.length());
            }

            return;
        }

        // The drawable is looked up by the emoji's file name, and the image is the text size plus
        // 6 px square, e.g. 42 px text gives 48 by 48.
        int resId = getContext().getResources().getIdentifier(emoji.getFile(), "drawable", getContext().getPackageName());
        EmojiconSpan span = new EmojiconSpan(getContext(), resId, (int) mInputEt.getTextSize() + 6, (int) mInputEt.getTextSize() + 6);
        // A cursor at or past the end appends the tag, otherwise the tag is inserted at the
        // cursor; the span covers exactly the tag's characters, and 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at its edges stays outside it.
        if (selectionEndIndex < 0 || selectionEndIndex >= mInputEt.getEditableText().length()) {
            editable.append(tag);
            editable.setSpan(span, selectionEndIndex, selectionEndIndex + tag.length(), 33);
            mInputEt.requestFocus();
        } else {
            editable.insert(selectionEndIndex, tag);
            editable.setSpan(span, selectionEndIndex, selectionEndIndex + tag.length(), 33);
            mInputEt.requestFocus();
        }

        mInputEt.setCursorVisible(true);
    }
}
