/*
 * Provides a bottom-sheet chat box for a party room, with a text field, a send button and an emoji
 * grid that takes the soft keyboard's place. onCreate inflates the layout, wires the listeners,
 * then builds the paged emoji list and the send presenter. A send passes a rate check, an empty
 * check and a word filter before the presenter is called with the room id given through setRid.
 * Keyboard state arrives from outside through the two onKeyboardChange methods, which switch the
 * grid's visibility and the face button icon. Emoji taps insert a tag string covered by an image
 * span, or delete the last tag; on success the presenter calls sendPublicSuccess, which clears and
 * closes.
 */
package com.ixvirio.app.xlove.party.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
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
import com.dorrotro.lib.utils.KeyboardUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.partyemoji.PartyEmojiManager;
import com.ixvirio.app.common.view.widget.EmojiconSpan;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.chat.faceviewpager.FaceGridItemClickListener;
import com.ixvirio.app.xlove.party.chat.faceviewpager.FaceGridViewPager;
import com.ixvirio.app.xlove.party.presenter.chat.PartyChatSendPresenter;
import com.ixvirio.app.xlove.party.view.chat.PartyChatSendView;

import java.util.ArrayList;
import java.util.List;

public class PartyChatInputBottomDialog extends BottomSheetDialog implements PartyChatSendView {
    private ImageView imageViewFace;
    private TextView textViewSend;
    private EditText editTextMsg;
    /**
     * Starts true because initView gives the field focus; show resets it, and only the
     * onKeyboardChange callbacks change it afterwards.
     */
    private boolean keyboardShowing = true;
    private FaceGridViewPager gridViewPagerFace;

    /**
     * Pixels added to the field's text size to get the width and height of each inserted emoji
     * span.
     */
    private int emojiSizeInterpolation = 6;
    /**
     * Length cap, checked only when an emoji is appended at the end of the text; a value of 0
     * turns the check off.
     */
    private int mMaxInputLength = 1000;

    /**
     * Room id passed to chatSendPublic; it stays 0 unless setRid is called before the user sends.
     */
    private int rid;
    private PartyChatSendPresenter sendPresenter;


    public void setRid(int rid) {
        this.rid = rid;
    }

    public PartyChatInputBottomDialog(@NonNull Context context) {
        super(context);

    }

    public PartyChatInputBottomDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected PartyChatInputBottomDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_party_chat_input);
        initView();
        bindListen();
        initData();
    }

    /**
     * Runs after each show, so a reused dialog reopens with the grid hidden and the keyboard
     * assumed to be up.
     */
    private void initClear() {
        keyboardShowing = true;
        if (null != gridViewPagerFace) {
            gridViewPagerFace.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void show() {
        super.show();
        initClear();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard first, while the field is still attached to the showing window.
        KeyboardUtils.hideSoftInput(editTextMsg);
        super.dismiss();
    }

    private void initView() {

        imageViewFace = findViewById(R.id.iv_partyChatFaceBtn);
        textViewSend = findViewById(R.id.tv_partyChatSendBtn);
        editTextMsg = findViewById(R.id.et_partyChatInput);
        editTextMsg.addTextChangedListener(msgTextWatcher);
        editTextMsg.requestFocus();

        gridViewPagerFace = findViewById(R.id.chat_face_gridView);
        gridViewPagerFace.setVisibility(View.INVISIBLE);

    }

    /**
     * Pads the emoji list to a multiple of 20 and adds a delete entry after every 20th item, so
     * each page holds 21 cells, matching setPageSize(21). With 45 emojis the remainder is 5, so 15
     * placeholders give 60 items, then 3 delete entries give 63 items, which is 3 pages.
     */
    private void initData() {
        List<Emoji> emojis = new ArrayList<>();
        int pageSize = 20;
        emojis.addAll(PartyEmojiManager.getDefaultEmojiList());
        //加入占位的表情，用于填补最后一页
        //每页最后加入一个删除按钮
        int emojiSize = emojis.size();

        int remainderCount = emojiSize % pageSize;
        // The remainderCount check stops a full page of placeholders being added when the count is
        // already a multiple of 20.
        for (int i = 0; remainderCount != 0 && i < pageSize - remainderCount; i++) {
            emojis.add(new Emoji("[EMPTY]", ""));
        }

        List<Emoji> list = new ArrayList<>();
        for (int i = 0; i < emojis.size(); i++) {
            list.add(emojis.get(i));
            // The literal 20 must stay equal to pageSize, or the delete entries drift away from
            // the ends of the pages.
            if ((i + 1) % 20 == 0) {
                list.add(new Emoji(Emoji.DELETE_TAG, "face_delete"));
            }
        }
        setDataToFace(list);


        // The presenter reports back to this dialog through PartyChatSendView, which is how
        // sendPublicSuccess gets called.
        sendPresenter = new PartyChatSendPresenter();
        sendPresenter.setView(this);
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
                // Checks run in this order: rate limit, then empty text, then word filter. The
                // empty check does not trim, so text made only of spaces is still sent.
                if (PartyCommon.isFastSendMsg()) {
                    TipDialogTools.showError(getContext(), "发得太快了，休息一会吧");
                    return;
                }

                String msg = editTextMsg.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }

                if (PartyCommon.checkWordFilter(msg)) {
                    TipDialogTools.showError(getContext(), "消息涉嫌违规，发送失败");
                    return;
                }

                sendPresenter.chatSendPublic(rid, msg);

            }
        });
    }


    /**
     * Only shows or hides the keyboard; the grid and the icon change later, when the keyboard
     * callback reports the new state.
     */
    private void changeFaceBtnListen(){
        if (!keyboardShowing) {
            KeyboardUtils.showSoftInput(editTextMsg);
        } else {
            KeyboardUtils.hideSoftInput(editTextMsg);
        }
    }


    /**
     * Shows the grid only while the keyboard is hidden, so the grid fills the keyboard's space.
     * The icon shows what a tap will bring up.
     */
    public void onKeyboardChangeDialog(boolean keyboardShowing) {
        this.keyboardShowing = keyboardShowing;
        if (keyboardShowing) {
            gridViewPagerFace.setVisibility(View.INVISIBLE);
            imageViewFace.setImageResource(R.drawable.ic_party_chat_input_face);
        } else {
            gridViewPagerFace.setVisibility(View.VISIBLE);
            imageViewFace.setImageResource(R.drawable.ic_party_chat_input_keyboard);
        }
    }


    /**
     * Same as onKeyboardChangeDialog, but also sizes the grid: heightDiff while the keyboard is
     * up, and a fixed 182dp once it is hidden.
     */
    public void onKeyboardChangeDialogOuter(boolean keyboardShowing,int heightDiff) {
        this.keyboardShowing = keyboardShowing;
        LogUtil.d("setListenerFotEditText keyboardShowing before {}, after {}", !this.keyboardShowing, this.keyboardShowing);
        if (keyboardShowing) {
            gridViewPagerFace.setVisibility(View.INVISIBLE);
            imageViewFace.setImageResource(R.drawable.ic_party_chat_input_face);

            updateHeight(heightDiff);

        } else {

            updateHeight(SizeUtils.dp2px(182));
            gridViewPagerFace.setVisibility(View.VISIBLE);
            imageViewFace.setImageResource(R.drawable.ic_party_chat_input_keyboard);
        }
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so the grid's parent in the layout must be a
     * RelativeLayout.
     */
    private void updateHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridViewPagerFace.getLayoutParams();
        layoutParams.height = height;
        gridViewPagerFace.setLayoutParams(layoutParams);
    }


    /**
     * Reads the whole field instead of s, then restyles the send button on every edit.
     */
    private TextWatcher msgTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String text = editTextMsg.getText().toString();
            changeSendBtn(text);
        }
    };

    /**
     * Text that is empty after trimming gets the gray look; anything else gets the active look.
     */
    private void changeSendBtn(String text) {
        if (StringUtils.isTrimEmpty(text)) {
            textViewSend.setBackground(getContext().getResources().getDrawable(R.drawable.bg_party_tv_chat_send_gray));
            textViewSend.setTextColor(Color.parseColor("#C8C8C8"));
        } else {
            textViewSend.setBackground(getContext().getResources().getDrawable(R.drawable.bg_party_tv_chat_send_ensure));
            textViewSend.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }


    //表情
    public void setDataToFace(List<Emoji> facelist) {
        // Each page shows 21 cells: 20 emojis or placeholders, then the delete entry added in
        // initData. The pager opens on page 0.
        gridViewPagerFace
                .setPageSize(21)
                .setGridItemClickListener(new FaceGridItemClickListener() {
                    @Override
                    public void click(Emoji emoji) {
                        onFaceClick(emoji);
                    }
                })
                .init(facelist, 0);
    }


    /**
     * Works on the text before the cursor. Delete removes a whole trailing tag: with "hi[smile]"
     * and the cursor at the end, '[' is at 2 and ']' at 8, so delete(2, 9) leaves "hi". Tags in
     * braces work the same way, and any other last character is removed alone. Other entries
     * insert their tag string, covered by an EmojiconSpan built from the drawable named by the
     * entry's file.
     */
    public void onFaceClick(Emoji emojiEntity) {
        Editable editable = getEditText().getEditableText();
        if (null == editable) {
            return;
        }

        if (emojiEntity == null) {
            return;
        }

        int position = getEditText().getSelectionEnd();
        String msg = editable.subSequence(0, position).toString();

        String emojiStr = emojiEntity.getTag();
        if (Emoji.DELETE_TAG.equals(emojiStr)) {
            if (!StringUtils.isEmpty(msg)) {
                if (msg.charAt(msg.length() - 1) == ']') {
                    int i = msg.lastIndexOf("[");
                    int j = msg.lastIndexOf("]");
                    // Falls back to removing only the last character when no opening bracket comes
                    // before it, as in "a]".
                    if (j == -1 || i == -1 || j <= i) {
                        editable.delete(msg.length() - 1, msg.length());
                    } else {
                        editable.delete(i, j + 1);
                    }
                } else if (msg.charAt(msg.length() - 1) == '}') {
                    int i = msg.lastIndexOf("{");
                    int j = msg.lastIndexOf("}");
                    if (j == -1 || i == -1 || j <= i) {
                        editable.delete(msg.length() - 1, msg.length());
                    } else {
                        editable.delete(i, j + 1);
                    }
                } else {
                    editable.delete(msg.length() - 1, msg.length());
                }
            }
        } else if ("[EMPTY]".equals(emojiStr)) {
            return;
        } else {
            int resID = getContext().getResources().getIdentifier(emojiEntity.getFile(), "drawable", getContext().getPackageName());
            EmojiconSpan span;
            span = new EmojiconSpan(getContext(), resID, (int) getEditText().getTextSize() + emojiSizeInterpolation, (int) getEditText().getTextSize() + emojiSizeInterpolation);

            // Inserting before the end skips the length cap; only an append at the end is checked
            // against it.
            if (position >= 0 && position < getEditText().getEditableText().length()) {
                editable.insert(position, emojiStr);
                editable.setSpan(span, position, position + emojiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getEditText().requestFocus();
            } else {
                // With a cap of 1000, a cursor at 995 and an 8-character tag, 1003 > 1000, so a
                // toast is shown and nothing is added.
                if (mMaxInputLength != 0 && emojiStr.length() + position > mMaxInputLength) {
                    ToastUtils.showShort("不能超过" + mMaxInputLength + "字");
                } else {
                    editable.append(emojiStr);
                    // The span starts at position because the cursor was at the end, so the
                    // appended tag begins there.
                    editable.setSpan(span, position, position + emojiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getEditText().requestFocus();
                }
            }
            getEditText().setCursorVisible(true);
        }


    }

    public EditText getEditText() {
        return editTextMsg;
    }

    @Override
    public void sendPublicSuccess() {
        // Clearing the field also fires the text watcher, which turns the send button gray before
        // the dialog closes.
        editTextMsg.setText("");
        dismiss();
    }

    /**
     * This dialog sends only public messages, so it takes no action here.
     */
    @Override
    public void sendSeatExpressionSuccess() {

    }
}
