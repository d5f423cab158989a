/*
 * Hosts an emoji panel that swaps places with the soft keyboard below a caller-supplied EditText,
 * and inserts emoji tags into that text with image spans drawn over them. After inflation,
 * onFinishInflate finds the tool strip, the face toggle, the panel and the pager, then builds the
 * paged emoji data; each grid click is routed to onEmojiClick. Call setEditText before
 * attachActivity, because attachActivity passes getEditText() to the switch helper. The keyboard
 * listener and the switch listener both use the isFirstFalse flag. reset closes the panel and the
 * keyboard together.
 */
package com.ixvirio.app.xlove.dynamic.widget.input;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.input.util.KPSwitchConflictUtil;
import com.dorrotro.lib.ui.input.util.KeyboardUtil;
import com.dorrotro.lib.ui.input.widget.KPSwitchFSPanelFrameLayout;
import com.dorrotro.lib.ui.input.widget.KPSwitchRootRelativeLayout;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.partyemoji.PartyEmojiManager;
import com.ixvirio.app.common.view.widget.EmojiconSpan;
import com.ixvirio.app.xlove.party.chat.faceviewpager.FaceGridItemClickListener;
import com.ixvirio.app.xlove.party.chat.faceviewpager.FaceGridViewPager;

import java.util.ArrayList;
import java.util.List;

public class DynamicInputLayoutView extends KPSwitchRootRelativeLayout {

    private IWithEditView mIWithEditView;
    protected FrameLayout mFlRoot;
    protected ImageView mIvFace;
    private EditText editText;
    protected KPSwitchFSPanelFrameLayout mFacePanel;
    /**
     * Zero means no limit. The limit is checked only on the append path of onEmojiClick.
     */
    private int mMaxInputLength = 0;
    /**
     * String resource for the over-limit toast. Zero falls back to a message built from
     * mMaxInputLength.
     */
    private int mTipStringResId = 0;
    /**
     * Pixels added to the EditText text size to get the emoji span's width and height. For
     * example, 42px text gives a 48px square emoji.
     */
    private int emojiSizeInterpolation = 6;
    /**
     * Latest keyboard height, given to the panel while the keyboard shows so the panel matches the
     * keyboard it replaces.
     */
    private int keyboardHeight;
    protected FaceGridViewPager gridViewPagerFace;
    /**
     * Set true each time the keyboard appears. The first switch back to the keyboard after that
     * clears it (see onClickSwitch).
     */
    private boolean isFirstFalse = true;
    public DynamicInputLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are inflated into this layout here, so every findViewById below, and
        // initEmoji's use of the pager, depend on this coming first.
        LayoutInflater.from(getContext()).inflate(R.layout.view_dynamic_input, this);
        mFlRoot = findViewById(R.id.fl_tools);
        mIvFace = findViewById(R.id.iv_face);
        mFacePanel = findViewById(R.id.fl_keyboard);
        gridViewPagerFace = findViewById(R.id.chat_face_gridView);
        initEmoji();
        // Consume clicks on the tool area so they don't reach views underneath
        mFlRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    public void attachActivity(@NonNull Activity activity) {
        // Runs on each keyboard visibility change. When the keyboard shows, the panel takes the
        // keyboard's height and the strip appears. When it hides, the panel falls back to 185dp
        // and the toggle shows the keyboard icon.
        KeyboardUtil.attach(activity, mFacePanel, isShowing -> {
            LogUtil.d("KPSwitch attach isShowing:{}", isShowing);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFacePanel.getLayoutParams();
            if (isShowing) {
                isFirstFalse = true;
                keyboardHeight = KeyboardUtil.getKeyboardHeight(activity);
                mIvFace.setImageResource(R.drawable.ic_square_publish_emoji);
                layoutParams.height = keyboardHeight;
                mFlRoot.setVisibility(VISIBLE);
                mFacePanel.setVisibility(VISIBLE);

            } else {
                mIvFace.setImageResource(R.drawable.ic_square_publish_keyboard);
                layoutParams.height = SizeUtils.dp2px(185);
            }
            // Hides the tool strip whenever the panel is not visible after this change, for
            // example when the keyboard closes with no panel open.
            if (mFacePanel.getVisibility() != VISIBLE) {
                mFlRoot.setVisibility(GONE);
            }
            mFacePanel.setLayoutParams(layoutParams);
        });
        // Makes the face icon the trigger for the panel, so tapping it switches between the panel
        // and the keyboard.
        KPSwitchConflictUtil.SubPanelAndTrigger mPanelAndTrigger = new KPSwitchConflictUtil.SubPanelAndTrigger(mFacePanel, mIvFace);
        KPSwitchConflictUtil.attach(mFacePanel, getEditText(), new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View view, boolean switchToPanel) {
                LogUtil.d("KPSwitch attach onClickSwitch:{}", switchToPanel);
                if (switchToPanel) {
                    mIvFace.setImageResource(R.drawable.ic_square_publish_keyboard);
                } else {
                    // On the first switch back to the keyboard since the keyboard last appeared,
                    // the icon is clicked once more, which fires its click handler again. Clearing
                    // the flag first stops this from repeating.
                    if (isFirstFalse) {
                        isFirstFalse = false;
                        mIvFace.performClick();
                    }
                    mIvFace.setImageResource(R.drawable.ic_square_publish_emoji);
                }
            }
        }, mPanelAndTrigger);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }


    /**
     * Hides both the panel and the keyboard, and the tool strip with them.
     */
    public void reset() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(mFacePanel);
        mFlRoot.setVisibility(GONE);
    }

    
    public void setMaxInputLength(int length) {
        this.mMaxInputLength = length;
    }

    
    public void setLimitTip(int stringResId) {
        this.mTipStringResId = stringResId;
    }

    
    /**
     * Delete keys remove text before the cursor, and blank padding cells do nothing. Any other
     * emoji puts its tag at the cursor with an image span over it. This needs setEditText to have
     * been called.
     */
    public void onEmojiClick(Emoji emoji) {

        Editable editable = getEditText().getEditableText();
        if (editable == null || emoji == null) {
            return;
        }
        // The cursor is the selection end. The text before it decides what a delete removes.
        int start = getEditText().getSelectionEnd();
        String item = editable.subSequence(0, start).toString();
        String tag = emoji.getTag();
        if (Emoji.DELETE_TAG.equals(tag)) {
            // Delete a whole [..] or {..} emoji tag before the cursor, otherwise a single char
            if (!StringUtils.isEmpty(item)) {
                // For example, "hi[smile]" with the cursor at the end loses "[smile]" as a whole,
                // leaving "hi". A ']' with no '[' before it deletes only itself.
                if (item.charAt(item.length() - 1) == ']') {
                    int st = item.lastIndexOf("[");
                    int ed = item.lastIndexOf("]");
                    if (ed != -1 && st != -1 && ed > st) {
                        editable.delete(st, ed + 1);
                    } else {
                        editable.delete(item.length() - 1, item.length());
                    }

                } else if (item.charAt(item.length() - 1) == '}') {
                    int st = item.lastIndexOf("{");
                    int ed = item.lastIndexOf("}");
                    if (ed != -1 && st != -1 && ed > st) {
                        editable.delete(st, ed + 1);
                    } else {
                        editable.delete(item.length() - 1, item.length());
                    }
                } else {
                    editable.delete(item.length() - 1, item.length());
                }

            }
            return;
        }
        if ("[EMPTY]".equals(tag)) {
            return;
        }
        // Resolves the drawable named by the emoji's file field at runtime. The span covers
        // exactly the tag's characters, so the text keeps the tag and shows the image.
        int resId = getContext().getResources().getIdentifier(emoji.getFile(), "drawable", getContext().getPackageName());
        EmojiconSpan imageSpan = new EmojiconSpan(getContext(), resId, (int) getEditText().getTextSize() + emojiSizeInterpolation, (int) getEditText().getTextSize() + emojiSizeInterpolation);
        // A cursor at the end of the text takes the append path, which enforces the limit. For
        // example, with a limit of 10, a cursor at 8 and a 4-character tag, 12 > 10, so only the
        // toast shows.
        if (start < 0 || start >= getEditText().getEditableText().length()) {
            if (mMaxInputLength != 0 && tag.length() + start > mMaxInputLength) {
                if (mTipStringResId != 0) {
                    ToastUtils.showShort(getContext().getString(mTipStringResId));
                } else {
                    ToastUtils.showShort("不能超过" + mMaxInputLength + "字");
                }
            } else {

                editable.append(tag);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge outside the
                // image.
                editable.setSpan(imageSpan, start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                getEditText().requestFocus();
            }
        } else {
            editable.insert(start, tag);
            editable.setSpan(imageSpan, start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getEditText().requestFocus();
        }
        getEditText().setCursorVisible(true);

    }

    /**
     * Builds pages of 21 cells: 20 emojis or blanks, then a delete key. For example, 45 emojis
     * leave a remainder of 5, so 15 blanks make 60, and delete keys after items 20, 40 and 60 give
     * 63 cells, or three pages.
     */
    private void initEmoji() {
        List<Emoji> emojiList = new ArrayList<>();
        emojiList.addAll(PartyEmojiManager.getDefaultEmojiList());
        // Pad to full pages of 20, then append a delete key after every 20 emojis
        int remainder = emojiList.size() % 20;
        int padSize = 20 - remainder;
        for (int i = 0; i < padSize; i++) {
            emojiList.add(new Emoji("[EMPTY]", ""));
        }
        List<Emoji> displayList = new ArrayList<>();
        for (int i = 0; i < emojiList.size(); i++) {
            displayList.add(emojiList.get(i));
            if ((i + 1) % 20 == 0) {
                displayList.add(new Emoji(Emoji.DELETE_TAG, "face_delete"));
            }
        }

        setDataToFace(displayList);

    }

    public void setDataToFace(List<Emoji> emojiList) {
        // A page size of 21 matches initEmoji's 20 items plus one delete key. Lists passed in
        // directly need the same layout to page the same way.
        gridViewPagerFace.setPageSize(21).setGridItemClickListener(new FaceGridItemClickListener() {
            @Override
            public void click(Emoji emoji) {
                onEmojiClick(emoji);
            }
        }).init(emojiList, 0);
    }
}
