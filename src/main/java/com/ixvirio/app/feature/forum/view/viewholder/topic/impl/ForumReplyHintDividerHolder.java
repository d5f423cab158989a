/*
 * Holds a reply hint divider row and only looks up its text view; with no render method, the row
 * shows whatever the layout defines.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.R;

public class ForumReplyHintDividerHolder extends RecyclerView.ViewHolder {
    private TextView mDivider;

    public ForumReplyHintDividerHolder(View parent) {
        super(parent);
        this.mDivider = parent.findViewById(R.id.tv_forum_reply_divider);
    }
}
