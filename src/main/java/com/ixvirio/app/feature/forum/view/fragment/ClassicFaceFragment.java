/*
 * Turns clicks in an emoji picker into edits of the host activity's input field. A delete entry
 * removes the bracketed or braced tag just before the cursor, or else the single character there.
 * Any other tag that ClassicFaceFactory knows is inserted at the cursor as plain text, covered by
 * an EmojiconSpan image. The host activity must be a ForumBaseInputActivity. Callers can set a
 * length limit and a tip message that apply to later clicks.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.EmojiPickerView;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.ClassicFaceComponent;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerClassicFaceComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ClassicFaceModule;
import com.ixvirio.app.feature.forum.view.activity.ForumBaseInputActivity;
import com.ixvirio.app.common.view.widget.EmojiconSpan;
import com.ixvirio.app.utils.extras.AndroidUtils;

public class ClassicFaceFragment extends BaseFragment {

    private EmojiPickerView emojiPickerView;
    private ClassicFaceComponent mClassicFaceComponent;
    /**
     * Pixels added to the field's text size to get the emoji image's width and height, so 14px
     * text gives a 20 by 20 image.
     */
    private int emojiSizeInterpolation = 6;
    /**
     * Zero means no limit, and the limit is only checked when an emoji is appended at the end of
     * the text.
     */
    private int mMaxInputLength = 0;
    /**
     * String resource shown as a toast when the limit blocks an emoji; zero shows nothing.
     */
    private int mTipStringResId = 0;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View createView = inflater.inflate(R.layout.fragment_faces, container, false);
        emojiPickerView = createView.findViewById(R.id.emojiPicker);
        emojiPickerView.setOnEmojiClickListener(new EmojiPickerView.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(Emoji emoji) {
                // A null text or null emoji ends the click with no change at all, including the
                // cursor-visibility step at the end.
                final Editable editable = getEditText().getEditableText();
                if (editable == null || emoji == null) {
                    return;
                }
                // Only the text before the cursor's selection end is examined, so deleting works
                // backwards from the cursor like a backspace key.
                int start = getEditText().getSelectionEnd();
                String startStr = editable.subSequence(0, start).toString();
                String emojiTag = emoji.getTag();
                // The delete branch returns early, so the cursor-visibility step at the end runs
                // only for other tags.
                if (Emoji.DELETE_TAG.equals(emojiTag)) {
                    if (!StringUtils.isEmpty(startStr)) {
                        // With "ab[xy]" before the cursor, tagStart is 2 and tagEnd is 5, so
                        // delete(2, 6) removes "[xy]" in one step; with "a]" there is no '[', and
                        // only the ']' goes.
                        if (startStr.charAt(startStr.length() - 1) == ']') {
                            // startStr ends in ']', so tagEnd is always its last index. Only the
                            // presence and position of '[' decide between removing the whole tag
                            // and removing one character.
                            int tagStart = startStr.lastIndexOf("[");
                            int tagEnd = startStr.lastIndexOf("]");
                            if (tagEnd != -1 && tagStart != -1 && tagEnd > tagStart) {
                                editable.delete(tagStart, tagEnd + 1);
                            } else {
                                editable.delete(startStr.length() - 1, startStr.length());
                            }
                        } else if (startStr.charAt(startStr.length() - 1) == '}') {
                            // Braced tags follow the same rule: "ab{xy}" loses "{xy}", while a '}'
                            // with no '{' before it is removed alone.
                            int tagStart = startStr.lastIndexOf("{");
                            int tagEnd = startStr.lastIndexOf("}");
                            if (tagEnd != -1 && tagStart != -1 && tagEnd > tagStart) {
                                editable.delete(tagStart, tagEnd + 1);
                            } else {
                                editable.delete(startStr.length() - 1, startStr.length());
                            }
                        } else {
                            // Any other last character is removed on its own; an empty prefix
                            // (cursor at 0) leaves the text untouched.
                            editable.delete(startStr.length() - 1, startStr.length());
                        }
                    }
                    return;
                } else if (ClassicFaceFactory.getEmoji(emojiTag) != null) {
                    EmojiconSpan image = new EmojiconSpan(getActivity(), ClassicFaceFactory.getEmoji(emojiTag), (int) getEditText().getTextSize() + emojiSizeInterpolation, (int) getEditText().getTextSize() + emojiSizeInterpolation);
                    // With the cursor inside the text, the tag is inserted there without checking
                    // the limit; the span covers exactly the inserted tag characters.
                    if (start >= 0 && start < getEditText().getEditableText().length()) {
                        editable.insert(start, emojiTag);
                        editable.setSpan(image, start, start + emojiTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        getEditText().requestFocus();
                    } else {
                        // At the end of the text the limit applies: with a limit of 100, the
                        // cursor at 97 and a 4-character tag, 101 > 100, so nothing is appended.
                        if (getMaxInputLimit() != 0 && start + emojiTag.length() > getMaxInputLimit()) {
                            if (mTipStringResId != 0) {
                                AndroidUtils.showToast(getContext(), mTipStringResId);
                            }
                        } else {
                            editable.append(emojiTag);
                            // After the append, start equals the old length, so the span covers
                            // the new tag at the end.
                            editable.setSpan(image, start, start + emojiTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            getEditText().requestFocus();
                        }
                    }
                }
                getEditText().setCursorVisible(true);
            }
        });

        return createView;
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the feature component from the activity component and the shared fragment module,
        // passes this fragment in through ClassicFaceModule, and then injects this instance.
        this.mClassicFaceComponent = DaggerClassicFaceComponent.builder()
                .activityComponent(getActivityComponent())
                .fragmentModule(getFragmentModule())
                .classicFaceModule(new ClassicFaceModule(this))
                .build();


        this.mClassicFaceComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected int getMaxInputLimit() {
        return mMaxInputLength;
    }

    /**
     * Casts the host activity on every call, so this fragment works only inside a
     * ForumBaseInputActivity and always uses that activity's current field.
     */
    private EditText getEditText() {
        ForumBaseInputActivity activity = (ForumBaseInputActivity) getActivity();
        return activity.getEditText();
    }


    /**
     * Stored as given and read back through getMaxInputLimit, which subclasses may override.
     */
    public void setMaxInputLenght(final int maxInputLength) {
        mMaxInputLength = maxInputLength;
    }

    public void setLimitTip(int messageId) {
        mTipStringResId = messageId;
    }
}
