/*
 * Binds a divider row in an event list whose text can act as a link. render casts the item to
 * DividerItemModel, sets its text, and forwards any click to the adapter callback as
 * CLICK_TYPE_HOT_REPLY. The model's clickable flag decides both the highlight color and whether
 * the view accepts taps.
 */
package com.ixvirio.app.feature.forum.view.viewholder.event;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.DividerItemModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumEventDividerHolder extends RecyclerView.ViewHolder {
    private TextView                            mDivider;
    private ForumTopicAdapter.OnItemViewClick mOnItemViewClick;
    private ColorStateList                      mDefaultTextColors;

    public ForumEventDividerHolder(View parent, ForumTopicAdapter.OnItemViewClick onItemViewClick) {
        super(parent);
        this.mDivider = parent.findViewById(R.id.tv_forum_event_divider);
        // Captured before any render changes the color, so a non-clickable row can restore the
        // layout's own colors after the holder is reused from a clickable one.
        this.mDefaultTextColors = mDivider.getTextColors();
        this.mOnItemViewClick = onItemViewClick;
    }

    public void render(ItemModel item) {
        DividerItemModel divider = (DividerItemModel) item;
        mDivider.setText(divider.getmText());
        mDivider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_HOT_REPLY);
            }
        });
        if (divider.isClickable()) {
            mDivider.setTextColor(itemView.getResources().getColor(R.color.forum_event_more_reply));
        } else {
            mDivider.setTextColor(mDefaultTextColors);
        }
        // Must come after setOnClickListener, which makes the view clickable; placed earlier, a
        // non-clickable divider would still take taps.
        mDivider.setClickable(divider.isClickable());
    }
}
