/*
 * Shows a badge in one of three forms: an empty dot, a count that switches to the count_more
 * string above 99, or a free text label. It inflates its layout into itself and starts hidden with
 * GONE. Each show variant replaces the text view's layout params and makes the badge visible, so
 * the last call decides its size and look.
 */
package com.ixvirio.app.widget.remindButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;

public class RemindButton extends RelativeLayout {

    private TextView mTextView = null;

    public RemindButton(Context context) {
        super(context);
        initView(context);
    }

    public RemindButton(Context context, AttributeSet set) {
        super(context, set);
        initView(context);
    }

    public RemindButton(Context context, AttributeSet set, int num) {
        super(context, set, num);
        initView(context);
    }

    /**
     * The layout is inflated with this view as root, so remind_textView must be in
     * home_remind_button for the show methods to have a view to update.
     */
    private void initView(Context context) {
        RelativeLayout.inflate(context, R.layout.home_remind_button, this);
        this.mTextView = this.findViewById(R.id.remind_textView);
        this.setVisibility(View.GONE);
    }

    public int getCount() {
        // Only a plain integer parses. After show() the text is empty, and any text that is
        // not a plain integer gives 0.
        try {
            return this.mTextView != null ? Integer.parseInt(this.mTextView.getText().toString()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Dot form is a 9dp square with a 3dp left margin and no text, so getCount returns 0
     * afterwards.
     */
    public void show() {
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(9.0f), ScreenUtils.dip2px(9.0f));
        lps.setMargins(ScreenUtils.dip2px(3.0f), 0, 0, 0);
        this.mTextView.setLayoutParams(lps);
        this.mTextView.setText("");
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Zero hides the badge. For example, 5 shows "5" at 11sp in an 18dp square, and 150 shows
     * count_more at 10sp. Negative values are shown as text.
     */
    public void show(int num) {
        if (num != 0) {
            if (num > 99) {
                this.mTextView.setText(this.getResources().getString(R.string.count_more));
                this.mTextView.setTextSize(10.0f);// 设置字体大小

            } else {
                this.mTextView.setText(String.valueOf(num));
                this.mTextView.setTextSize(11.0f);// 设置字体大小

            }
            // These new params carry no margin, so the 3dp margin from show() is dropped.
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(18.0f), ScreenUtils.dip2px(18.0f));
            this.mTextView.setLayoutParams(lps);
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }

    public void show(String label) {
        this.mTextView.setText(label);
        this.mTextView.setTextSize(12.0f);// 设置字体大小
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(18.0f));
        this.mTextView.setLayoutParams(lps);
        this.mTextView.setPadding(ScreenUtils.dip2px(5.0f), 0, ScreenUtils.dip2px(5.0f), ScreenUtils.dip2px(1.0f));
        this.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the badge's space in the layout, unlike GONE from initView and show(0).
     */
    public void hide() {
        this.setVisibility(View.INVISIBLE);
    }
}
