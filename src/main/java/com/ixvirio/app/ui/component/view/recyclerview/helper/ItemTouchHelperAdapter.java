package com.ixvirio.app.ui.component.view.recyclerview.helper;

/**
 * {@link androidx.recyclerview.widget.ItemTouchHelper.Callback} and the {@link androidx.recyclerview.widget.RecyclerView.Adapter} you will implement this interface to inform it of swipes
 * (removals) and moves. Your {@link androidx.recyclerview.widget.RecyclerView.Adapter} is responsible for responding to these changes by
 * manipulating its dataset appropriately.
 * It is possible to fire many changes onItemDismiss for a single interaction. For example, if you are using
 * {@link androidx.recyclerview.widget.GridLayoutManager} and the user swipes an item far enough to trigger a dismissal, many
 * views may be collapsing at the same time, so this method will be called for each one of them.
 * The same is true for {@link #onItemMove(int, int)}, if the
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter} happens to have multiple types, you might see many independent
 * move events depending on your Adapter's implementation.
 */
public interface ItemTouchHelperAdapter {
    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every
     * time an item is shifted, and <strong>not</strong> at the end of a "drop" event.
     * i.e. not called when the user <em>lets go</em> of the dragged item, but <em>only</em> when the dragged item enters the new position of anther item.
     * @param fromPosition The start position of the moved item.
     * @param toPosition Then resolved position of the moved item.
     * @return True if the item was moved to the new adapter position.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item has been dismissed via a swipe.
     * @param position The position of the item dismissed.
     */
    void onItemDismiss(int position);
}
