/*
 * Abstract base for topic-detail rows. It stores the adapter's click callback for subclasses and
 * declares the bind and face-factory hooks that each row type must supply. It implements
 * View.OnClickListener so subclasses can register the holder itself on their child views.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;

public abstract class ForumTopicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected ForumTopicAdapter.OnItemViewClick mOnItemViewClick;

    public ForumTopicHolder(View itemView, ForumTopicAdapter.OnItemViewClick onItemViewClick) {
        super(itemView);
        this.mOnItemViewClick = onItemViewClick;
    }

    /**
     * 渲染 item view
     *
     * @param item      数据
     */
    public abstract void render(ItemModel item, long seed, boolean showTitle, @Nullable Object eventModel);

    public abstract void setClassicFaceFactory(ClassicFaceFactory classicFaceFactory);
}
