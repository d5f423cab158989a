/*
 * Bottom sheet for typing a reply, with a paged emoji panel that takes the keyboard's place.
 * show() clears the text and sets the hint. dismiss() hides the keyboard and resets the reply
 * target and the hint. The send button passes the stored reply id, uid and text to
 * ReplyInputListener after a word-filter check. The emoji button only shows or hides the soft
 * keyboard; the panel switches when a caller reports the new keyboard state through
 * onKeyboardChangeDialog or onKeyboardChangeDialogOuter, which also keep keyboardShowing in step.
 */
package com.ixvirio.app.xlove.dynamic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.KeyboardUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.partyemoji.PartyEmojiManager;
import com.ixvirio.app.common.view.widget.EmojiconSpan;
import com.ixvirio.app.xlove.dynamic.widget.ReplyInputEditText;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.chat.faceviewpager.FaceGridItemClickListener;
import com.ixvirio.app.xlove.party.chat.faceviewpager.FaceGridViewPager;

import java.util.ArrayList;
import java.util.List;

public class DynamicReplyInputDialog extends BottomSheetDialog {

    /**
     * Starts true because the input requests focus on open, and initClear sets it back to true on
     * each show.
     */
    private boolean keyboardShowing = true;

    /**
     * Pixels added to the text size for the emoji span's width and height; for example, a text
     * size of 42 gives a 48 by 48 span.
     */
    private int emojiSizeInterpolation = 6;

    /**
     * Checked only when an emoji is appended at the end of the text; a value of 0 turns the check
     * off.
     */
    private int mMaxInputLength = 500;

    private ImageView imageViewFace;

    private FaceGridViewPager gridViewPagerFace;

    private ReplyInputListener listener;

    private ReplyInputEditText editTextMsg;

    private TextView textViewSend;

    private int replyToId;

    private long replyToUid;

    private String editTextHint;


    public DynamicReplyInputDialog(@NonNull Context context, ReplyInputListener clipListener) {
        super(context);
        this.listener = clipListener;
    }

    /**
     * 设置回复的目标id及其用户uid，发送时回传给监听
     */
    public void setReplyToId(int replyToId,long replyToUid) {
        this.replyToId = replyToId;
        this.replyToUid = replyToUid;
    }

    public void setEditTextHint(String hint) {
        this.editTextHint = hint;
    }


    /**
     * setContentView must come before initView's lookups, and initView must come before bindListen
     * and initData, which use the views it finds. Dragging is turned off so the sheet can't be
     * swiped closed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_reply_input);
        getBehavior().setDraggable(false);
        initView();
        bindListen();
        initData();
    }

    private void initClear() {
        keyboardShowing = true;
        if (gridViewPagerFace != null) {
            gridViewPagerFace.setVisibility(View.INVISIBLE);
        }
        editTextMsg.setText("");
        if (editTextHint == null || editTextHint.isEmpty()) {
            editTextHint = "请输入评论";
        }
        editTextMsg.setHint(editTextHint);
    }

    /**
     * super.show() comes first because it triggers onCreate on the first show, and initClear needs
     * the views that onCreate finds.
     */
    @Override
    public void show() {
        super.show();
        initClear();
    }

    /**
     * Resetting the hint here makes the next show fall back to the default unless setEditTextHint
     * is called again.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(editTextMsg);
        replyToId = 0;
        editTextHint = "请输入评论";
        super.dismiss();
    }

    private void initView() {
        imageViewFace = findViewById(R.id.iv_partyChatFaceBtn);
        textViewSend = findViewById(R.id.tv_partyChatSendBtn);

        editTextMsg = findViewById(R.id.et_partyChatInput);
        editTextMsg.addTextChangedListener(msgTextWatcher);
        editTextMsg.requestFocus();

        gridViewPagerFace = findViewById(R.id.chat_face_gridView);

        //表情面板初始隐藏
        gridViewPagerFace.setVisibility(View.INVISIBLE);

    }

    /**
     * Builds pages of 21 cells to match setPageSize(21). The list is padded with [EMPTY] cells up
     * to a multiple of 20, then a delete cell follows every 20th item. For 45 emojis, count is 5,
     * so 15 padding cells give 60 items, and 3 delete cells give 63 cells, which is 3 pages. A
     * list that is already a multiple of 20 gets no padding, and an empty list stays empty.
     */
    private void initData() {
        List<Emoji> faceList = new ArrayList<>();
        faceList.addAll(PartyEmojiManager.getDefaultEmojiList());
        int count = faceList.size() % 20;
        for (int i = 0; count > 0 && i < 20 - count; i++) {
            faceList.add(new Emoji("[EMPTY]", ""));
        }
        List<Emoji> newList = new ArrayList<>();
        for (int j = 0; j < faceList.size(); j++) {
            newList.add(faceList.get(j));
            if ((j + 1) % 20 == 0) {
                newList.add(new Emoji(Emoji.DELETE_TAG, "face_delete"));
            }
        }
        setDataToFace(newList);
    }

    private void bindListen() {
        imageViewFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFaceBtnListen();
            }
        });
        textViewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text does nothing. Text that PartyCommon.checkWordFilter flags shows an
                // error over the current activity and keeps the dialog open.
                String sendTxt = editTextMsg.getText().toString();
                if (TextUtils.isEmpty(sendTxt)) {
                    return;
                }
                boolean bContainsWords = PartyCommon.checkWordFilter(sendTxt);
                if (bContainsWords) {
                    TipDialogTools.showError(AppUtils.currentActivity(), "发表内容包含违规词语，无法发表");
                } else {
                    // The target is copied first because dismiss() sets replyToId to 0 before the
                    // listener is called.
                    int toId = replyToId;
                    long toUid = replyToUid;
                    dismiss();
                    listener.reply(toId, toUid, sendTxt);
                }
            }
        });

    }

    /**
     * This only moves the keyboard; the panel and icon change when onKeyboardChangeDialog or
     * onKeyboardChangeDialogOuter is called with the new state.
     */
    private void changeFaceBtnListen() {
        if (keyboardShowing) {
            KeyboardUtils.hideSoftInput(editTextMsg);
        } else {
            KeyboardUtils.showSoftInput(editTextMsg);
        }
    }

    //键盘状态监听
    public void onKeyboardChangeDialog(boolean visible) {
        this.keyboardShowing = visible;
        if (keyboardShowing) {
            gridViewPagerFace.setVisibility(View.INVISIBLE);
            imageViewFace.setImageResource(R.drawable.ic_dynamic_reply_edit_emoji);
        } else {
            gridViewPagerFace.setVisibility(View.VISIBLE);
            imageViewFace.setImageResource(R.drawable.ic_dynamic_reply_edit_keyboard);
        }
    }

    //键盘状态监听
    public void onKeyboardChangeDialogOuter(boolean visible, int height) {
        // Works like onKeyboardChangeDialog but also sizes the panel. While the keyboard is up,
        // the panel takes the reported keyboard height, so the hidden panel keeps that space; once
        // the keyboard goes down, it becomes 182dp.
        this.keyboardShowing = visible;
        LogUtil.d("setListenerFotEditText keyboardShowing before {}, after {}", !keyboardShowing, keyboardShowing);
        if (keyboardShowing) {
            gridViewPagerFace.setVisibility(View.INVISIBLE);
            imageViewFace.setImageResource(R.drawable.ic_dynamic_reply_edit_emoji);
            updateHeight(height);
        } else {
            updateHeight(SizeUtils.dp2px(182));
            gridViewPagerFace.setVisibility(View.VISIBLE);
            imageViewFace.setImageResource(R.drawable.ic_dynamic_reply_edit_keyboard);
        }
    }


    /**
     * Casts to RelativeLayout.LayoutParams, so the panel must sit inside a RelativeLayout.
     */
    private void updateHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridViewPagerFace.getLayoutParams();
        layoutParams.height = height;
        gridViewPagerFace.setLayoutParams(layoutParams);
    }


    private TextWatcher msgTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String text = editTextMsg.getText().toString();
            changeSendBtn(text);
        }
    };

    /**
     * The button is gone while the text is empty or only whitespace.
     */
    private void changeSendBtn(String msg) {
        if (StringUtils.isTrimEmpty(msg)) {
            textViewSend.setVisibility(View.GONE);
        } else {
            textViewSend.setVisibility(View.VISIBLE);
        }
    }

    public void setDataToFace(List<Emoji> dataList) {
        gridViewPagerFace.setPageSize(21)
                .setGridItemClickListener(new FaceGridItemClickListener() {
                    @Override
                    public void click(final Emoji emoji) {
                        onFaceClick(emoji);
                    }
                })
                .init(dataList, 0);
    }

    //点击表情
    public void onFaceClick(final Emoji emoji) {
        // The cursor position is the selection end, and deletion looks only at the text before it.
        final Editable editable = getEditText().getEditableText();
        if (editable == null || emoji == null) {
            return;
        }
        int start = getEditText().getSelectionEnd();// 起始位置
        CharSequence tempCs = editable.subSequence(0, start);
        String textBeforeCursor = tempCs.toString();// 获取字符串
        String tag = emoji.getTag();
        // When the last character before the cursor is ] or }, delete removes the whole tag back
        // to the last matching opener. For example, with "hi[smile]" before the cursor, start1 is
        // 2 and end1 is 8, so delete(2, 9) leaves "hi". With no opener, or with any other last
        // character, one character is removed; nothing happens when the cursor is at the start.
        if (Emoji.DELETE_TAG.equals(tag)) {
            if (!StringUtils.isEmpty(textBeforeCursor)) {
                char lastChar = textBeforeCursor.charAt(textBeforeCursor.length() - 1);
                if (lastChar == ']') {
                    int start1 = textBeforeCursor.lastIndexOf("[");
                    int end1 = textBeforeCursor.lastIndexOf("]");
                    if (end1 != -1 && start1 != -1 && end1 > start1) {
                        editable.delete(start1, end1 + 1);
                    } else {
                        editable.delete(textBeforeCursor.length() - 1, textBeforeCursor.length());
                    }
                } else if (lastChar == '}') {
                    int start2 = textBeforeCursor.lastIndexOf("{");
                    int end2 = textBeforeCursor.lastIndexOf("}");
                    if (end2 != -1 && start2 != -1 && end2 > start2) {
                        editable.delete(start2, end2 + 1);
                    } else {
                        editable.delete(textBeforeCursor.length() - 1, textBeforeCursor.length());
                    }
                } else {
                    editable.delete(textBeforeCursor.length() - 1, textBeforeCursor.length());
                }
            }
            return;
        }
        // Padding cells from initData do nothing when tapped.
        if ("[EMPTY]".equals(tag)) {
            return;
        }
        // The drawable is looked up at runtime by the emoji's file name; a name with no match
        // gives id 0.
        int resourceId = getContext().getResources().getIdentifier(emoji.getFile(), "drawable", getContext().getPackageName());
        EmojiconSpan emojiconSpan = new EmojiconSpan(getContext(), resourceId,
                (int) getEditText().getTextSize() + emojiSizeInterpolation,
                (int) getEditText().getTextSize() + emojiSizeInterpolation);
        // A cursor inside the text inserts the tag there. A cursor at the end takes the else
        // branch, which appends after checking the length limit.
        if (start >= 0 && start < getEditText().getEditableText().length()) {
            editable.insert(start, tag);// 光标所在位置插入文字
            editable.setSpan(emojiconSpan, start, start + tag.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getEditText().requestFocus();
        } else {
            // For example, with 495 characters and a 7-character tag, 502 exceeds 500, so a toast
            // shows and nothing is added.
            if (mMaxInputLength != 0 && start + tag.length() > mMaxInputLength) {
                ToastUtils.showShort("不能超过1000字");
            } else {
                editable.append(tag);
                editable.setSpan(emojiconSpan, start, start + tag.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                getEditText().requestFocus();
            }
        }
        getEditText().setCursorVisible(true);
    }

    public EditText getEditText() {
        return editTextMsg;
    }


    public interface ReplyInputListener {

        void reply(int replyId,long replyUid, String text);
    }
}
