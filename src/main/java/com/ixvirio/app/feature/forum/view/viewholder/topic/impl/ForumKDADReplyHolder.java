/*
 * Holds the views of an ad reply row and forwards a tap on the close label to the adapter. The
 * constructor finds the child views and registers the holder as the listener on the container and
 * the label. render takes an item but binds nothing, so the row shows what the layout defines.
 * getReplyAdModel returns the mReplyAdModel field as it stands.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.model.TopicReplyAdModel;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.ui.component.view.CircleImageView;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumKDADReplyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private ConstraintLayout mAdContainer;
    private CircleImageView  mIvAvatar;
    private TextView         mTvAdProviderName;
    private TextView         mTvAdLabel;
    private TextView         mTvAdTitle;
    private ImageView singleImageV;

    private TopicReplyAdModel mReplyAdModel;
    private final Activity activity;
    /**
     * Layout parameters taken from the inflated row at construction and kept for the life of the
     * holder.
     */
    private final ViewGroup.LayoutParams layoutParams;
    private ForumTopicAdapter.OnItemViewClick mOnItemViewClickListener;

    public ForumKDADReplyHolder(Activity activity, View itemView, ForumTopicAdapter.OnItemViewClick onItemViewClickListener) {
        super(itemView);
        this.activity = activity;
        this.mOnItemViewClickListener = onItemViewClickListener;
        this.layoutParams = itemView.getLayoutParams();

        initView(itemView);
    }

    private void initView(View itemView) {

        mAdContainer = itemView.findViewById(R.id.cl_ad_reply_container);
        mIvAvatar = itemView.findViewById(R.id.iv_ad_avatar);
        mTvAdProviderName = itemView.findViewById(R.id.tv_ad_provider_name);
        mTvAdLabel = itemView.findViewById(R.id.tv_ad_label);
        mTvAdTitle = itemView.findViewById(R.id.tv_ad_title);
        singleImageV = itemView.findViewById(R.id.single_image_view);

        mAdContainer.setOnClickListener(this);
        mTvAdLabel.setOnClickListener(this);

    }

    public void render(ItemModel item) {

    }

    /**
     * Only the label has a branch; a tap on the container reaches this method but triggers no
     * callback.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ad_label) {
            // The row index is copied from itemView onto the tapped label, because the callback
            // receives only the view and needs it to find which row to close.
            v.setTag(R.id.tag_item_index, itemView.getTag(R.id.tag_item_index));
            mOnItemViewClickListener.onClick(v, ForumConstant.CLICK_TYPE_CLOSE_AD);
        }
    }

    public TopicReplyAdModel getReplyAdModel() {
        return mReplyAdModel;
    }
}
