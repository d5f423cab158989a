/*
 * Caches each view of a row by id after its first lookup, so later binds skip findViewById.
 * setText builds on that lookup and returns the holder for chaining.
 */
package com.ixvirio.app.widget.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a {@link BaseRecyclerAdapter} row; finds the row's views by id once.
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, which is indistinguishable from a miss, so it
        // is tried again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type throws ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public BaseRecyclerHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        // An id not found in the row leaves textView null, and this call throws.
        textView.setText(text);
        return this;
    }
}
