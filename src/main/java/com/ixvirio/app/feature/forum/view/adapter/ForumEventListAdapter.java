/*
 * Shows a single-type list of ForumEventModel items, each one rendered by an EventItemViewHolder
 * inflated from view_event_item. The list passed to the constructor is kept by reference, so the
 * item count follows whatever the caller puts in it. A listener and an auto-load flag are set from
 * outside and passed to holders: the listener when a holder is created, the flag on each bind
 * together with the current clock adjustment from TimeTools.
 */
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
import com.ixvirio.app.feature.forum.view.viewholder.EventItemViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerViewAdapter;

import java.util.List;

public class ForumEventListAdapter extends RefreshRecyclerViewAdapter<ForumListItemBaseViewHolder> {

    private List<ForumEventModel> mData;
    private Context mContext;
    private EventItemViewHolder.EventItemListener mListener;
    private boolean mAutoLoad = true;

    private final AppSettingsRepository mAppSettingsRepository;

    public ForumEventListAdapter(Context context, List<ForumEventModel> data, AppSettingsRepository appSettingsRepository) {
        mContext = context;
        mData = data;
        mAppSettingsRepository = appSettingsRepository;
    }

    /**
     * Only holders created after this call get the new listener; holders that already exist keep
     * the listener they had.
     */
    public void setEventItemListener(EventItemViewHolder.EventItemListener listener) {
        mListener = listener;
    }

    /**
     * Takes effect on the next bind of each row, not on rows that are already rendered.
     */
    public void setAutoLoad(boolean autoLoad) {
        mAutoLoad = autoLoad;
    }

    @Override
    public ForumListItemBaseViewHolder onCreateAdapterViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_event_item, null);
        EventItemViewHolder holder = new EventItemViewHolder(v);
        holder.setListener(mListener);
        return holder;
    }

    @Override
    public int getAdapterItemCount() {
        return mData.size();
    }

    @Override
    public void onBindAdapterViewHolder(ForumListItemBaseViewHolder holder, int position, @NonNull List<Object> list) {
        if (null != holder && (holder instanceof EventItemViewHolder)) {
            EventItemViewHolder viewHolder = (EventItemViewHolder) holder;
            // The clock adjustment is read again on every bind, before render, so a rebound row
            // uses the current value.
            viewHolder.setServerAdjust(TimeTools.getAdjustSeconds());
            viewHolder.render(mData.get(position), mAutoLoad);
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }
}
