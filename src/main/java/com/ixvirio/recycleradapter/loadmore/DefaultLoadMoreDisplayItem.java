/*
 * Shows the load-more row at the end of a LoadMoreRecyclerViewAdapter's list in one of three
 * states. The row shows a spinner while loading and a tappable failure view after an error; the
 * no-more state shows neither. The adapter calls the switch methods, and onShow binds the view
 * holder. Each state change is pushed to the views through applyState.
 */
package com.ixvirio.recycleradapter.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvirio.app.ui.xrecyclerview.R;
import com.ixvirio.recycleradapter.AbsRecyclerViewAdapter;
import com.ixvirio.recycleradapter.AbsViewHolderCtrl;

/**
 * 默认加载更多DisplayItem: the load-more row of a LoadMoreRecyclerViewAdapter, showing loading,
 * a failure that retries when tapped, or nothing once all is loaded.
 */
public class DefaultLoadMoreDisplayItem extends LoadMoreDisplayItem<DefaultLoadMoreDisplayItem.DefaultLoadMoreViewHolderCtrl, Object> {

    private static final int LOADING = 0;
    private static final int FAILED = 1;
    private static final int NO_MORE = 2;

    /**
     * The state is kept even when no view is bound, so a switch made before the row is shown still
     * takes effect once onShow runs.
     */
    private int state = LOADING;
    private DefaultLoadMoreViewHolderCtrl viewHolder;

    @Override
    public void onShow(Context ctx, DefaultLoadMoreViewHolderCtrl viewHolder, int dataItemPosition, final AbsRecyclerViewAdapter adapter) {
        // Keeps the holder so that later switch calls can update the row that is on screen.
        this.viewHolder = viewHolder;
        applyState();
        // A tap on the failure view starts the load again. The adapter passed in must be a
        // LoadMoreRecyclerViewAdapter, or the cast throws on the click.
        viewHolder.vLoadFailed.setOnClickListener(v -> ((LoadMoreRecyclerViewAdapter) adapter).loadMoreData());
    }

    @Override
    public void switchFailedState(int errorCode) {
        state = FAILED;
        applyState();
    }

    @Override
    public void switchLoadingState() {
        state = LOADING;
        applyState();
    }

    @Override
    public void switchNoMoreState() {
        state = NO_MORE;
        applyState();
    }

    private void applyState() {
        // Without a bound holder the method only leaves the new state stored for onShow to apply.
        if (viewHolder == null) {
            return;
        }
        // The no-more view is hidden in every state. For example, NO_MORE hides all three views,
        // and FAILED shows only vLoadFailed.
        viewHolder.vLoadNoMore.setVisibility(View.GONE);
        viewHolder.vLoadFailed.setVisibility(state == FAILED ? View.VISIBLE : View.GONE);
        viewHolder.vLoading.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
    }

    public static class DefaultLoadMoreViewHolderCtrl extends AbsViewHolderCtrl {
        TextView vLoadNoMore;
        ProgressBar vLoading;
        TextView vLoadFailed;

        @Override
        protected void initView(View itemView) {
            vLoadNoMore = itemView.findViewById(R.id.v_load_no_more);
            vLoading = itemView.findViewById(R.id.v_loading);
            vLoadFailed = itemView.findViewById(R.id.v_load_failed);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.recycler_view_default_load_more_layout;
        }
    }
}
