/*
 * Binds a list of items to rows inflated from one layout, and leaves subclasses to fill each row
 * in convert. While attached, a scroll listener tracks whether the list is moving. When scrolling
 * stops, every row is rebound with isScrolling false. Click listeners are set on each bind and
 * look up the row's current position at click time, so rows moved by insert or delete report the
 * right index.
 */
package com.ixvirio.app.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list, all rows from one layout, with row clicks. convert is told
 * whether the list is scrolling, so a row can skip heavy work (images) while it flies past.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    public interface OnItemClickListener {
        /**
         * parent is the RecyclerView this adapter is attached to, or null before it is attached.
         */
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public interface OnItemLongClickListener2 {
        boolean onItemLongClick(RecyclerView parent, View view, int position);

        /** With the row's holder, for a listener that drags the row; by default the same as above. */
        default boolean onItemLongClick(RecyclerView parent, View view, int position, RecyclerView.ViewHolder holder) {
            // Listeners that don't need the holder implement only the three-argument form.
            return onItemLongClick(parent, view, position);
        }
    }

    protected final Context context;
    /**
     * Callers that change this list directly must notify the adapter themselves. Only insert and
     * delete do so here.
     */
    public List<T> list;
    private final int itemLayoutId;
    /**
     * True from a drag or fling until the list is idle again.
     */
    private boolean isScrolling;
    private RecyclerView recyclerView;
    private OnItemClickListener listener;
    private OnItemLongClickListener2 longClickListener;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            boolean wasScrolling = isScrolling;
            // Both dragging and settling count as scrolling.
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            if (wasScrolling && !isScrolling) {
                // When scrolling stops, rows bound while it was moving are bound again, so they
                // can do the work they skipped.
                notifyDataSetChanged();
            }
        }
    };

    public BaseRecyclerAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        // A null list is replaced with an empty one. A non-null list is kept as given and shared
        // with the caller.
        this.list = list == null ? new ArrayList<T>() : list;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener2 longClickListener) {
        this.longClickListener = longClickListener;
    }

    public T get(int position) {
        return list.get(position);
    }

    /**
     * position runs from 0 to size, inclusive; outside that, ArrayList throws.
     */
    public void insert(T item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent without attaching lets the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        return new BaseRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerHolder holder, int position) {
        // The listener is set, or cleared with null, on every bind, so a recycled row never keeps
        // a stale listener.
        holder.itemView.setOnClickListener(listener == null ? null : v -> {
            // The position at click time is used, not the bound position, which goes stale after
            // insert or delete. It is NO_POSITION while the row is being removed.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(recyclerView, v, pos);
            }
        });
        holder.itemView.setOnLongClickListener(longClickListener == null ? null : v -> {
            int pos = holder.getAdapterPosition();
            // The holder is passed on, which the four-argument form of the listener can use.
            return pos != RecyclerView.NO_POSITION && longClickListener != null
                    && longClickListener.onItemLongClick(recyclerView, v, pos, holder);
        });
        // last, so that listeners a row sets on its own view in convert stay
        convert(holder, list.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept only so listeners receive the parent view.
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the scroll listener stops a detached adapter from tracking another list's
        // scroll state.
        recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }
}
