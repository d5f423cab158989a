// Stand-in for the XPopup library (com.lxj.xpopup): the views the library's own list and loading
// popups are built of, made in code since the stand-in carries no resources.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

final class PopupViews {
    private PopupViews() {
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    static LinearLayout panel(Context context, boolean dark) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(dark ? Color.parseColor("#333333") : Color.WHITE);
        bg.setCornerRadius(dp(context, 10));
        panel.setBackground(bg);
        int pad = dp(context, 12);
        panel.setPadding(pad, pad, pad, pad);
        return panel;
    }

    static TextView text(Context context, CharSequence text, boolean dark, float sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(dark ? Color.WHITE : Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 10);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** One row per item; a click hands the item to the listener and closes the popup. */
    static void addItems(LinearLayout panel, BasePopupView popup, String[] data, int[] iconIds,
                         OnSelectListener listener) {
        if (data == null) return;
        Context context = panel.getContext();
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = text(context, data[i], popup.popupInfo.isDarkTheme, 15);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                item.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(dp(context, 8));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onSelect(position, data[position]);
                    // Dismisses on every click, while the library's list popups dismiss only when
                    // popupInfo.autoDismiss is on, which is its default.
                    popup.dismiss();
                }
            });
            panel.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
