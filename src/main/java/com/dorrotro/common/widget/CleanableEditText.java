/*
 * An edit text that shows a clear icon at its end only while it has focus and holds text, and
 * empties the text when a touch ends on that icon. A single text watcher keeps both the phone
 * grouping and the icon up to date after each edit. The formatting flag stops the watcher from
 * grouping again the text it has just replaced itself.
 */
package com.dorrotro.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dorrotro.common.lib.R;

/**
 * An input with a clear button at its end while it holds text and has focus. In phone format it
 * groups the digits as "138 1234 5678"; {@link #getFormatText()} gives the text without those
 * spaces.
 */
public class CleanableEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private boolean isPhoneFormat;
    /**
     * True only while formatPhone replaces the text, so the afterTextChanged that this triggers
     * skips formatting.
     */
    private boolean formatting;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Bounds are set here because setCompoundDrawablesRelative draws a drawable at its own
        // bounds; without them the icon would have no size.
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.common_edit_clear);
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isPhoneFormat && !formatting) {
                    formatPhone(s);
                }
                updateClearDrawable();
            }
        });
        // Focus changes also update the icon, so it hides when the field loses focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearDrawable());
        updateClearDrawable();
    }

    public void setIsPhoneFormat(boolean isPhoneFormat) {
        this.isPhoneFormat = isPhoneFormat;
        // Existing text is grouped at once, because the watcher only formats on later edits;
        // turning the format off leaves any spaces in place.
        if (isPhoneFormat && getText() != null) {
            formatPhone(getText());
        }
    }

    /** Shows the clear button again once the text changes or focus comes back. */
    public void setClearDrawableVisible(boolean visible) {
        // The relative array holds start, top, end and bottom; only the end slot is replaced, so
        // any other drawables stay.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    /** The text without the spaces of the phone format. */
    public String getFormatText() {
        CharSequence text = getText();
        // Removes every space, not just the ones formatPhone added.
        return text == null ? "" : text.toString().replace(" ", "");
    }

    private void updateClearDrawable() {
        setClearDrawableVisible(hasFocus() && length() > 0);
    }

    private void formatPhone(Editable s) {
        // Spaces are stripped and added again before the 4th and 8th char, so "13812345678"
        // becomes "138 1234 5678"; other chars are kept as typed.
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) formatted.append(' ');
            formatted.append(digits.charAt(i));
        }
        // Replacing only when the result differs keeps an already grouped text from being
        // rewritten on every callback.
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The icon sits at the end, which is the left edge in RTL and the right edge
            // otherwise; the hit area is the icon width plus the end padding.
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            int width = end.getBounds().width() + getPaddingEnd();
            boolean onClear = rtl ? event.getX() <= width : event.getX() >= getWidth() - width;
            if (onClear) {
                // setText fires the watcher, which hides the icon because the text is now empty.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
