/*
 * Base adapter for plain data objects whose view types come from an ItemTypeManager.
 * getItemViewType maps an adapter position to a data index, fetches that data and asks the manager
 * for its type. onCreateViewHolder uses the type to instantiate the registered AbsViewHolder class
 * and attach its DisplayItemHelper. Bind, attach and detach events are then forwarded to that
 * helper. Subclasses provide the list edits and the position mapping in both directions, and the
 * empty view follows the same isShowEmpty handshake between updateEmptyView and setEmptyView.
 */
package com.ixvirio.recycleradapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsRegisterRecyclerViewAdapter<T> extends RecyclerView.Adapter<AbsViewHolder.RecyclerViewViewHolder> {
    protected List<T> dataList = new ArrayList<>();
    protected ItemTypeManager<T> itemTypeManager;
    protected final Activity activity;
    private boolean isShowEmpty;
    protected final RecyclerView recyclerView;
    private View emptyView;

    public Activity getActivity() {
        return activity;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public AbsRegisterRecyclerViewAdapter(Activity activity, ItemTypeManager<T> itemTypeManager, RecyclerView recyclerView) {
        this(activity, itemTypeManager, recyclerView, null);
    }

    /**
     * A null list starts the adapter empty; otherwise the items are copied into the adapter's own
     * list.
     */
    public AbsRegisterRecyclerViewAdapter(Activity activity, ItemTypeManager<T> itemTypeManager, RecyclerView recyclerView, List<T> recyclerViewData) {
        if (recyclerViewData != null) {
            dataList.addAll(recyclerViewData);
        }
        this.activity = activity;
        this.itemTypeManager = itemTypeManager;
        this.recyclerView = recyclerView;
    }

    public abstract void setList(List<T> displayItems);

    public abstract void addList(List<T> displayItems);

    public abstract void addList(List<T> dataLis, int startIndex);

    public abstract void addItem(int index, T t, boolean refresh);

    public abstract void deleteItem(int index);

    protected abstract T getDataByIndex(int index);

    /**
     * 计算每个位置对应的Item的真实位置
     *
     * @param adapterPosition 位置
     */
    public abstract int getDataIndexByAdapterPos(int adapterPosition);

    /**
     * 计算每个Item对应的Adapter位置
     */
    public abstract int getAdapterPosByDataIndex(int dataIndex);

    /**
     * Null or empty data shows the empty view, and the state is remembered for a view passed to
     * setEmptyView later.
     */
    public void updateEmptyView() {
        if (dataList == null || dataList.size() == 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            isShowEmpty = true;
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            isShowEmpty = false;
        }
    }

    @Override
    public AbsViewHolder.RecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsViewHolder.RecyclerViewViewHolder recyclerViewViewHolder = null;
        try {
            // viewType is a key into the manager's sparse arrays. The registered holder class
            // needs an accessible no-arg constructor.
            AbsViewHolder absViewHolder = itemTypeManager.getViewHolderClassSparseArray().get(viewType).newInstance();
            recyclerViewViewHolder = absViewHolder.onCreateViewHolder(activity, parent);
            // The helper is attached only after inflation, so initView cannot reach it. Later bind
            // and lifecycle callbacks read it from the holder.
            absViewHolder.setDisplayItemHelper(itemTypeManager.getDisplayHelperSparseArray().get(viewType));
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reflection failures are only printed above, so this check turns them into an exception
        // instead of returning null to RecyclerView.
        if (recyclerViewViewHolder == null) {
            throw new IllegalStateException("Cannot create view holder for view type " + viewType);
        }
        return recyclerViewViewHolder;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, whose default would
     * delegate here; all binding happens in that overload.
     */
    @Override
    public void onBindViewHolder(@NonNull AbsViewHolder.RecyclerViewViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(AbsViewHolder.RecyclerViewViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The adapter position is mapped to a data index twice, once to fetch the data and once
        // for the position given to the helper. An empty payload list asks for a full bind.
        holder.absViewHolder.getDisplayItemHelper().onBindViewHolder(activity, holder.absViewHolder, getDataByIndex(getDataIndexByAdapterPos(position)), getDataIndexByAdapterPos(position), AbsRegisterRecyclerViewAdapter.this, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type is the key onCreateViewHolder later uses in the manager's two sparse
        // arrays.
        return itemTypeManager.getTypeByData(getDataByIndex(getDataIndexByAdapterPos(position)));
    }

    /**
     * A null argument is ignored and keeps any earlier empty view; otherwise the view gets the
     * visibility last computed by updateEmptyView.
     */
    public void setEmptyView(View emptyView) {
        if (emptyView != null) {
            this.emptyView = emptyView;
            if (isShowEmpty) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull AbsViewHolder.RecyclerViewViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Forwards the attach event to the helper set in onCreateViewHolder, after RecyclerView's
        // own handling.
        holder.absViewHolder.getDisplayItemHelper().onViewAttachedToWindow(holder.absViewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull AbsViewHolder.RecyclerViewViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detach is forwarded the same way, after the superclass call.
        holder.absViewHolder.getDisplayItemHelper().onViewDetachedFromWindow(holder.absViewHolder);
    }

    @Override
    public void onViewRecycled(@NonNull AbsViewHolder.RecyclerViewViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
