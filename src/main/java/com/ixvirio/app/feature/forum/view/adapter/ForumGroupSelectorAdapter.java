/*
 * Shows ForumGroupModel entries as a group picker with a header row. Position 0 always gets the
 * header holder, and every later position gets a selectable item holder whose listener is set when
 * it is created. Because the header takes the slot of element 0, that element of the list is never
 * rendered.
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
import com.ixvirio.app.feature.forum.view.viewholder.ForumListSelectorHeaderViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListSelectorItemViewHolder;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerViewAdapter;

import java.util.List;

public class ForumGroupSelectorAdapter extends RefreshRecyclerViewAdapter<ForumListItemBaseViewHolder> {

    private List<ForumGroupModel> mData;
    private Context mContext;
    /**
     * These values decide which holder a position gets, and getAdapterItemViewType compares
     * against them.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;
    private ForumListSelectorItemViewHolder.SelectListener mListener;

    public ForumGroupSelectorAdapter(Context context, List<ForumGroupModel> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Applied only to item holders created after the call.
     */
    public void setItemSelectListener(ForumListSelectorItemViewHolder.SelectListener listener) {
        mListener = listener;
    }

    @Override
    public ForumListItemBaseViewHolder onCreateAdapterViewHolder(ViewGroup parent, int viewType) {
        ForumListItemBaseViewHolder holder = null;
        View v;
        if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(mContext).inflate(R.layout.view_group_selector_header, null);
            holder = new ForumListSelectorHeaderViewHolder(v);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.view_group_selector_item, null);
            holder = new ForumListSelectorItemViewHolder(v);
            ((ForumListSelectorItemViewHolder) holder).setSelectListener(mListener);
        }

        return holder;
    }

    @Override
    public int getAdapterItemCount() {
        // The count includes element 0, which the header row stands in for. For example, a list of
        // three groups shows the header and then groups 1 and 2.
        return mData.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // The type depends on position alone, not on the model at that position.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public void onBindAdapterViewHolder(ForumListItemBaseViewHolder holder, int position, @NonNull List<Object> list) {
        // Header holders are never bound, so mData.get(0) is never read.
        if (null != holder && holder instanceof ForumListSelectorItemViewHolder) {
            ((ForumListSelectorItemViewHolder) holder).render(mData.get(position));
        }
    }
}
