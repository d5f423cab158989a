/*
 * Renders a topic's reply header: the reply count text, the banner and empty-state visibility, and
 * the sort-order toggle. A non-negative total count always shows the banner, with the empty view
 * depending on that total. A negative total equal to REPLY_INVISIABLE hides the banner. Any other
 * negative total shows it, with the empty view depending on the reply count. The order text and
 * arrow appear only when there are replies. A click on the order container reports
 * CLICK_TYPE_CHANGE_ORDER.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.model.TopicReplyBannerModel;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumTopicReplyBannerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private LinearLayout mReplyBanner;//评论条
    private TextView mReplyCount;//评论数量
    private TextView mOrder;//正序-->倒叙
    private ImageView mNarrow;//上箭头、下箭头
    private LinearLayout mOrderContainer;
    /**
     * Empty-state view shown when there is nothing to list.
     */
    private View mEmptyContainer;//评论空

    /**
     * Called without a null check, so it must be non-null whenever the order container can be
     * clicked.
     */
    private ForumTopicAdapter.OnItemViewClick mOnItemViewClick;

    public ForumTopicReplyBannerHolder(View view, ForumTopicAdapter.OnItemViewClick listener) {
        super(view);
        initView(view);
        mOnItemViewClick = listener;
    }

    private void initView(View itemView) {
        mOrderContainer = itemView.findViewById(R.id.ll_item_detail_reply_discuss_order);
        mReplyBanner = itemView.findViewById(R.id.tv_item_detail_reply_banner);
        mReplyCount = itemView.findViewById(R.id.tv_item_detail_reply_empty_count);
        mOrder = itemView.findViewById(R.id.tv_item_detail_reply_empty_order);
        mNarrow = itemView.findViewById(R.id.im_item_detail_reply_empty_order);
        mEmptyContainer = itemView.findViewById(R.id.ll_item_detail_reply_empty_container);
    }

    public void render(ItemModel itemModel) {
        // Any other ItemModel type throws ClassCastException.
        TopicReplyBannerModel bannerModel = (TopicReplyBannerModel) itemModel;
        // Example: total 0 and reply count 0 shows the banner, the count text and the empty view.
        if (bannerModel.getTotalCount() >= 0) {
            // Counts above 9999 use a fixed over-limit string. 10000 gets that string, while 9999
            // is formatted normally.
            if (bannerModel.getReplyCount() > 9999) {
                mReplyCount.setText(R.string.forum_item_topic_reply_over_count);
            } else {
                // The reply count is substituted into the format string taken from resources.
                mReplyCount.setText(String.format(mReplyCount.getContext().getString(R.string.forum_item_topic_reply_empty_count), bannerModel.getReplyCount()));
            }
            mReplyBanner.setVisibility(View.VISIBLE);
            // In this branch the empty view follows the total count. The negative branch below
            // uses the reply count instead.
            mEmptyContainer.setVisibility(bannerModel.getTotalCount() > 0 ? View.GONE : View.VISIBLE);
        } else {
            // This sentinel value hides the whole reply banner, and the count text is left
            // untouched.
            if (bannerModel.getTotalCount() == ForumConstant.REPLY_INVISIABLE) {//隐藏整个回复区域
                mReplyBanner.setVisibility(View.GONE);
            } else {
                mReplyBanner.setVisibility(View.VISIBLE);
                if (bannerModel.getReplyCount() > 9999) {
                    mReplyCount.setText(R.string.forum_item_topic_reply_over_count);
                } else {
                    mReplyCount.setText(String.format(mReplyCount.getContext().getString(R.string.forum_item_topic_reply_empty_count), bannerModel.getReplyCount()));
                }
                // Example: total -2 (assuming it is not the sentinel) with reply count 0 shows the
                // banner and the empty view.
                mEmptyContainer.setVisibility(bannerModel.getReplyCount() > 0 ? View.GONE : View.VISIBLE);
            }
        }
        // Applies in every branch, so even a hidden banner gets its order views updated.
        if (bannerModel.getReplyCount() > 0) {//显示顺序和倒序按钮
            mOrder.setVisibility(View.VISIBLE);
            mNarrow.setVisibility(View.VISIBLE);
            // Order 0 gives the normal-order text with a down arrow. Any other value gives the
            // reverse text with an up arrow.
            mOrder.setText(bannerModel.getOrder() == 0 ? R.string.forum_item_topic_reply_order : R.string.forum_item_topic_reply_order_reverse);
            mNarrow.setImageResource(bannerModel.getOrder() == 0 ? R.drawable.forum_arrow_down : R.drawable.forum_arrow_up);
        } else {
            mOrder.setVisibility(View.GONE);
            mNarrow.setVisibility(View.GONE);
        }
        // Reattached on every bind. The container stays clickable even when the order text and
        // arrow are hidden.
        mOrderContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_item_detail_reply_discuss_order) {
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_CHANGE_ORDER);
        }
    }
}
