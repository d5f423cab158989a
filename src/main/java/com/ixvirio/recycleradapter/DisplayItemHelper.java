/*
 * Binding logic for one row type, paired with an AbsViewHolder. The adapter calls onBindViewHolder
 * on every bind, and the two window hooks, empty by default, on attach and detach.
 */
package com.ixvirio.recycleradapter;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class DisplayItemHelper<T extends AbsViewHolder, Data> {

    public abstract void onBindViewHolder(Context context, T viewHolder, Data displayData, int dataItemPosition, AbsRegisterRecyclerViewAdapter<T> adapter,@NonNull List<Object> payloads);

    public void onViewAttachedToWindow(T viewHolder) {

    }

    public void onViewDetachedFromWindow(T viewHolder) {

    }
}
