package com.ixvirio.app.common.utils;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.common.R;

public class BadgeUtils {

    /**
     * 显示新消息BadgView
     *
     * @param badge 新消息条数,0时显示为小红点
     */
    public static void show(@Nullable TextView unReadMsgTv, int badge) {

        if (unReadMsgTv == null) return;

        final ViewGroup.LayoutParams layoutParams = unReadMsgTv.getLayoutParams();
        DisplayMetrics displayMetrics = unReadMsgTv.getResources().getDisplayMetrics();
        // Zero or negative counts show a 9dp dot with no text instead of a number.
        if (badge <= 0) {
            layoutParams.height = layoutParams.width = dpToPx(9, displayMetrics);
            unReadMsgTv.setText("");
            unReadMsgTv.setBackgroundResource(R.drawable.shape_home_bottom_view);
        } else {
            String strBadge;
            // Counts above 99 use a string resource in place of the number, so the badge width
            // follows that string's length.
            if (badge > 99) {
                strBadge = unReadMsgTv.getResources().getString(R.string.home_unread_over_count);
            } else {
                strBadge = String.valueOf(badge);
            }
            // Width grows with text length: one character gives a 16dp circle, two give 16x22dp,
            // and three or more give 16x32dp.
            if (strBadge.length() > 2) {
                layoutParams.height = SizeUtils.dp2px(16);
                layoutParams.width = SizeUtils.dp2px(32);
                unReadMsgTv.setBackgroundResource(R.drawable.shape_red_big_bg);
                unReadMsgTv.setTextSize(10f);
            } else if (strBadge.length() == 2) {
                layoutParams.height = SizeUtils.dp2px(16);
                layoutParams.width = SizeUtils.dp2px(22);
                unReadMsgTv.setBackgroundResource(R.drawable.shape_red_big_bg);
                unReadMsgTv.setTextSize(10f);
            } else {
                layoutParams.height = layoutParams.width = SizeUtils.dp2px(16);
                unReadMsgTv.setBackgroundResource(R.drawable.shape_red_big_small);
                unReadMsgTv.setTextSize(10f);
            }
            unReadMsgTv.setText(strBadge);
        }
        unReadMsgTv.setGravity(Gravity.CENTER);
        // The layout params were changed in place and must be set again for the new size to take
        // effect.
        unReadMsgTv.setLayoutParams(layoutParams);
        unReadMsgTv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示未读消息简单red
     *
     * @param badge 未读 count
     */
    public static void showNumBadger(@Nullable TextView unReadMsgTv, int badge) {

        if (unReadMsgTv == null) return;

        // This only toggles visibility. Text, size and background are left as they were.
        if (badge <= 0) {
            unReadMsgTv.setVisibility(View.GONE);
        } else {
            unReadMsgTv.setVisibility(View.VISIBLE);
        }
    }

    static int dpToPx(int dp, DisplayMetrics displayMetrics) {
        // Rounds to the nearest pixel. For example, 9dp at density 2.75 is 24.75, which becomes
        // 25px.
        return Math.round(displayMetrics.density * dp);
    }

}
