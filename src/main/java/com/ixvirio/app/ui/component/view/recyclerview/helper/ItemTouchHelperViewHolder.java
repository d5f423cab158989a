package com.ixvirio.app.ui.component.view.recyclerview.helper;

/**
 *  {@link androidx.recyclerview.widget.ItemTouchHelper.Callback} and the {@link androidx.recyclerview.widget.RecyclerView.ViewHolder} you will implement implements this interface to change the
 *  {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}'s/{@link android.view.View}'s appearance when a drag/swipe starts.
 *  {@link #onItemSelected()} is called when ItemTouchHelper selects an item.
 *  {@link #onItemClear()} is called when ItemTouchHelper finishes all drag/swipe events.
 *  You can change the appearance of the {@link android.view.View} in these methods.
 */
public interface ItemTouchHelperViewHolder {
    /**
     * Called when the {@link androidx.recyclerview.widget.ItemTouchHelper} first registers an
     * item as being moved or swiped.
     */
    void onItemSelected();

    /**
     * Called when the {@link androidx.recyclerview.widget.ItemTouchHelper} has
     * completed the move or swipe.
     */
    void onItemClear();
}
