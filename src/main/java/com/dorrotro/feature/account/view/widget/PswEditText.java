/*
 * An AppCompatEditText whose context-menu paste item is swallowed, while every other text action
 * behaves as usual.
 */
package com.dorrotro.feature.account.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class PswEditText extends AppCompatEditText {

    public PswEditText(@NonNull Context context) {
        super(context);
    }

    public PswEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PswEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // 屏蔽长按粘贴功能
        if (id == android.R.id.paste) {
            // Returning false without calling super reports the item as unhandled and leaves the
            // text unchanged.
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
