/*
 * Wraps a list of display items with one extra load-more row, placed after the last item or before
 * the first depending on loadMoreFrom, and asks a listener for more data as the user scrolls near
 * that edge. Binding a row near the edge calls loadMoreData, which sets the loading flag and hands
 * the listener the boundary item. The caller then ends the round with doneLoadBySuccess,
 * doneLoadByFailed or doneLoadByFinishLoadAll, and the last of these disables further requests.
 * Inserts, deletes and lookups convert between list indices and adapter positions through
 * getAdapterPosition and getDisItemPosition, which add or subtract one in top mode because the
 * load row then sits at position 0.
 */
package com.ixvirio.recycleradapter.loadmore;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.recycleradapter.AbsRecyclerViewAdapter;
import com.ixvirio.recycleradapter.AbsViewHolderCtrl;
import com.ixvirio.recycleradapter.DisplayItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class LoadMoreRecyclerViewAdapter<T extends DisplayItem> extends AbsRecyclerViewAdapter<T> {

    @IntDef({LOAD_MORE_FROM_TOP, LOAD_MORE_FROM_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadMorePosition {
    }

    /**
     * 从后往前
     */
    public static final int LOAD_MORE_FROM_TOP = 0;
    /**
     * 从前向后
     */
    public static final int LOAD_MORE_FROM_BOTTOM = 1;

    /**
     * Row shown at the loading edge; its state is switched to loading, failed or no-more as a
     * request starts or ends.
     */
    private LoadMoreDisplayItem loadMoreDisplayItem = new DefaultLoadMoreDisplayItem();

    //距离底部多少个itemview回调load more
    private int loadMorePosition = LOAD_MORE_FROM_BOTTOM;

    /**
     * Which edge holds the load row and where new pages are inserted; it is compared against the
     * LOAD_MORE_FROM_* constants in every position conversion.
     */
    private int loadMoreFrom = LOAD_MORE_FROM_BOTTOM;

    private LoadMoreListener loadMoreListener = null;

    /**
     * Set when a request is sent and cleared by every done method; while set, further binds near
     * the edge do not call the listener again.
     */
    private boolean loading = false;

    /**
     * Cleared only through doneLoadByFinishLoadAll and set again by openLoadMore.
     */
    private boolean isLoadMoreEnable = true;

    public LoadMoreRecyclerViewAdapter(Activity context) {
        super(context);
    }

    public LoadMoreRecyclerViewAdapter(Activity context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    public LoadMoreRecyclerViewAdapter(Activity context, List<T> dataList) {
        super(context, dataList);
    }

    public int getLoadMorePosition() {
        return loadMorePosition;
    }

    public void setLoadMoreStartPosition(int loadMorePosition) {
        this.loadMorePosition = loadMorePosition;
    }

    public void setLoadMoreDisplayItem(LoadMoreDisplayItem loadMoreDisplayItem) {
        this.loadMoreDisplayItem = loadMoreDisplayItem;
    }


    @Override
    public void setList(List<T> dataList) {
        // An existing list is cleared and reused rather than replaced.
        if (displayItemList != null) {
            displayItemList.clear();
        } else {
            this.displayItemList = new ArrayList<>();
        }
        if (dataList != null && dataList.size() != 0) {
            displayItemList.addAll(dataList);
        }
        updateEmptyView();
        // Old rows are replaced, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 当前位置是不是 load item
     */
    private boolean isLoadMoreLayoutPosition(int position) {
        if (LoadMoreRecyclerViewAdapter.LOAD_MORE_FROM_BOTTOM == loadMoreFrom) {
            // With 10 items getItemCount is 11, so only position 10 is the load row.
            return position + 1 == getItemCount();
        } else {
            return position == LOAD_MORE_FROM_TOP;
        }
    }

    @Override
    public void addList(final List<T> dataList) {
        if (LoadMoreRecyclerViewAdapter.LOAD_MORE_FROM_TOP == loadMoreFrom) {
            // Top mode prepends the page, which lands just after the load row at adapter position
            // 1.
            addList(dataList, 0);
        } else {
            addList(dataList, displayItemList.size());
        }
    }

    @Override
    public void addList(final List<T> dataList, int dataIndex) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (displayItemList == null) {
            this.displayItemList = new ArrayList<>();
        }
        // Computed before the insert; in top mode list index 0 maps to adapter position 1.
        int insertIndex = getAdapterPosition(dataIndex);
        // An empty list has a count of 0 with no load row, so the first insert adds the row too
        // and a full refresh is used instead of a range insert.
        boolean wasEmpty = getItemCount() == 0;
        displayItemList.addAll(dataIndex, dataList);
        updateEmptyView();
        if (wasEmpty) {
            notifyDataSetChanged();
            return;
        }
        notifyItemRangeInserted(insertIndex, dataList.size());
        // Rows from the insert point to the end are rebound so their positions and the bottom load
        // row are current.
        notifyItemRangeChanged(insertIndex, getItemCount() - insertIndex);
    }

    @Override
    public void addItem(int index, T displayItem) {
        if (displayItemList == null) {
            this.displayItemList = new ArrayList<>();
        }
        int addIndex = getAdapterPosition(index);
        // An index equal to the size appends; anything outside 0..size is ignored.
        if (index > displayItemList.size() || index < 0) {
            return;
        }
        boolean wasEmpty = getItemCount() == 0;
        displayItemList.add(index, displayItem);
        updateEmptyView();
        if (wasEmpty) {
            notifyDataSetChanged();
            return;
        }
        notifyItemInserted(addIndex);
        notifyItemRangeChanged(addIndex, getItemCount() - addIndex);
    }

    @Override
    public DisplayItem getDisplayItem(int adapterPosition) {
        if (isLoadMoreLayoutPosition(adapterPosition)) {
            return loadMoreDisplayItem;
        } else {
            if (LOAD_MORE_FROM_TOP == loadMoreFrom) {
                // In top mode position 0 is the load row, so position 3 reads list index 2.
                adapterPosition = adapterPosition - 1;
            }
            return displayItemList != null ? displayItemList.get(adapterPosition) : null;
        }
    }

    @Override
    public int getAdapterPosition(int position) {
        if (LOAD_MORE_FROM_BOTTOM == loadMoreFrom) {
            return position;
        } else {
            return position + 1;
        }
    }

    @Override
    public int getDisItemPosition(int adapterPosition) {
        if (LOAD_MORE_FROM_BOTTOM == loadMoreFrom) {
            return adapterPosition;
        } else {
            return adapterPosition - 1;
        }
    }

    @Override
    public void deleteItem(int positionInItemList) {
        // Out-of-range indices are ignored.
        if (positionInItemList >= 0 && positionInItemList < displayItemList.size()) {
            int adapterPosition = getAdapterPosition(positionInItemList);
            displayItemList.remove(positionInItemList);
            updateEmptyView();
            // Removing the only item drops the count from 2 to 0, taking the load row with it, so
            // a full refresh is used.
            if (displayItemList.size() != 0) {
                notifyItemRemoved(adapterPosition);
                notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(AbsViewHolderCtrl.InnerRecyclerViewViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (loadMoreFrom == LOAD_MORE_FROM_BOTTOM) {
            // Example: 10 items give a count of 11; with loadMorePosition 1 the threshold is 11 -
            // 2 = 9, so binding position 9 or 10 requests more.
            if (position >= getItemCount() - (loadMorePosition + 1)) {
                loadMoreData();
            }
        } else {
            // With loadMorePosition 1 only position 0, the load row, triggers a request.
            if (position <= loadMorePosition - 1) {
                loadMoreData();
            }
        }
    }

    void loadMoreData() {
        if (!isLoadMoreEnable) {
            return;
        }
        if (loading) {
            return;
        }
        if (loadMoreListener != null) {
            // Scrolling is stopped before the loading state is shown and the listener is told.
            recyclerView.stopScroll();
            startLoading();
            loadMoreDisplayItem.switchLoadingState();
            if (loadMoreFrom == LOAD_MORE_FROM_TOP) {
                // The listener gets the first list item in top mode and the last one in bottom
                // mode, as the edge to page from.
                loadMoreListener.onLoadMore(this.displayItemList.get(0));
            } else {
                loadMoreListener.onLoadMore(this.displayItemList.get(displayItemList.size() - 1));
            }
        }
    }

    public void doneLoadByFailed(int failedState) {
        stopLoading();
        loadMoreDisplayItem.switchFailedState(failedState);
    }

    public void doneLoadBySuccess() {
        stopLoading();
    }

    private void stopLoading() {
        loading = false;
    }

    private void startLoading() {
        loading = true;
    }

    public void openLoadMore() {
        if (!isLoadMoreEnable) {
            isLoadMoreEnable = true;
            // A full refresh rebinds visible rows, which can trigger a request again.
            notifyDataSetChanged();
        }
    }

    private void closeLoadMore() {
        // Clearing loading here lets a later openLoadMore request again straight away.
        loading = false;
        if (isLoadMoreEnable) {
            isLoadMoreEnable = false;
            // The no-more state is set once, on the first call while enabled.
            loadMoreDisplayItem.switchNoMoreState();
        }
    }

    public void doneLoadByFinishLoadAll() {
        closeLoadMore();
    }

    @Override
    public int getItemCount() {
        // The load row is counted only when there is at least one item, so an empty list shows no
        // rows at all.
        return displayItemList == null || displayItemList.size() == 0 ? 0 : displayItemList.size() + 1;
    }

    public interface LoadMoreListener {
        /**
         * 加载更多的回调
         */
        void onLoadMore(DisplayItem lastDisplayItem);
    }

    public void setLoadMoreFrom(int loadMoreFrom) {
        this.loadMoreFrom = loadMoreFrom;
    }

}
