/*
 * Extends a register-based adapter so a data list can grow page by page, with a loading row at the
 * top or bottom edge that is counted only while showLoading is set. Binding a row near the chosen
 * edge, or setLoadingMoreAtStartUp, calls loadMoreData, which marks a request in flight and, 100
 * ms later, asks the listener for more using the boundary item. The caller ends each round with
 * doneLoadBySuccess, which hides the row, adds the page and shows the row again; with
 * doneLoadByFailed; or with doneLoadByFinishLoadAll, which adds the last page and disables further
 * requests. Conversions between data indices and adapter positions shift by one only in top mode
 * while the row is shown.
 */
package com.ixvirio.recycleradapter.loadmore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.AbsViewHolder;
import com.ixvirio.recycleradapter.ItemTypeManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class LoadMoreRegisterRecyclerViewAdapter<T> extends AbsRegisterRecyclerViewAdapter<T> {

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
     * Helper that draws the loading row; the constructor registers the default one with the type
     * manager, and its state is switched when a request starts or fails.
     */
    private AbsLoadMoreDisplayItemHelper loadMoreDisplayItem = null;

    //距离底部多少个itemview回调load more
    private int loadMorePosition = LOAD_MORE_FROM_BOTTOM;

    /**
     * Main-thread handler used to defer the start-up load.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Whether the loading row is counted; it starts false and is set only by doneLoadBySuccess, so
     * no row appears before the first page arrives.
     */
    private boolean showLoading = false;

    /**
     * In-flight flag set by loadMoreData and cleared by doneLoadByFailed, doneLoadBySuccess and
     * doneLoadByFinishLoadAll; it blocks repeat requests while set.
     */
    private boolean loading = false;

    private int loadMoreFrom = LOAD_MORE_FROM_BOTTOM;

    private LoadMoreListener<T> loadMoreListener = null;

    private boolean isLoadMoreEnable = true;

    public LoadMoreRegisterRecyclerViewAdapter(Activity context, ItemTypeManager<T> itemTypeManager, RecyclerView recyclerView) {
        this(context, itemTypeManager, recyclerView, null);
    }

    public LoadMoreRegisterRecyclerViewAdapter(Activity context, ItemTypeManager<T> itemTypeManager, RecyclerView recyclerView, List<T> dataList) {
        super(context, itemTypeManager, recyclerView, dataList);
        // The returned helper becomes the loading row; the hash code of this same class is the
        // view type getItemViewType returns for that row.
        loadMoreDisplayItem = this.itemTypeManager.register(DefaultAbsLoadMoreDisplayItemHelper.class);
    }

    public int getLoadMorePosition() {
        return loadMorePosition;
    }

    public void setLoadMoreDisplayItem(AbsLoadMoreDisplayItemHelper loadMoreDisplayItem) {
        this.loadMoreDisplayItem = loadMoreDisplayItem;
    }

    public void setLoadMoreStartPosition(int loadMorePosition) {
        this.loadMorePosition = loadMorePosition;
    }

    public LoadMoreRegisterRecyclerViewAdapter<T> setLoadingMoreAtStartUp(boolean loadNow) {
        if (loadNow) {
            // Posted rather than called directly so it runs after the current main-thread work,
            // letting a listener set right after this call still receive it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreData();
                }
            });
        }
        return this;
    }

    @Override
    public void setList(List<T> dataList) {
        // Counted before the list changes so the removal notice covers every old row, including a
        // shown loading row.
        int oldCount = getItemCount();
        if (this.dataList != null) {
            this.dataList.clear();
        } else {
            this.dataList = new ArrayList<>();
        }
        if (dataList != null && dataList.size() != 0) {
            this.dataList.addAll(dataList);
        }
        updateEmptyView();
        if (oldCount != 0) {
            notifyItemRangeRemoved(0, oldCount);
        }
        if (this.dataList.size() != 0) {
            // The insert notice covers the new rows plus the loading row when it is shown.
            notifyItemRangeInserted(0, getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }

    public void setLoadMoreListener(LoadMoreListener<T> loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean isLoadMoreEnable() {
        return isLoadMoreEnable;
    }

    /**
     * 当前位置是不是 load item
     */
    private boolean isLoadMoreLayoutPosition(int position) {
        if (LoadMoreRegisterRecyclerViewAdapter.LOAD_MORE_FROM_BOTTOM == loadMoreFrom) {
            // Without showLoading no position is the loading row, whatever the count.
            return showLoading && position == getItemCount() - 1;
        } else {
            return showLoading && position == LOAD_MORE_FROM_TOP;
        }
    }

    @Override
    public void addList(final List<T> dataList) {
        if (LoadMoreRegisterRecyclerViewAdapter.LOAD_MORE_FROM_TOP == loadMoreFrom) {
            addList(dataList, 0);
        } else {
            // Bottom mode appends at the end of the data list.
            addList(dataList, this.dataList.size());
        }
    }

    @Override
    public void addList(final List<T> dataList, int dataIndex) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        int insertIndex = getAdapterPosByDataIndex(dataIndex);
        // Read before the insert; with showLoading set, an empty list jumps from 0 rows to the
        // items plus the loading row, which one range insert would not describe.
        boolean wasEmpty = getItemCount() == 0;
        this.dataList.addAll(dataIndex, dataList);
        updateEmptyView();
        // A shown load row comes back with the first items.
        if (wasEmpty && showLoading) {
            notifyDataSetChanged();
            return;
        }
        notifyItemRangeInserted(insertIndex, dataList.size());
    }

    @Override
    public void addItem(int dataIndex, T data, boolean notifyAllData) {
        if (dataList == null) {
            this.dataList = new ArrayList<>();
        }
        int addIndex = getAdapterPosByDataIndex(dataIndex);
        // Checked after addIndex is computed; an index equal to the size appends, anything outside
        // 0..size is ignored.
        if (dataIndex > dataList.size() || dataIndex < 0) {
            return;
        }
        LogUtil.d("更新插入的位置：{}", dataIndex);
        boolean wasEmpty = getItemCount() == 0;
        dataList.add(dataIndex, data);
        updateEmptyView();

        // A shown load row comes back with the first item.
        if (notifyAllData || (wasEmpty && showLoading)) {
            // notifyAllData lets the caller force a full refresh instead of a one-row insert.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(addIndex, 1);
        }
    }

    @Override
    public void onBindViewHolder(AbsViewHolder.RecyclerViewViewHolder holder, int adapterPosition, List<Object> payloads) {
        super.onBindViewHolder(holder, adapterPosition, payloads);

        if (loadMoreFrom == LOAD_MORE_FROM_BOTTOM) {
            // Example: 10 items with the row shown give a count of 11; loadMorePosition 1 makes
            // the threshold 9, so binding position 9 or 10 requests more.
            if (adapterPosition >= getItemCount() - (loadMorePosition + 1)) {
                loadMoreData();
            }
        } else {
            // Top mode requests while any of the first loadMorePosition + 1 rows is bound, so the
            // default of 1 covers positions 0 and 1.
            if (adapterPosition <= loadMorePosition) {
                loadMoreData();
            }
        }
    }

    @Override
    protected T getDataByIndex(int dataListIndex) {
        // Missing or out-of-range indices give null instead of throwing.
        if (dataList != null && dataListIndex >= 0 && dataListIndex < dataList.size()) {
            return dataList.get(dataListIndex);
        } else {
            return null;
        }
    }

    @Override
    public int getAdapterPosByDataIndex(int dataIndex) {
        if (LOAD_MORE_FROM_BOTTOM == loadMoreFrom) {
            return dataIndex;
        } else {
            // With the row shown at the top, data index 0 sits at adapter position 1.
            return showLoading ? dataIndex + 1 : dataIndex;
        }
    }

    @Override
    public int getDataIndexByAdapterPos(int adapterPos) {
        if (LOAD_MORE_FROM_BOTTOM == loadMoreFrom) {
            return adapterPos;
        } else {
            return showLoading ? adapterPos - 1 : adapterPos;
        }
    }

    @Override
    public void deleteItem(int dataListIndex) {
        if (dataListIndex >= 0 && dataListIndex < dataList.size()) {
            int adapterPosition = getAdapterPosByDataIndex(dataListIndex);
            dataList.remove(dataListIndex);

            updateEmptyView();
            if (dataList.size() != 0) {
                // Emptying the list also drops any loading row, so a full refresh is used.
                notifyItemRemoved(adapterPosition);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 是否显示 加载更多
        boolean loadMoreLayoutPosition = isLoadMoreLayoutPosition(position);
        if (loadMoreLayoutPosition) {
            // Returned only for the loading row; every other position gets its type from the
            // superclass.
            return DefaultAbsLoadMoreDisplayItemHelper.class.hashCode();
        }
        return super.getItemViewType(position);
    }


    void loadMoreData() {
        if (!isLoadMoreEnable) {
            return;
        }
        if (loading) {
            return;
        }
        if (loadMoreListener != null) {
            startLoading();
            // The state switch and callback run 100 ms later; loading is already set, so binds
            // during the delay do not queue a second request.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreDisplayItem.switchLoadingState();
                    // An empty list gives the listener null, as with a start-up load before any
                    // data.
                    if (dataList == null || dataList.size() == 0) {
                        loadMoreListener.onLoadMore(null);
                    } else if (loadMoreFrom == LOAD_MORE_FROM_TOP) {
                        loadMoreListener.onLoadMore(dataList.get(0));
                    } else {
                        loadMoreListener.onLoadMore(dataList.get(dataList.size() - 1));
                    }
                }
            }, 100);
        }
    }

    public void doneLoadByFailed(int failedState) {
        stopLoading();
        loadMoreDisplayItem.switchFailedState(failedState);
    }

    public void doneLoadBySuccess(List<T> data) {
        // Hiding the row before adding keeps addList's positions equal to data indices, so a
        // top-mode page goes in at adapter position 0; the row is then announced again at its
        // edge.
        stopLoading();
        hideLoading();
        addList(data);
        showLoading();
    }

    private void stopLoading() {
        if (loading) {
            loading = false;
        }
    }

    private void showLoading() {
        if (!showLoading) {
            showLoading = true;
            // With no data the count stays 0, so nothing is notified.
            if (dataListIsEmpty()) {
                return;
            }
            if (loadMoreFrom == LOAD_MORE_FROM_BOTTOM) {
                // The flag is already set, so getItemCount() - 1 equals the data size, which is
                // the new row's position.
                notifyItemRangeInserted(getItemCount() - 1, 1);
            } else {
                notifyItemRangeInserted(0, 1);
            }
        }
    }

    private void hideLoading() {
        if (showLoading) {
            showLoading = false;
            if (getItemCount() > 0) {
                // the loading item sat after the last data item when loading from the bottom
                if (loadMoreFrom == LOAD_MORE_FROM_BOTTOM) {
                    // With 10 items the row was at position 10; the count is now 10, so position
                    // 10 is removed.
                    notifyItemRangeRemoved(getItemCount(), 1);
                } else {
                    notifyItemRangeRemoved(0, 1);
                }
            }
        }
    }

    private void startLoading() {
        if (!loading) {
            loading = true;
        }
    }

    public void openLoadMore() {
        if (!isLoadMoreEnable) {
            isLoadMoreEnable = true;
            // A full refresh rebinds visible rows, which can trigger a request again.
            notifyDataSetChanged();
        }
    }

    private void closeLoadMore() {
        if (isLoadMoreEnable) {
            isLoadMoreEnable = false;
        }
    }

    public void doneLoadByFinishLoadAll(List<T> data) {
        stopLoading();
        // The row stays hidden after this, and closing load more stops loadMoreData from calling
        // the listener again until openLoadMore.
        hideLoading();
        addList(data);
        closeLoadMore();
    }

    @Override
    public int getItemCount() {
        // An empty list counts as 0 rows even when showLoading is set.
        return dataList == null || dataList.size() == 0 ? 0 : dataList.size() + (showLoading ? 1 : 0);
    }

    private boolean dataListIsEmpty() {
        return dataList == null || dataList.size() == 0;
    }

    public void setLoadMoreFrom(int loadMoreFrom) {
        this.loadMoreFrom = loadMoreFrom;
    }

    public interface LoadMoreListener<T> {
        /**
         * 加载更多的回调
         */
        void onLoadMore(T data);
    }

}
