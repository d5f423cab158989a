package com.ixvirio.app.feature.forum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotro.common.tools.TimeTools;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumEventModel;
import com.ixvirio.app.feature.forum.view.viewholder.EventItemViewHolderNew;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerViewAdapter;

import java.util.List;

/**
 * Same flow as ForumEventListAdapter, but with EventItemViewHolderNew and the view_event_item_new
 * layout. The caller's list is kept by reference and decides the count. The listener is handed to
 * holders when they are created. The auto-load flag and the TimeTools clock adjustment are passed
 * on each bind.
 */
public class ForumEventListAdapterNew extends RefreshRecyclerViewAdapter<ForumListItemBaseViewHolder> {

    private List<ForumEventModel> mData;
    private Context mContext;
    private EventItemViewHolderNew.EventItemListener mListener;
    private boolean mAutoLoad = true;

    private final AppSettingsRepository mAppSettingsRepository;

    public ForumEventListAdapterNew(Context context, List<ForumEventModel> data, AppSettingsRepository appSettingsRepository) {
        mContext = context;
        mData = data;
        mAppSettingsRepository = appSettingsRepository;
    }

    /**
     * Only holders created after this call receive the listener; holders created earlier keep
     * their old one.
     */
    public void setEventItemListener(EventItemViewHolderNew.EventItemListener listener) {
        mListener = listener;
    }

    /**
     * Read during binding, so a change shows only on rows that are bound again.
     */
    public void setAutoLoad(boolean autoLoad) {
        mAutoLoad = autoLoad;
    }

    @Override
    public ForumListItemBaseViewHolder onCreateAdapterViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_event_item_new, null);
        EventItemViewHolderNew holder = new EventItemViewHolderNew(v);
        holder.setListener(mListener);
        return holder;
    }

    @Override
    public int getAdapterItemCount() {
        return mData.size();
    }

    @Override
    public void onBindAdapterViewHolder(ForumListItemBaseViewHolder holder, int position, @NonNull List<Object> list) {
        if (null != holder && (holder instanceof EventItemViewHolderNew)) {
            EventItemViewHolderNew viewHolder = (EventItemViewHolderNew) holder;
            // The adjustment is set before render on every bind, so the item is drawn with the
            // latest value.
            viewHolder.setServerAdjust(TimeTools.getAdjustSeconds());
            viewHolder.render(mData.get(position), mAutoLoad);
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }
}
