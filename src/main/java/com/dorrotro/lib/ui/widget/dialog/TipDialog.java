/*
 * A dialog drawn as a dark, rounded, translucent box, with an optional icon above an optional line
 * of text and no dimming behind it. The constructor builds the box with only the text view inside.
 * Builder.create then sets cancelability, inserts the icon for the chosen type at the top and sets
 * the text. showAutoDismiss shows the dialog and posts a delayed dismiss on the box view.
 */
package com.dorrotro.lib.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrotro.lib.ui.util.DisplayHelper;

/**
 * 提示框：深色圆角框内一个图标（加载中、成功、失败、信息）和一行提示
 */
public class TipDialog extends Dialog {

    public static final int ICON_TYPE_NOTHING = 0;
    public static final int ICON_TYPE_LOADING = 1;
    public static final int ICON_TYPE_SUCCESS = 2;
    public static final int ICON_TYPE_FAIL = 3;
    public static final int ICON_TYPE_INFO = 4;

    private final LinearLayout root;
    private final TextView tipView;

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of zero leaves the screen behind the tip unchanged.
            getWindow().setDimAmount(0f);
        }
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = DisplayHelper.dp2px(context, 16);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth(DisplayHelper.dp2px(context, 120));
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xCC is 204 out of 255, which is about 80 percent opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DisplayHelper.dp2px(context, 12));
        root.setBackground(bg);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.CENTER);
        // Hidden until setTitle receives non-empty text, so a tip with only an icon has no blank
        // text line.
        tipView.setVisibility(View.GONE);
        root.addView(tipView);
        setContentView(root);
    }

    /** 设置提示文字 */
    @Override
    public void setTitle(CharSequence title) {
        tipView.setText(title);
        tipView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Package-private; called by Builder.create. ICON_TYPE_NOTHING and any unknown type add
     * nothing. Each call adds a new view at index 0, above the text.
     */
    void setIcon(int iconType) {
        View icon;
        if (iconType == ICON_TYPE_LOADING) {
            icon = new ProgressBar(getContext());
        } else if (iconType == ICON_TYPE_SUCCESS || iconType == ICON_TYPE_FAIL || iconType == ICON_TYPE_INFO) {
            TextView mark = new TextView(getContext());
            mark.setText(iconType == ICON_TYPE_SUCCESS ? "\u2713" : iconType == ICON_TYPE_FAIL ? "\u2715" : "i");
            mark.setTextColor(Color.WHITE);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            mark.setGravity(Gravity.CENTER);
            icon = mark;
        } else {
            return;
        }
        root.addView(icon, 0);
    }

    /** 显示，delay 毫秒后自动关闭 */
    public void showAutoDismiss(long delay) {
        show();
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss if the tip was already closed before the delay ran out, for
                // example by a cancel.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, delay);
    }

    public static class Builder {
        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public TipDialog create() {
            // Defaults to cancelable, so back press can close the tip.
            return create(true);
        }

        public TipDialog create(boolean cancelable) {
            TipDialog dialog = new TipDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setIcon(iconType);
            dialog.setTitle(tipWord);
            return dialog;
        }
    }
}
