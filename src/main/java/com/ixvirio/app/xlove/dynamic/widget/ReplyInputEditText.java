/*
 * Comment input box that replaces the system paste. It takes the text of the clipboard's first
 * item, appends it to the end of the current text, renders emoji tags in the whole result and
 * moves the cursor to the end.
 */
package com.ixvirio.app.xlove.dynamic.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.common.application.BaseApplication;

/**
 * 描述：评论输入框
 */

public class ReplyInputEditText extends AppCompatEditText {

    public ReplyInputEditText(@NonNull Context context) {
        super(context);
    }

    public ReplyInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReplyInputEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {

        // Returning true stops the default paste, so the clip is never inserted at the cursor or
        // over a selection.
        if (id == android.R.id.paste) {
            onEditFaceLogic();
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * On Honeycomb and later, returns the first clip item's text. It gives an empty string when
     * there is no clip, no item or an item without text.
     */
    public static String getCopyText() {
        String copyText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) BaseApplication.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    copyText = item.getText() != null ? item.getText().toString() : "";
                } else {
                    copyText = "";
                }

            } else {
                copyText = "";
            }

        } else {
            android.text.ClipboardManager clipboard = (ClipboardManager) BaseApplication.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasText()) {
                copyText = "";
            } else {
                copyText = clipboard.getClass().toString();
            }
        }
        return copyText;
    }

    public void onEditFaceLogic() {

        String text = getCopyText();

        // Spans cover only the tag characters, so toString keeps every tag and re-rendering
        // restores images already shown. This path uses the plain text size, without the margin
        // the render methods add.
        setText(DynamicClassicFaceFactory.txtToImg(getText().toString() + text, AppUtils.currentActivity(), (int) getTextSize()));
        setSelection(getText().length());
    }

}
