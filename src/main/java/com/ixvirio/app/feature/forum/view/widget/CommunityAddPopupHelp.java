/*
 * Inflates a popup layout once in the constructor and wraps it in a full-screen, focusable
 * PopupWindow. showWindows then places the window relative to an anchor view, so each show reuses
 * the same instance and content view.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.utils.extras.ScreenUtils;

/**
 * @描述: 弹框逻辑
 */
public class CommunityAddPopupHelp {


    private final PopupWindow mPopupWindow;
    private final View mInflateView;

    public CommunityAddPopupHelp(Activity activity) {
        // Inflated with no parent, so the size of the layout's root is set by the PopupWindow's
        // MATCH_PARENT arguments.
        mInflateView = LayoutInflater.from(activity).inflate(R.layout.popup_community_add_view, null, false);
        //发表帖子
        mInflateView.findViewById(R.id.cl_new_post);
        //查看消息
        mInflateView.findViewById(R.id.cl_community_message);
        //查看我的社区
        mInflateView.findViewById(R.id.cl_community_my);
        //查看活动
        mInflateView.findViewById(R.id.cl_community_activity);
        // The constructor already sets focusable to true. Together with outside touches being
        // enabled, a tap outside the content dismisses the window.
        mPopupWindow = new PopupWindow(mInflateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setClippingEnabled(true);
        mPopupWindow.setSplitTouchEnabled(true);
    }

    /**
     * The annotation limits callers to KitKat and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showWindows(View anchor) {

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Log.w("showWindows", location[0] + "--" + location[1]);
        int offset = ScreenUtils.dip2px(anchor.getContext(), 5);
        int yoffset = ScreenUtils.dip2px(anchor.getContext(), 135);
        // The vertical offset lifts the window from the anchor's bottom edge by the height from
        // the anchor's top to the screen bottom, plus a converted 135 value. For example, with a
        // 2000 px screen, an anchor top at 1800 and a yoffset of 405, i is 605 and the y offset
        // passed is -605.
        int i = anchor.getContext().getResources().getDisplayMetrics().heightPixels - location[1] + yoffset;
        mPopupWindow.showAsDropDown(anchor, offset, -i);
    }
}
