/*
 * Lists ForumGroupModel items, each rendered by a ForumListItemViewHolder inflated from
 * view_group_item. The caller's list is kept by reference and supplies the count. The group
 * listener is copied into each holder when it is created.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumGroupModel;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemViewHolder;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerViewAdapter;

import java.util.List;

public class ForumGroupAdapter extends RefreshRecyclerViewAdapter<ForumListItemBaseViewHolder> {

    private List<ForumGroupModel> mData;
    private Context mContext;
    private ForumListItemViewHolder.GroupItemListener mListener;

    public ForumGroupAdapter(Context context, List<ForumGroupModel> data) {
        mContext = context;
        mData = data;
    }

    /**
     * The listener must be set before holders are created, because it is only copied into a holder
     * at creation.
     */
    public void setItemLinstener(ForumListItemViewHolder.GroupItemListener listener) {
        mListener = listener;
    }

    @Override
    public ForumListItemBaseViewHolder onCreateAdapterViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_group_item, null);
        ForumListItemViewHolder viewHolder = new ForumListItemViewHolder(v);
        viewHolder.setListener(mListener);
        return viewHolder;
    }

    @Override
    public int getAdapterItemCount() {
        return mData.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindAdapterViewHolder(ForumListItemBaseViewHolder holder, int position, @NonNull List<Object> list) {
        // The cast holds because onCreateAdapterViewHolder only ever builds
        // ForumListItemViewHolder.
        if (null != holder) {
            ((ForumListItemViewHolder) holder).render(mData.get(position));
        }
    }
}
