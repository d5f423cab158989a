/*
 * ItemTouchHelper calls these hooks during a long-press drag. onSelectedChanged marks the drag as
 * started, onChildDraw checks on each frame whether the dragged cell has reached the delete area,
 * and clearView ends the drag, deleting the item if it was last over that area. The dragging and
 * overDelete flags link those three calls, and the DragListener hears of the start, each area
 * change and the finish.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-sort for the picture grid of a new post. A picture that is dropped over the delete
 * area is removed from the adapter; the add cell can't be dragged and nothing can be dropped on it.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public interface DragListener {
        void onDragStart();

        void onDragFinish(boolean isDeleteItem);

        void onDragAreaChange(boolean isDelete, boolean isAnIn);
    }

    /**
     * The adapter supplies TYPE_EMPTY for the add cell and receives every move and deletion.
     */
    private final RvAddPhotoAdapter adapter;
    private final View deleteArea;
    private DragListener dragListener;
    /**
     * overDelete holds the last area state reported to the listener, so a change is reported only
     * when it flips.
     */
    private boolean overDelete;
    /**
     * dragging is set at drag start and cleared in clearView, so finish handling runs at most once
     * per started drag.
     */
    private boolean dragging;

    public SimpleItemTouchHelperCallback(RvAddPhotoAdapter adapter, View deleteArea) {
        this.adapter = adapter;
        this.deleteArea = deleteArea;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero flags keep the add cell still. Every other cell may be dragged in all four
        // directions, and swiping stays off.
        if (viewHolder.getItemViewType() == adapter.TYPE_EMPTY) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Refusing the add cell as a drop target keeps it where it is.
        if (target.getItemViewType() == adapter.TYPE_EMPTY) {
            return false;
        }
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // A null holder or any other state means the selection ended, which clearView handles
        // instead.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragging = true;
            overDelete = false;
            if (dragListener != null) {
                dragListener.onDragStart();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Only an active drag is checked. The settle animation after release (isCurrentlyActive
        // false) leaves overDelete as it was when the finger lifted.
        if (deleteArea == null || actionState != ItemTouchHelper.ACTION_STATE_DRAG || !isCurrentlyActive) {
            return;
        }
        int[] itemLoc = new int[2];
        viewHolder.itemView.getLocationOnScreen(itemLoc);
        int[] areaLoc = new int[2];
        deleteArea.getLocationOnScreen(areaLoc);
        Rect area = new Rect(areaLoc[0], areaLoc[1], areaLoc[0] + deleteArea.getWidth(), areaLoc[1] + deleteArea.getHeight());
        // Only the vertical test decides: the item's bottom edge on screen against the area's top.
        // E.g. an item top of 1500 and height of 200 give a bottom of 1700, which counts as over
        // an area whose top is 1650; an area of height 0 never counts.
        boolean over = deleteArea.getHeight() > 0 && itemLoc[1] + viewHolder.itemView.getHeight() >= area.top;
        if (over != overDelete) {
            overDelete = over;
            if (dragListener != null) {
                // This fires only on a change. The first argument receives the negation of over,
                // and the second is always false.
                dragListener.onDragAreaChange(!over, false);
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (!dragging) {
            return;
        }
        dragging = false;
        // The state is read and reset before the adapter call, so the next drag starts from false
        // whatever removal does.
        boolean delete = overDelete;
        overDelete = false;
        if (delete) {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
            // The position is read at drop time, after any onMove swaps, so the picture removed is
            // the one that was dragged.
            adapter.removeItemFromDrag(viewHolder.getAdapterPosition());
            viewHolder.itemView.setVisibility(View.VISIBLE);
        }
        if (dragListener != null) {
            // The listener hears the outcome after any removal, with true only when the item was
            // dropped over the area.
            dragListener.onDragFinish(delete);
        }
    }
}
