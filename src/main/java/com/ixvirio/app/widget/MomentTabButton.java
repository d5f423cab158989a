package com.ixvirio.app.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.widget.TextView;

import com.ixvirio.app.R;

/**
 * Thin wrapper over a tab's title, unread dot and unread count views; every view call is skipped
 * while its view is null.
 */
public class MomentTabButton {

    private TextView mTitleView;
    private View mUnreadDot;
    private TextView mUnreadCountTv;
    private String mTitle;

    /**
     * With this constructor all views and the title stay null, so setters do nothing and
     * isAvailable() returns false.
     */
    public MomentTabButton() {
    }

    public MomentTabButton(TextView title, View dot, TextView unread) {
        mTitle = "";
        mTitleView = title;
        mUnreadDot = dot;
        mUnreadCountTv = unread;
    }

    public void setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * A nonzero count takes priority over show. Nothing changes if any view is missing or the
     * title is not visible, so the previous badge stays.
     */
    public void setUnread(boolean show, int count){
        if (mUnreadDot == null || mUnreadCountTv == null || mTitleView == null || mTitleView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (count != 0) {
            mUnreadDot.setVisibility(View.GONE);
            mUnreadCountTv.setVisibility(View.VISIBLE);
            mUnreadCountTv.setText(count < 99 ? String.valueOf(count) : mUnreadCountTv.getContext().getString(R.string.home_unread_over_count));
            mUnreadCountTv.setTextSize(count > 99 ? 10 : 12);
        } else if (show) {
            mUnreadDot.setVisibility(View.VISIBLE);
            mUnreadCountTv.setVisibility(View.GONE);
        } else {
            mUnreadDot.setVisibility(View.GONE);
            mUnreadCountTv.setVisibility(View.GONE);
        }
    }

    public boolean isSelected() {
        return mTitleView != null ? mTitleView.isSelected() : false;
    }

    public void setSelected(boolean select) {
        if (mTitleView != null) mTitleView.setSelected(select);
    }

    public void setTextColor(ColorStateList colors) {
        if (mTitleView != null) mTitleView.setTextColor(colors);
    }

    /**
     * Only a LevelListDrawable background reacts; other backgrounds are left unchanged.
     */
    public void setBgLevel(int level) {
        if (mTitleView != null && mTitleView.getBackground() instanceof LevelListDrawable) {
            ((LevelListDrawable) mTitleView.getBackground()).setLevel(level);
        }
    }

    public void setVisibility(int visibility){
        if (mTitleView != null) mTitleView.setVisibility(visibility);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        if (mTitleView != null) mTitleView.setOnClickListener(listener);
    }

    /**
     * Returns 0 when there is no title view.
     */
    public int getId() {
        return mTitleView != null ? mTitleView.getId() : 0;
    }

    public boolean isAvailable() {
        return mTitleView != null;
    }
}
