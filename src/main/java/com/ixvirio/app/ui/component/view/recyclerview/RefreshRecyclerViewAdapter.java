/*
 * Wraps a subclass's item list with an optional header row at position 0 and one trailing row. The
 * trailing row is the load-more footer while more data is expected, and otherwise the no-more view
 * when that is enabled. Subclasses supply items through the abstract methods using positions that
 * exclude the header, and the final overrides translate between the two numberings. The special
 * rows are ready-made holders returned from onCreateViewHolder rather than inflated. Each bind
 * checks whether it is near enough to the end to call onLoadMore, and a loading flag blocks repeat
 * calls until it is cleared.
 */
package com.ixvirio.app.ui.component.view.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.log.LogUtil;

import java.util.List;

public abstract class RefreshRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Reserved view types checked before the subclass's own; a subclass type equal to one of these
     * is treated as that special row.
     */
    public static final int VIEW_TYPE_HEAD = 0x0110;
    public static final int VIEW_TYPE_FOOTER = 0x0111;
    public static final int VIEW_TYPE_NO_MORE = 0x0112;
    /**
     * Each special row is a single holder supplied by the caller, so there is one of each for the
     * whole list.
     */
    protected VH mLoadMoreView = null;
    protected VH mNoMoreView = null;
    protected VH mHeadView = null;

    protected boolean mShowHead = false;
    protected boolean mHasMore = false;
    private boolean mNoMoreViewEnable = false;
    private RefreshRecyclerView.OnRefreshListener mLoadMoreListener;
    private int mPageSize = 20;
    /**
     * Load-more fires when the item count minus the bound position is at most this value.
     */
    private int mAutoLoadThreshold = 1;
    /**
     * Set once onLoadMore is requested; blocks further requests until enableLoadMore or
     * hideLoadMoreView resets it.
     */
    private boolean mLoading = false;


    public abstract int getAdapterItemCount();

    public abstract int getAdapterItemViewType(int position);

    public abstract VH onCreateAdapterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindAdapterViewHolder(VH holder, int position, @NonNull List<Object> payloads);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder viewType {}", viewType);
        if (viewType == VIEW_TYPE_FOOTER) {
            return mLoadMoreView;
        } else if (viewType == VIEW_TYPE_NO_MORE) {
            return mNoMoreView;
        } else if (viewType == VIEW_TYPE_HEAD) {
            return mHeadView;
        }

        return onCreateAdapterViewHolder(parent, viewType);
    }

    /**
     * Left empty: RecyclerView binds through the payload overload below, which replaces the
     * default forwarding to this one.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // Special rows are not bound; for items the header offset is removed, so the subclass sees
        // 0 for the first item.
        if ((hasHead() && position == 0) || (getItemCount() - 1 == position && (hasMore() || hasNoMoreView()))) { // 加载更多

        } else {
            if (hasHead()) {
                position--;
            }
            onBindAdapterViewHolder(holder, position, payloads);
        }
        LogUtil.d("refresh postion={}", position);
        // Runs for special rows too, with their position unchanged; see autoLoad.
        autoLoad(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        LogUtil.d("onAttachedToRecyclerView:{}", recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        LogUtil.d("onViewAttachedToWindow position:{} type:{}", holder.getLayoutPosition(),holder.getItemViewType());

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtil.d("onViewDetachedFromWindow position:{} type:{}", holder.getLayoutPosition(),holder.getItemViewType());
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        LogUtil.d("onDetachedFromRecyclerView:{}", recyclerView);
    }

    /**
     * Example with threshold 1, 20 items, no header and more expected: the count is 21; the last
     * item binds at 19 and 21 - 19 = 2, so nothing loads; the footer binds at 20 and 21 - 20 = 1,
     * so onLoadMore runs once.
     */
    private void autoLoad(int position) {
        if (mLoadMoreListener != null && hasMore() && ((getItemCount() - position) <= mAutoLoadThreshold) && !mLoading) {
            LogUtil.d("onLoadMore position = {} mAutoLoadThreshold = {}", position, mAutoLoadThreshold);
            mLoadMoreListener.onLoadMore();
            mLoading = true;
        }
    }

    public void setAutoLoadThreshold(int autoLoadThreshold) {
        this.mAutoLoadThreshold = autoLoadThreshold;
    }

    @Override
    public final int getItemCount() {
        int count = getAdapterItemCount();
        if (hasHead()) { //如果有头
            count++;
        }

        // Example: 10 items with the header shown and more expected gives 10 + 1 + 1 = 12.
        return (hasMore() || hasNoMoreView()) ? (count + 1) : count;
    }

    private boolean hasNoMoreView() {
        return mNoMoreView != null && mNoMoreViewEnable;
    }


    @Override
    public final int getItemViewType(int position) {
        // The footer wins over the no-more view when both apply. Example with 12 rows and a
        // header: 11 is the footer, 0 is the header, and 5 maps to subclass item 4.
        if ((getItemCount() - 1 == position) && (hasMore() || hasNoMoreView())) { // 加载更多
            if (hasMore()) {
                return VIEW_TYPE_FOOTER;
            }

            return VIEW_TYPE_NO_MORE;
        }
        if (position == 0 && hasHead()) {
            return VIEW_TYPE_HEAD;
        }
        int itemPosition = hasHead() ? position - 1 : position;
        return getAdapterItemViewType(itemPosition);
    }


    public final void setHeadView(VH headView) {
        this.mHeadView = headView;
    }

    /**
     * Supplying the footer also turns load-more on, though the row stays hidden while the list is
     * empty.
     */
    public final void setLoadMoreView(VH loadMoreView) {
        this.mLoadMoreView = loadMoreView;
        this.mHasMore = true;
    }

    public void setNoMoreView(VH mNoMoreView) {
        this.mNoMoreView = mNoMoreView;
    }

    /**
     * Rebinds everything because the trailing row count may change.
     */
    public void setNoMoreViewEnable(boolean noMoreViewEnable) {
        this.mNoMoreViewEnable = noMoreViewEnable;
        notifyDataSetChanged();
    }

    public boolean hasHead() {
        return mShowHead && mHeadView != null;
    }

    /**
     * The header shows only when a head holder is also set; with notify false the new count waits
     * for the caller's next notification.
     */
    public void showHeadView(boolean notify) {
        if (!mShowHead) {
            mShowHead = true;
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    public void hideHeadView(boolean notify) {
        if (mShowHead) {
            mShowHead = false;
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Requires at least one subclass item, so an empty list shows no footer and never auto-loads.
     */
    boolean hasMore() {
        return mHasMore && mLoadMoreView != null && getAdapterItemCount() > 0;
    }


    public void setLoadMoreListener(RefreshRecyclerView.OnRefreshListener fragment) {
        mLoadMoreListener = fragment;
    }

    /**
     * Does not notify; the footer appears on the next change notification.
     */
    final void enableLoadMore() {
        this.mHasMore = true;
        mLoading = false;
    }

    final void disenableLoadmore() {
        this.mHasMore = false;
    }

    /**
     * Acts only while the footer is showing; otherwise the loading flag is left as it is.
     */
    final void hideLoadMoreView() {
        if (hasMore()) {
            disenableLoadmore();
            notifyDataSetChanged();
            mLoading = false;
        }
    }


}
