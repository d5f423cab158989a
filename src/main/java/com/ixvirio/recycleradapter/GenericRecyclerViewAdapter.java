/*
 * Concrete adapter over a list of display items in which adapter positions and item positions are
 * the same. setList replaces the contents with a full refresh. addList, addItem and deleteItem
 * edit the list in place, update the empty view, then send the matching insert or remove notice
 * plus a change notice for every row from the edit point to the end, since each later row's
 * position shifts. View types and holder creation repeat the base class's reflective controller
 * lookup, using this class's own cache and controller list and the Activity as context. An
 * optional listener is told about single-item adds and deletes.
 */
package com.ixvirio.recycleradapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericRecyclerViewAdapter<T extends DisplayItem> extends AbsRecyclerViewAdapter<T> {
    /**
     * Separate from the base class's private cache; the view types returned here index this
     * class's own controller list.
     */
    private final Map<Class<? extends DisplayItem>, Class<? extends AbsViewHolderCtrl>> displayAndViewHolderMap = new HashMap<>();
    private final List<Class<? extends AbsViewHolderCtrl>> viewHolderControllerList = new ArrayList<>();
    private final Context context;
    private boolean isShowEmpty;
    private View emptyView;

    protected GenericRecyclerViewAdapter(Activity activity) {
        super(activity);
        this.context = activity;
    }

    protected GenericRecyclerViewAdapter(Activity activity, List<T> displayItemArray) {
        super(activity, displayItemArray);
        this.context = activity;
    }

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    @Override
    protected DisplayItem getDisplayItem(int dataItemPosition) {
        // A null list yields null, but getItemCount then reports 0, so RecyclerView asks for no
        // item.
        return displayItemList != null ? displayItemList.get(dataItemPosition) : null;
    }

    /**
     * Clears in place when a list exists, so the reference returned by getDisplayItemList stays
     * current; a null or empty argument leaves the adapter empty.
     */
    public void setList(List<T> displayItems) {
        if (displayItemList != null) {
            displayItemList.clear();
        } else {
            displayItemList = new ArrayList<>();
        }
        if (displayItems != null && displayItems.size() != 0) {
            displayItemList.addAll(displayItems);
        }
        updateEmptyView();
        notifyDataSetChanged();
    }


    public void addList(List<T> displayItems) {
        // Appends after the last item.
        addList(displayItems, displayItemList.size());
    }

    public void addList(List<T> dataList, int startIndex) {
        if (dataList != null && dataList.size() != 0) {
            if (displayItemList == null) {
                displayItemList = new ArrayList<>();
            }
            // The adapter position is computed from the old list, before inserting. Example: with
            // 5 items and 2 added at index 3, the insert notice covers positions 3 and 4, and the
            // change notice covers 4 rows from 3, because getItemCount is then 7.
            int adapterPositonStart = getAdapterPosition(startIndex);
            // An index below 0 or above the size makes List.addAll throw
            // IndexOutOfBoundsException.
            displayItemList.addAll(startIndex, dataList);
            updateEmptyView();
            notifyItemRangeInserted(adapterPositonStart, dataList.size());
            notifyItemRangeChanged(adapterPositonStart, getItemCount() - adapterPositonStart);
        }
    }

    public void addItem(int index, T displayItem) {
        if (displayItemList == null) {
            displayItemList = new ArrayList<>();
        }
        int adapterPosition = getAdapterPosition(index);
        // An index outside 0..size is ignored without any notice. The listener is told before the
        // list changes, and receives the adapter position.
        if (index <= displayItemList.size() && index >= 0) {
            if (onItemChangedListener != null) {
                onItemChangedListener.onAddItem(adapterPosition, displayItem);
            }
            displayItemList.add(index, displayItem);
            updateEmptyView();
            notifyItemInserted(adapterPosition);
            // Rebinds the new row and every row after it, so onShow sees their shifted positions.
            notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
        }
    }

    public void deleteItem(int index) {
        // Out-of-range indexes are ignored. The listener receives the item index and the item
        // before removal.
        if (index >= 0 && index < displayItemList.size()) {
            DisplayItem displayItem = displayItemList.get(index);
            if (onItemChangedListener != null) {
                onItemChangedListener.onDelete(index, displayItem);
            }
            // Read before removing, from the old list.
            int adapterPosition = getAdapterPosition(index);
            displayItemList.remove(index);
            updateEmptyView();
            // When the last item goes, a full refresh replaces the remove notice. Example: with 4
            // items, deleting index 1 sends a remove at 1 and a change of 2 rows from 1.
            if (displayItemList.size() != 0) {
                notifyItemRemoved(adapterPosition);
                notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public interface OnItemChangedListener {
        void onAddItem(int pos, DisplayItem item);

        void onDelete(int pos, DisplayItem item);
    }

    /**
     * Null by default; every use checks for null, so a listener is optional.
     */
    private OnItemChangedListener onItemChangedListener = null;

    @NonNull
    @Override
    public AbsViewHolderCtrl.InnerRecyclerViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // The view type indexes viewHolderControllerList, which getItemViewType fills; the
            // controller needs an accessible no-arg constructor.
            return viewHolderControllerList.get(viewType).newInstance().inflate(context, parent);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        throw new IllegalStateException("Cannot create view holder controller for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AbsViewHolderCtrl.InnerRecyclerViewViewHolder holder, int position) {
        // Unlike the base class, this passes the adapter position itself to onShow, which matches
        // the identity mapping here.
        getDisplayItem(position).onShow(context, holder.recycleViewHolderController, position, GenericRecyclerViewAdapter.this);
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends AbsViewHolderCtrl> viewHolderCtrl = getViewHolderCtrlByDisplayItem(getDisplayItem(position));
        // Returns -1 when the item's class names no controller.
        return viewHolderControllerList.indexOf(viewHolderCtrl);
    }

    private Class<? extends AbsViewHolderCtrl> getViewHolderCtrlByDisplayItem(DisplayItem<? extends AbsViewHolderCtrl, ?> displayItem) {
        Class<? extends AbsViewHolderCtrl> viewHolderCtrl = displayAndViewHolderMap.get(displayItem.getClass());
        if (viewHolderCtrl != null) {
            return viewHolderCtrl;
        }
        // As in AbsRecyclerViewAdapter, the controller is read from the item class's generic
        // superclass, DisplayItem or a subclass of it. No match gives null, and indexOf then yields
        // view type -1.
        Type superClass = displayItem.getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            Type[] classArray = ((ParameterizedType) superClass).getActualTypeArguments();
            for (Type type : classArray) {
                if (type instanceof Class) {
                    if (AbsViewHolderCtrl.class.isAssignableFrom((Class<?>) type)) {
                        viewHolderCtrl = (Class<? extends AbsViewHolderCtrl>) type;
                        displayAndViewHolderMap.put(displayItem.getClass(), viewHolderCtrl);
                        if (!viewHolderControllerList.contains(viewHolderCtrl)) {
                            viewHolderControllerList.add(viewHolderCtrl);
                        }
                    }
                    // Stops at the first argument that is a concrete Class, whether or not it is a
                    // controller.
                    break;
                }
            }
        }
        return viewHolderCtrl;
    }


    /**
     * 返回所有item的个数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return displayItemList == null ? 0 : displayItemList.size();
    }

    /**
     * Identity mapping. addList, addItem and deleteItem derive every notified position from it, so
     * an override shifts all of them.
     */
    public int getAdapterPosition(int position) {
        return position;
    }

    public int getDisItemPosition(int adapterPosition) {
        return adapterPosition;
    }
}
