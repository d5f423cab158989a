/*
 * Base adapter that keeps a list of display items and derives each row's view type from the item's
 * class. getItemViewType reads the controller class from the item's generic superclass, caches it
 * per item class and returns its index in a list of controller classes. onCreateViewHolder turns
 * that index back into a new controller instance, and onBindViewHolder hands the controller to the
 * item's onShow. Subclasses supply the list edits and the mapping between adapter positions and
 * item positions. updateEmptyView and setEmptyView share isShowEmpty, so an empty view attached
 * later still gets the current state.
 */
package com.ixvirio.recycleradapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsRecyclerViewAdapter<T extends DisplayItem> extends RecyclerView.Adapter<AbsViewHolderCtrl.InnerRecyclerViewViewHolder> {
    /**
     * Protected and not final, so subclasses may replace it; updateEmptyView treats null the same
     * as an empty list.
     */
    protected List<DisplayItem> displayItemList = new ArrayList<>();
    /**
     * Cache from item class to controller class, filled lazily by getViewHolderCtrlByDisplayItem.
     */
    private final Map<Class<? extends DisplayItem>, Class<? extends AbsViewHolderCtrl>> displayAndViewHolderMap = new HashMap<>();
    /**
     * A controller's index in this list is its view type. Entries are only appended, so an index
     * handed out earlier stays valid for the adapter's life.
     */
    private final List<Class<? extends AbsViewHolderCtrl>> viewHolderControllerList = new ArrayList<>();
    protected final Activity activity;
    /**
     * Last state computed by updateEmptyView, kept so setEmptyView can apply it to a view set
     * later; false until the first update.
     */
    private boolean isShowEmpty;
    protected RecyclerView recyclerView;
    private View emptyView;

    public Activity getActivity() {
        return activity;
    }

    public List<DisplayItem> getDisplayItemList() {
        return displayItemList;
    }

    protected AbsRecyclerViewAdapter(Activity activity) {
        this.activity = activity;
    }

    protected AbsRecyclerViewAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * Copies the given items into the adapter's own list; ArrayList.addAll throws
     * NullPointerException on a null argument.
     */
    protected AbsRecyclerViewAdapter(Activity activity, List<T> displayItemArray) {
        this.displayItemList.addAll(displayItemArray);
        this.activity = activity;
    }

    public abstract void setList(List<T> displayItems);

    public abstract void addList(List<T> displayItems);

    public abstract void addList(List<T> dataLis, int startIndex);

    public abstract void addItem(int index, T displayItem);

    public abstract void deleteItem(int index);

    protected abstract DisplayItem getDisplayItem(int index);

    /**
     * 计算每个位置对应的Item的真实位置
     */
    public abstract int getDisItemPosition(int position);

    /**
     * 计算每个Item对应的Adapter位置
     */
    public abstract int getAdapterPosition(int position);

    /**
     * Shows the empty view when the list is null or has no items and hides it otherwise, so it
     * should run after every list change.
     */
    public void updateEmptyView() {
        if (displayItemList == null || displayItemList.size() == 0) {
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
    public AbsViewHolderCtrl.InnerRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // viewType is an index assigned by getItemViewType, so that call must already have run
            // for this type. The controller class needs an accessible no-arg constructor.
            return viewHolderControllerList.get(viewType).newInstance().inflate(activity, parent);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        throw new IllegalStateException("Cannot create view holder controller for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(AbsViewHolderCtrl.InnerRecyclerViewViewHolder holder, int position) {
        // The adapter position picks the item, while onShow receives the position mapped by
        // getDisItemPosition.
        getDisplayItem(position).onShow(activity, holder.recycleViewHolderController, getDisItemPosition(position), AbsRecyclerViewAdapter.this);
    }

    @Override
    public int getItemViewType(int position) {
        // Resolving the controller here also registers it in viewHolderControllerList, which is
        // what makes the returned index valid for onCreateViewHolder.
        Class<? extends AbsViewHolderCtrl> viewHolderCtrl = getViewHolderCtrlByDisplayItem(getDisplayItem(position));
        return viewHolderControllerList.indexOf(viewHolderCtrl);
    }

    private Class<? extends AbsViewHolderCtrl> getViewHolderCtrlByDisplayItem(DisplayItem<? extends AbsViewHolderCtrl, ?> displayItem) {
        Class<? extends AbsViewHolderCtrl> viewHolderCtrl = displayAndViewHolderMap.get(displayItem.getClass());
        if (viewHolderCtrl != null) {
            return viewHolderCtrl;
        }
        // On a cache miss only the direct superclass is read, and the first type argument that is
        // a concrete Class decides. Type variables such as S are skipped. If that argument is an
        // AbsViewHolderCtrl subclass it is cached and registered; otherwise the result stays null
        // and getItemViewType returns -1. For class Foo extends DisplayItem<TextCtrl, String>,
        // TextCtrl is the first Class argument and wins.
        Type superClass = displayItem.getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            Type[] classArray = ((ParameterizedType) superClass).getActualTypeArguments();
            for (Type type : classArray) {
                if (type instanceof Class) { // 因为支持泛型继承 class BBB<S> extends AAA<S, TextController>
                    if (AbsViewHolderCtrl.class.isAssignableFrom((Class<?>) type)) {
                        viewHolderCtrl = (Class<? extends AbsViewHolderCtrl>) type;
                        displayAndViewHolderMap.put(displayItem.getClass(), viewHolderCtrl);
                        if (!viewHolderControllerList.contains(viewHolderCtrl)) {
                            viewHolderControllerList.add(viewHolderCtrl);
                        }
                    }
                    break;
                }
            }
        }
        return viewHolderCtrl;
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
}
