/*
 * Data holder for one row that binds itself into a controller of type T; AbsRecyclerViewAdapter
 * reads T from the subclass's generic superclass to pick the row's view type.
 */
package com.ixvirio.recycleradapter;

import android.content.Context;

public abstract class DisplayItem<T extends AbsViewHolderCtrl, Data> {
    protected Data displayData;

    public void setDisplayData(Data displayData) {
        this.displayData = displayData;
    }

    public Data getDisplayData() {
        return displayData;
    }

    public abstract void onShow(Context ctx, T viewHolder, int dataItemPosition, AbsRecyclerViewAdapter adapter);
}
