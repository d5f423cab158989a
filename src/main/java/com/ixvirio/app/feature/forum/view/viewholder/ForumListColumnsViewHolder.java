/*
 * Shows a list of column entries as a nested grid inside one outer list row. render picks a span
 * count from the list size, rebuilds the grid layout manager and divider decoration only when that
 * count changes, sets the row height to fit the grid, then hands the list to the inner adapter.
 * The inner adapter builds each cell through ForumViewHolderFactory and routes cell clicks back to
 * this holder's own onClick, so a listener set on this holder receives clicks on any cell, with
 * the cell's model in that cell's id_key_1 tag.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataColumnModel;
import com.ixvirio.app.feature.forum.model.ForumDataColumnsModel;
import com.ixvirio.app.feature.forum.view.decoration.ForumColumnsDividerDecoration;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;

public class ForumListColumnsViewHolder extends ForumListItemBaseViewHolder {

    /**
     * The row view itself is the grid; the constructor casts itemView, so the layout for this
     * holder must be a RecyclerView.
     */
    private final RecyclerView mRecyclerView;
    private final ColumsAdapter mAdapter;
    /**
     * Height of one grid row in pixels, 48dp converted once for the device.
     */
    private final int mItemHeight;
    /**
     * Current span count, 3 until render sees a list that needs another; the layout manager and
     * the divider decoration are built with this value and replaced together.
     */
    private int mItemCount = 3;

    private ForumColumnsDividerDecoration mDividerDecoration;

    public ForumListColumnsViewHolder(View itemView) {
        super(itemView);
        mRecyclerView  = (RecyclerView) itemView;
        mAdapter       = new ColumsAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), mItemCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Kept in a field so render can remove exactly this instance before adding one built for a
        // new span count.
        mDividerDecoration = new ForumColumnsDividerDecoration(itemView.getContext(), mItemCount);

        mRecyclerView.addItemDecoration(mDividerDecoration);
        mRecyclerView.setAdapter(mAdapter);

        mItemHeight = ScreenUtils.dip2px(itemView.getContext(), 48);
    }

    @Override
    public void render(ForumDataBaseModel model, boolean autoLoad) {
        super.render(model, autoLoad);
        if (model != null && model instanceof ForumDataColumnsModel) {
            ForumDataColumnsModel columnsModel = (ForumDataColumnsModel)model;
            if (columnsModel.getList() == null || columnsModel.getList().isEmpty()) {
                initHeight(null);
            } else {
                int newCount = createItemCount(columnsModel.getList());
                // Replacing the layout manager only on a change avoids rebuilding it on every
                // bind; the decoration is swapped with it so dividers match the new columns.
                if (newCount != mItemCount) {
                    mItemCount = newCount;
                    GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), mItemCount);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    mRecyclerView.setLayoutManager(layoutManager);

                    mRecyclerView.removeItemDecoration(mDividerDecoration);
                    mDividerDecoration = new ForumColumnsDividerDecoration(itemView.getContext(), mItemCount);
                    mRecyclerView.addItemDecoration(mDividerDecoration);
                }
                // Runs after mItemCount is updated because the row count is derived from it.
                initHeight(columnsModel.getList());
                mAdapter.renderList(columnsModel.getList(), autoLoad);
            }

        } else {
            initHeight(null);
        }
    }

    // Two columns for 2 or 4 items, three otherwise.
    private int createItemCount(List<ForumDataColumnModel> list) {
        int size = list.size();
        if (size == 2) {
            return 2;
        } else if (size == 3) {
            return 3;
        } else if (size == 4) {
            return 2;
        }
        return 3;
    }

    /**
     * Sizes the grid to whole rows: size / count, plus one if there is a remainder, times
     * mItemHeight. Example: 5 items in 3 columns give 1 + 1 = 2 rows, 96dp; 4 items in 2 columns
     * give 2 rows. A null or empty list sets height 0, collapsing the row.
     */
    private void initHeight(List<ForumDataColumnModel> list) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mRecyclerView.getLayoutParams();
        if (list == null || list.isEmpty()) {
            layoutParams.height = 0;
            LogUtil.w("list = null or list size = 0");
        } else {
            layoutParams.height = (list.size()/mItemCount + (list.size()%mItemCount>0?1:0)) * mItemHeight;
        }
        mRecyclerView.setLayoutParams(layoutParams);
    }

    private class ColumsAdapter extends RecyclerView.Adapter<ForumListItemBaseViewHolder> implements View.OnClickListener {

        private List<ForumDataColumnModel> mList = null;
        private boolean mAutoLoad = true;

        /**
         * Skips the rebind when the new list equals the current one, and then the stored autoLoad
         * flag also stays as it was; the caller passes a non-null list.
         */
        public void renderList(List<ForumDataColumnModel> list, boolean autoLoad) {
            if (list.equals(this.mList)) {
                return;
            }
            this.mList = list;
            this.mAutoLoad = autoLoad;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            ForumListColumnsViewHolder.this.onClick(v);
        }

        @Override
        public ForumListItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogUtil.d("viewType = {}",viewType);
            // A holder returned by the factory gets this adapter as its click listener, so taps on
            // its itemView reach the outer holder.
            ForumListItemBaseViewHolder holder = ForumViewHolderFactory.createViewHolder(parent, viewType);
            if (holder != null) {
                holder.setOnClickListener(this);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ForumListItemBaseViewHolder holder, int position) {
            LogUtil.d("position = {} holder = {}", position, holder);
            if (mList != null) {
                ForumDataBaseModel model = mList.get(position);
                LogUtil.d("position = {} type = {}", position, model.getDataType());
                holder.render(model, mAutoLoad);
                holder.itemView.setTag(R.id.id_key_1, model);
            }
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every cell uses the same view type, so the factory is always asked for type 6.
            return 6;
        }
    }
}
