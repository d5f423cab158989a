/*
 * Keeps the items in the inherited dataList and treats each adapter position as the same number as
 * its data index, so no header or footer offset applies. setList, addList, addItem and deleteItem
 * each change the list first. They then call updateEmptyView and send the matching RecyclerView
 * notification. addItem and deleteItem also call the optional OnItemChangedListener before they
 * change the list.
 */
package com.ixvirio.recycleradapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用型Item更新Adapter
 *
 * @param <T>
 */
public class GenericRegisterRecyclerViewAdapter<T> extends AbsRegisterRecyclerViewAdapter<T> {

    /**
     * Item change listener
     */
    public interface OnItemChangedListener<T> {
        void onDelete(int position, T data);

        void onAddItem(int position, T data);
    }

    /**
     * Stays null until setOnItemChangedListener is called; while null, add and delete run without
     * any callback.
     */
    private OnItemChangedListener<T> onItemChangedListener = null;

    /**
     * Constructor
     *
     * @param context
     * @param itemTypeManager
     * @param recyclerView
     */
    public GenericRegisterRecyclerViewAdapter(Activity context, ItemTypeManager<T> itemTypeManager,
                                              RecyclerView recyclerView) {
        super(context, itemTypeManager, recyclerView);
    }

    /**
     * Constructor
     *
     * @param context
     * @param itemTypeManager
     * @param recyclerView
     * @param list
     */
    public GenericRegisterRecyclerViewAdapter(Activity context, ItemTypeManager<T> itemTypeManager,
                                              RecyclerView recyclerView, List<T> list) {
        super(context, itemTypeManager, recyclerView, list);
    }

    /**
     * Set item change listener
     *
     * @param onItemChangedListener
     */
    public void setOnItemChangedListener(OnItemChangedListener<T> onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    /**
     * 根据位置获取数据data
     *
     */
    @Override
    protected T getDataByIndex(int index) {
        // Returns null while no list exists; an index outside the list throws from List.get.
        if (dataList != null) {
            return dataList.get(index);
        }
        return null;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    @Override
    public void setList(List<T> list) {
        // Read before clearing, so a change from empty to filled animates as an insertion; for
        // example 0 to 3 items gives notifyItemRangeInserted(0, 3), while any other case,
        // including an empty new list, takes a full refresh.
        int oldCount = getItemCount();
        if (dataList != null) {
            dataList.clear();
        } else {
            dataList = new ArrayList<>();
        }
        // Copies the elements, so later changes to the caller's list do not reach the adapter.
        if (list != null && list.size() != 0) {
            dataList.addAll(list);
        }
        updateEmptyView();
        if (oldCount == 0 && dataList.size() != 0) {
            notifyItemRangeInserted(0, getItemCount());
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * 添加数据
     *
     * @param list
     */
    @Override
    public void addList(List<T> list) {
        // Appends by using the current size as the insertion index.
        addList(list, dataList.size());
    }

    /**
     * 在指定位置添加数据
     *
     * @param list
     */
    @Override
    public void addList(List<T> list, int atIndex) {
        if (list != null && list.size() != 0) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            // Taken before the insert; with the identity mapping it equals atIndex.
            int adapterPosition = getAdapterPosByDataIndex(atIndex);
            dataList.addAll(atIndex, list);
            updateEmptyView();
            notifyItemRangeInserted(adapterPosition, list.size());
            // Rebinds every row from the insertion point to the end so their positions stay
            // current; inserting 2 items at index 1 into 5 gives inserted(1, 2) and changed(1, 6).
            notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
        }
    }

    /**
     * 在指定位置添加数据
     *
     * @param index
     * @param newData
     * @param useEventHelper
     */
    @Override
    public void addItem(int index, T newData, boolean useEventHelper) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        int adapterPosition = getAdapterPosByDataIndex(index);
        // An index equal to the size appends; any other out-of-range index is ignored without
        // calling the listener, though an empty list may already have been created above.
        if (index <= dataList.size() && index >= 0) {
            if (onItemChangedListener != null) {
                // Runs before the list changes and receives the adapter position.
                onItemChangedListener.onAddItem(adapterPosition, newData);
            }
            dataList.add(index, newData);
            updateEmptyView();

            notifyItemInserted(adapterPosition);
            notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
        }
    }

    /**
     * 删除指定位置的数据
     *
     * @param atIndex
     */
    @Override
    public void deleteItem(int atIndex) {
        if (atIndex >= 0 && atIndex < dataList.size()) {

            // Read before removal so the listener gets the element being deleted, together with
            // its data index.
            T data = dataList.get(atIndex);

            if (onItemChangedListener != null) {
                onItemChangedListener.onDelete(atIndex, data);
            }
            int adapterPosition = getAdapterPosByDataIndex(atIndex);
            dataList.remove(atIndex);
            updateEmptyView();
            // Removing the last remaining item triggers a full refresh instead of a removal
            // animation.
            if (dataList.size() != 0) {
                notifyItemRemoved(adapterPosition);
                notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
            } else {
                notifyDataSetChanged();
            }
        }
    }


    /**
     * 获取显示的总数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 根据当前数据集的位置获取AdapterView的位置
     *
     * @param dataIndex
     * @return
     */
    @Override
    public int getAdapterPosByDataIndex(int dataIndex) {
        // Applies no offset, and the position arithmetic in the add and delete notifications
        // relies on this.
        return dataIndex;
    }

    /**
     * 将Adapter中的位置与数据列表的位置相转换
     *
     * @param adapterPos
     * @return
     */
    @Override
    public int getDataIndexByAdapterPos(int adapterPos) {
        return adapterPos;
    }

}
