/*
 * A single horizontal list row on a white background, with every child centred vertically. It
 * holds a title that takes the remaining width, a grey detail text, and a chevron character at the
 * right end. The setters write straight into the three child text views, and setAccessoryType only
 * shows or hides the chevron.
 */
package com.dorrotro.lib.ui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.lib.ui.util.DisplayHelper;

/**
 * 列表项：左侧标题，右侧详情文字和可选的箭头
 */
public class UICommonListItemView extends LinearLayout {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;

    private final TextView textView;
    private final TextView detailTextView;
    private final TextView accessoryView;

    public UICommonListItemView(Context context) {
        this(context, null);
    }

    public UICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout's own constant: this class's HORIZONTAL/VERTICAL are the callers' (1 and 0), the other way round
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = DisplayHelper.dp2px(context, 16);
        setPadding(pad, 0, pad, 0);
        // No vertical padding, and a 56 dp minimum height; taller content grows the row.
        setMinimumHeight(DisplayHelper.dp2px(context, 56));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xFF333333);
        // Zero width with weight 1 gives the title whatever width the detail and chevron leave
        // after taking their natural widths. A long title is squeezed rather than pushing them off
        // the row.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        detailTextView = new TextView(context);
        detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        detailTextView.setTextColor(0xFF999999);
        addView(detailTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Created visible, so each row shows the chevron until setAccessoryType is given some
        // other type.
        accessoryView = new TextView(context);
        accessoryView.setText("\u203A");
        accessoryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        accessoryView.setTextColor(0xFFBBBBBB);
        // Left padding separates the chevron from the detail text by 8 dp.
        accessoryView.setPadding(DisplayHelper.dp2px(context, 8), 0, 0, 0);
        addView(accessoryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setDetailText(CharSequence text) {
        detailTextView.setText(text);
    }

    public CharSequence getDetailText() {
        return detailTextView.getText();
    }

    public void setAccessoryType(int type) {
        // Any value other than ACCESSORY_TYPE_CHEVRON hides the chevron, not only
        // ACCESSORY_TYPE_NONE. GONE also gives its width back to the title.
        accessoryView.setVisibility(type == ACCESSORY_TYPE_CHEVRON ? VISIBLE : GONE);
    }
}
