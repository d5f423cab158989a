/*
 * Drives the default load-more footer through three states: loading, failed and no more. Each
 * switch method records the requested state and applies it to the last bound holder only if it
 * differs from the state applied last. Binding always reapplies the requested state, so a state
 * set before any holder existed still shows once a holder is bound. A tap on the failed view asks
 * the adapter to load more data.
 */
package com.ixvirio.recycleradapter.loadmore;

import android.content.Context;
import android.view.View;

import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 默认加载更多DisplayItemHelper
 */
@BindViewHolder(viewHolder = DefaultLoadMoreViewHolder.class)
public class DefaultAbsLoadMoreDisplayItemHelper extends AbsLoadMoreDisplayItemHelper<DefaultLoadMoreViewHolder, Object> {

    public static final int FAILED = 1;
    private static final int LOADING = 0;
    private static final int NO_MORE = 2;
    /**
     * The state applied last; needUpdateState holds the state most recently requested.
     */
    private int currentState = LOADING;
    @LoadMoreState
    private int needUpdateState = LOADING;

    private DefaultLoadMoreViewHolder viewHolder;

    @Override
    public void onBindViewHolder(Context context, DefaultLoadMoreViewHolder viewHolder, Object data, int position, final AbsRegisterRecyclerViewAdapter<DefaultLoadMoreViewHolder> absRecyclerViewAdapter, List<Object> payloads) {
        this.viewHolder = viewHolder;
        // Always applied, because a reused holder may still show another state's views.
        updateStateAlways(needUpdateState);
        // The click handler casts the adapter to LoadMoreRegisterRecyclerViewAdapter, so any other
        // adapter type throws ClassCastException on tap.
        viewHolder.vLoadFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoadMoreRegisterRecyclerViewAdapter) absRecyclerViewAdapter).loadMoreData();
            }
        });
    }

    @Override
    public void switchFailedState(int errorCode) {
        needUpdateState = FAILED;
        updateStateIfNeed(needUpdateState);
    }

    @Override
    public void switchNoMoreState() {
        needUpdateState = NO_MORE;
        updateStateIfNeed(needUpdateState);
    }

    @Override
    public void switchLoadingState() {
        needUpdateState = LOADING;
        updateStateIfNeed(needUpdateState);
    }

    private void updateStateIfNeed(@LoadMoreState int state) {
        if (currentState != state) {
            updateStateAlways(state);
        }
    }

    private void updateStateAlways(@LoadMoreState int state) {
        // Recorded even with no holder, so a repeat request for the same state is skipped until
        // the next bind applies it.
        currentState = state;
        if (viewHolder == null) {
            return;
        }
        switch (state) {
            case FAILED:
                viewHolder.switchToFailedLayout();
                break;
            case LOADING:
                viewHolder.switchToLoadingLayout();
                break;
            case NO_MORE:
                viewHolder.switchToNoMoreLayout();
                break;
            // Any other value leaves the views unchanged.
            default:
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(DefaultLoadMoreViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(DefaultLoadMoreViewHolder holder) {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadMoreState {
    }
}
