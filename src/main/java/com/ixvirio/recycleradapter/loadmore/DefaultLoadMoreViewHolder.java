/*
 * Inflates the default load-more footer layout and keeps its three child views, only one of which
 * is made visible at a time.
 */
package com.ixvirio.recycleradapter.loadmore;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvirio.app.ui.xrecyclerview.R;
import com.ixvirio.recycleradapter.AbsViewHolder;

public class DefaultLoadMoreViewHolder extends AbsViewHolder {

    public TextView vLoadNoMore;

    public ProgressBar vLoading;

    public TextView vLoadFailed;

    @Override
    protected void initView(View convertView) {
        vLoadNoMore = convertView.findViewById(R.id.v_load_no_more);
        vLoading = convertView.findViewById(R.id.v_loading);
        vLoadFailed = convertView.findViewById(R.id.v_load_failed);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view_default_load_more_layout;
    }

    /**
     * Hides all three views first, so the chosen view ends up as the only visible one.
     */
    private void switchToLayout(View view) {
        hideAllView();
        view.setVisibility(View.VISIBLE);
    }

    private void hideAllView() {
        vLoadNoMore.setVisibility(View.GONE);
        vLoadFailed.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
    }

    public void switchToFailedLayout() {
        switchToLayout(vLoadFailed);
    }

    public void switchToLoadingLayout() {
        switchToLayout(vLoading);
    }

    /**
     * Leaves all three views hidden; vLoadNoMore is not made visible here.
     */
    public void switchToNoMoreLayout() {
        hideAllView();
    }
}
