/*
 * A bottom input toolbar that inserts emoji into a text field owned by the hosting Activity,
 * switches an emoji panel against the soft keyboard, and asks a listener to pick images.
 * onFinishInflate inflates the layout, wires the click handlers and takes the text field from the
 * Context, which must implement IWithEditView. attachActivity must follow, because it uses those
 * views and that field to link keyboard visibility with the emoji panel. Keyboard events show the
 * tools row and report the keyboard height. Emoji clicks edit the text at the cursor.
 */
package com.ixvirio.app.ui.component.view.Inputlayoutview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.lib.ui.input.util.KPSwitchConflictUtil;
import com.dorrotro.lib.ui.input.util.KeyboardUtil;
import com.dorrotro.lib.ui.input.widget.KPSwitchFSPanelFrameLayout;
import com.dorrotro.lib.ui.input.widget.KPSwitchRootRelativeLayout;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.EmojiPickerView;
import com.ixvirio.app.common.view.widget.EmojiconSpan;
import com.ixvirio.app.ui.component.R;
import com.ixvirio.app.utils.extras.AndroidUtils;

public class InputLayoutView extends KPSwitchRootRelativeLayout implements View.OnClickListener, EmojiPickerView.OnEmojiClickListener {
    protected KPSwitchFSPanelFrameLayout mFacePanel;
    protected EmojiPickerView mFacePickerView;
    protected RelativeLayout mRlRoot;
    protected RelativeLayout mRlPicture;
    protected TextView mTvPictureCount;
    private InputLayoutListener mListener;
    private IWithEditView mIWithEditView;
    protected ImageView mIvFace;
    protected ImageView mIvKeyboard;
    protected ImageView mIvPicture;
    /**
     * Zero means no limit; it is only checked when an emoji is appended at the end of the text.
     */
    private int mMaxInputLength = 0;
    /**
     * String resource for the over-limit toast; zero means no toast is shown.
     */
    private int mTipStringResId = 0;
    /**
     * Added to the text size to get the emoji span's width and height.
     */
    private int emojiSizeInterpolation = 6;

    public InputLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final Context context = getContext();
        // Inflated straight into this view, so the findViewById calls below search its own
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_forum_input, this);

        mRlRoot = findViewById(R.id.rl_tools);
        mRlPicture = findViewById(R.id.rl_picture);
        mIvPicture = findViewById(R.id.iv_picture);
        mTvPictureCount = findViewById(R.id.tv_picture_count);

        mIvFace = findViewById(R.id.iv_face);
        mIvKeyboard = findViewById(R.id.iv_keyboard);
        mFacePanel = findViewById(R.id.fl_keyboard);
        mFacePickerView = findViewById(R.id.emoji_picker);
        mFacePickerView.setOnEmojiClickListener(this);

        mIvPicture.setOnClickListener(this);
        mIvKeyboard.setOnClickListener(this);

        // getContext() must itself implement the interface; a Context that only wraps such an
        // Activity fails this check, and inflation throws.
        if (context instanceof IWithEditView) {
            mIWithEditView = (IWithEditView) context;
        } else {
            throw new RuntimeException("The Activity that inflate 'InputLayoutView' " +
                    "must implement IWithEditView interface");
        }
    }

    /**
     * Call only after inflation, since it reads mFacePanel and mIWithEditView, which
     * onFinishInflate sets.
     */
    public void attachActivity(@NonNull final Activity activity) {
        KeyboardUtil.attach(activity, mFacePanel, isShowing -> {
            if (isShowing) {
                mIvFace.setImageResource(R.drawable.icon_face);
                if (mListener != null) {
                    mListener.onKeyboardShow(KeyboardUtil.getKeyboardHeight(activity));
                }
                mRlRoot.setVisibility(View.VISIBLE);
            } else {
                // When the keyboard hides because the emoji panel took its place, the tools row
                // stays visible.
                if (mFacePanel.getVisibility() != View.VISIBLE) {
                    mRlRoot.setVisibility(View.GONE);
                }
            }
        });

        // Pairs the picker with the face icon, so tapping the icon switches between the panel and
        // the keyboard.
        KPSwitchConflictUtil.SubPanelAndTrigger mSubPanelAndTrigger = new KPSwitchConflictUtil.SubPanelAndTrigger(mFacePickerView, mIvFace);
        KPSwitchConflictUtil.attach(mFacePanel, mIWithEditView.getEditText(), new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View v, boolean switchToPanel) {
                if (switchToPanel) {
                    mIvFace.setImageResource(R.drawable.icon_keyboard);
                } else {
                    mIvFace.setImageResource(R.drawable.icon_face);
                }
            }
        }, mSubPanelAndTrigger);
    }

    public EditText getEditText() {
        return mIWithEditView.getEditText();
    }

    public void reset() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(mFacePanel);
        mRlRoot.setVisibility(View.GONE);
    }

    private void camera() {
        reset();
        // Picking starts only while the count badge is hidden, that is after setPictureCount got
        // zero or less; otherwise the tap only hides the panels.
        if (mTvPictureCount.getVisibility() == View.GONE && mListener != null) {
            mListener.pickImage();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_picture) {
            camera();
        } else if (vId == R.id.iv_keyboard) {
            reset();
        }
    }

    public void setMaxInputLength(int maxLength) {
        this.mMaxInputLength = maxLength;
    }

    public void setLimitTip(int resId) {
        this.mTipStringResId = resId;
    }

    public void setListener(InputLayoutListener mListener) {
        this.mListener = mListener;
    }

    public interface InputLayoutListener {
        void onKeyboardShow(int keyboardHeight);

        void pickImage();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        Editable editable = getEditText().getEditableText();
        if (editable == null || emoji == null) {
            return;
        }
        // The cursor end splits the text; only the part before it is examined for deletion.
        int start = getEditText().getSelectionEnd();
        String preText = editable.subSequence(0, start).toString();
        String emojiContent = emoji.getTag();

        // Deleting removes a whole bracketed tag when the text before the cursor ends in ']' or
        // '}'. For "hi[ok]", '[' is at 2 and ']' at 5, so delete(2, 6) leaves "hi". For "a]" there
        // is no '[', so only the ']' is removed.
        if (Emoji.DELETE_TAG.equals(emojiContent)) {
            if (!StringUtils.isEmpty(preText)) {
                if (preText.charAt(preText.length() - 1) == ']') {
                    int indexStart = preText.lastIndexOf("[");
                    int indexEnd = preText.lastIndexOf("]");
                    if (indexEnd != -1 && indexStart != -1 && indexEnd > indexStart) {
                        editable.delete(indexStart, indexEnd + 1);
                    } else {
                        editable.delete(preText.length() - 1, preText.length());
                    }
                } else if (preText.charAt(preText.length() - 1) == '}') {
                    int indexStart = preText.lastIndexOf("{");
                    int indexEnd = preText.lastIndexOf("}");
                    if (indexEnd != -1 && indexStart != -1 && indexEnd > indexStart) {
                        editable.delete(indexStart, indexEnd + 1);
                    } else {
                        editable.delete(preText.length() - 1, preText.length());
                    }
                } else {
                    editable.delete(preText.length() - 1, preText.length());
                }
            }
            return;
        }

        // The drawable is looked up by the emoji's file name; getIdentifier returns 0 when no such
        // resource exists.
        int bigFaceIndex = getContext().getResources().getIdentifier(emoji.getFile(), "drawable", getContext().getPackageName());
        // With a text size of 42px the span is 48 by 48 pixels.
        EmojiconSpan bigFaceSpan = new EmojiconSpan(getContext(), bigFaceIndex, (int) ((getEditText().getTextSize() + emojiSizeInterpolation)), (int) ((getEditText().getTextSize() + emojiSizeInterpolation)));
        // When the cursor is inside the text, the tag is inserted there without checking
        // mMaxInputLength.
        if (start >= 0 && start < getEditText().getEditableText().length()) {
            editable.insert(start, emojiContent);
            editable.setSpan(bigFaceSpan, start, start + emojiContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getEditText().requestFocus();
        } else {
            // At the end of the text, a limit of 100 with start 95 and a tag of 8 characters gives
            // 103, so the toast is shown instead.
            if (mMaxInputLength != 0 && start + emojiContent.length() > mMaxInputLength) {
                if (mTipStringResId != 0) {
                    AndroidUtils.showToast(getContext(), mTipStringResId);
                }
            } else {
                editable.append(emojiContent);
                // Here start equals the old length, so the span covers exactly the appended tag.
                editable.setSpan(bigFaceSpan, start, start + emojiContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getEditText().requestFocus();
            }
        }
        // Keeps the caret visible after the edit, even though focus may have been on the emoji
        // panel.
        getEditText().setCursorVisible(true);
    }

    public void setImgBtnVisibility(int visibility) {
        mRlPicture.setVisibility(visibility);
    }

    public void setPictureCount(int count) {
        // A positive count shows the badge, which also stops camera() from starting another pick.
        if (count > 0) {
            mTvPictureCount.setVisibility(View.VISIBLE);
            mTvPictureCount.setText(String.valueOf(count));
        } else {
            mTvPictureCount.setVisibility(View.GONE);
        }
    }
}
