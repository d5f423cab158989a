/*
 * Binds a divider in the reply list whose text and clicks are forwarded to the adapter. render
 * casts the item to DividerItemModel, so any other item type throws ClassCastException. Every tap
 * is reported as CLICK_TYPE_REPLY_ALL, with no clickable flag or color change.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.DividerItemModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumReplyDividerHolder extends RecyclerView.ViewHolder {
    private TextView                          mDivider;
    private ForumTopicAdapter.OnItemViewClick mOnItemViewClick;

    public ForumReplyDividerHolder(View parent, ForumTopicAdapter.OnItemViewClick onItemViewClick) {
        super(parent);
        this.mDivider = parent.findViewById(R.id.tv_forum_reply_divider);
        this.mOnItemViewClick = onItemViewClick;
    }

    public void render(ItemModel item) {
        DividerItemModel divider = (DividerItemModel) item;
        mDivider.setText(divider.getmText());
        // A new listener replaces the old one on each bind; setting it also makes the text view
        // clickable.
        mDivider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_REPLY_ALL);
            }
        });
    }
}
