/*
 * Base class for a row view holder that owns its inflated view and wraps itself in a
 * RecyclerView.ViewHolder. onCreateViewHolder inflates the layout, lets the subclass find its
 * views and creates the RecyclerViewViewHolder that links back to this object. Through that link
 * the adapter can reach the subclass from the holder RecyclerView passes in. The position and
 * recycling methods delegate to the wrapper, and the adapter attaches a DisplayItemHelper after
 * creation.
 */
package com.ixvirio.recycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsViewHolder {
    public View itemView;
    private Context context;
    private DisplayItemHelper displayItemHelper;
    /**
     * Null until onCreateViewHolder runs, so every delegating method below throws
     * NullPointerException before that.
     */
    private RecyclerViewViewHolder recyclerViewViewHolder;

    public int getLayoutPosition() {
        return recyclerViewViewHolder.getLayoutPosition();
    }

    public int getAdapterPosition() {
        return recyclerViewViewHolder.getAdapterPosition();
    }

    public int getOldPosition() {
        return recyclerViewViewHolder.getOldPosition();
    }

    public long getItemId() {
        return recyclerViewViewHolder.getItemId();
    }

    public int getItemViewType() {
        return recyclerViewViewHolder.getItemViewType();
    }


    public void setIsRecyclable(boolean recyclable) {
        recyclerViewViewHolder.setIsRecyclable(recyclable);
    }

    public boolean isRecyclable() {
        return recyclerViewViewHolder.isRecyclable();
    }

    protected abstract void initView(View itemView);

    protected abstract int getLayoutId();

    public View getItemView() {
        return itemView;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Final, so the order stays fixed: context and itemView are set before initView runs, and the
     * wrapper is created only after it. initView can therefore use getContext but not the position
     * methods. The layout is inflated with attachToRoot false because RecyclerView adds the item
     * view itself.
     */
    public final RecyclerViewViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        this.context = context;
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(), viewGroup, false);
        this.itemView = itemView;
        initView(itemView);
        recyclerViewViewHolder = new RecyclerViewViewHolder(itemView, this);
        return recyclerViewViewHolder;
    }

    public static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
        /**
         * Back reference the adapter uses to reach the subclass and its helper.
         */
        public AbsViewHolder absViewHolder;

        public RecyclerViewViewHolder(@NonNull View itemView, AbsViewHolder absViewHolder) {
            super(itemView);
            this.absViewHolder = absViewHolder;
        }
    }

    @Nullable
    public DisplayItemHelper getDisplayItemHelper() {
        return displayItemHelper;
    }

    public void setDisplayItemHelper(@Nullable DisplayItemHelper displayItemHelper) {
        this.displayItemHelper = displayItemHelper;
    }
}
