/*
 * Binds a TopicReplyGDTAdModel into an ad row that shows a fixed avatar image and the fixed
 * provider text "推荐". Any other item type passed to render is ignored, so the previous binding
 * stays. Each accepted model is attached to both the container and the label, under the default
 * tag and under id_data. Only the label gets a click listener, and that listener is set in render,
 * not at construction. A label click copies the row's item-index tag and reports
 * CLICK_TYPE_CLOSE_AD.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.model.TopicReplyGDTAdModel;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.ui.component.view.CircleImageView;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

/**
 * 话题列表信息流广告ViewHolder
 *
 */
public class ForumTopicCSJAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Lifecycle owner for the avatar load in render.
     */
    private Activity activity;

    private ConstraintLayout mAdContainer;
    private TextView mTvAdProviderName, mTvAdLabel;
    private CircleImageView mIvAvatar;

    private ViewGroup mViewAd;
    /**
     * This resolves the same view id as mAdContainer, so both fields refer to the same view.
     */
    private ViewGroup mViewLayout;

    /**
     * The last model that passed the instanceof check. It stays unchanged when render receives
     * another type.
     */
    private TopicReplyGDTAdModel mForumTopicAdModel;
    private ForumTopicAdapter.OnItemViewClick mOnItemViewClickListener;

    public ForumTopicCSJAdViewHolder(Activity activity, View itemView, ForumTopicAdapter.OnItemViewClick listener) {
        super(itemView);
        this.activity = activity;
        initView(itemView);
        mOnItemViewClickListener = listener;
    }


    /**
     * Only looks up views. No click listener is registered until render runs.
     */
    private void initView(View itemView) {
        mAdContainer = itemView.findViewById(R.id.cl_ad_reply_container);
        mTvAdProviderName = itemView.findViewById(R.id.tv_ad_provider_name);
        mIvAvatar = itemView.findViewById(R.id.iv_ad_avatar);
        mTvAdLabel = itemView.findViewById(R.id.tv_ad_label);

        mViewAd = itemView.findViewById(R.id.ll_gdt_ad);
        mViewLayout = itemView.findViewById(R.id.cl_ad_reply_container);
    }

    public void render(ItemModel itemModel) {
        // A null item or an item of another type skips the whole bind, including setting the
        // label's click listener.
        if (itemModel instanceof TopicReplyGDTAdModel) {
            mForumTopicAdModel = (TopicReplyGDTAdModel) itemModel;

            mTvAdLabel.setTag(mForumTopicAdModel);
            mTvAdLabel.setOnClickListener(this);

            //加载头像
            GlideApp.with(activity).load(new GlideUriBuilder("https://static.app.example/icon/recommend_icon.jpg").build())
                    .placeholder(R.drawable.avatar_round)
                    .defaultOptions("https://static.app.example/icon/recommend_icon.jpg")
                    .into(mIvAvatar);

            mTvAdProviderName.setText("推荐");

            // The model is stored twice, under the default tag and under id_data, so readers of
            // either slot find it.
            mAdContainer.setTag(mForumTopicAdModel);
            mAdContainer.setTag(R.id.id_data, mForumTopicAdModel);
            mTvAdLabel.setTag(mForumTopicAdModel);
            mTvAdLabel.setTag(R.id.id_data, mForumTopicAdModel);
        }
    }

    @Override
    public void onClick(View v) {
        // With a null listener, clicks do nothing.
        if (mOnItemViewClickListener != null) {
            //广告tag点击
            if(v.getId() == R.id.tv_ad_label){
                itemView.getTag(R.id.tag_item_index);
                // Moves the row index from itemView onto the clicked label, so the close callback
                // receives it with the view.
                v.setTag(R.id.tag_item_index, itemView.getTag(R.id.tag_item_index));
                mOnItemViewClickListener.onClick(v, ForumConstant.CLICK_TYPE_CLOSE_AD);
            }
        }
    }
}
