/*
 * Recycler row for a recommended topic, with photo, title, author avatar and name, gender, comment
 * count and an ad label. Both the container and the ad label receive click listeners at
 * construction. A container click reports 2 or 16 depending on the model's recommend type. A label
 * click copies the row's item-index tag and reports CLICK_TYPE_CLOSE_AD. renderUser caches the
 * loaded avatar URL in the avatar's id_data tag, so rebinding the same URL skips the reload.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumTopicRecommendModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumTopicRecommendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Lifecycle owner for the avatar loads in renderUser.
     */
    private final Activity activity;

    private View clContainer;
    private ImageView ivPhoto;
    private TextView tvTitle;
    private ImageView ivAvatar;
    private TextView tvName;
    private View llAdLabel;
    private ImageView ivGender;
    private TextView tvCommentCount;
    private View vDivider, vAdDivider;

    /**
     * Read by onClick to pick the callback type, and exposed through getRecommendModel.
     */
    private ForumTopicRecommendModel recommendModel;
    private ForumTopicAdapter.OnItemViewClick mOnItemViewClickListener;

    public ForumTopicRecommendHolder(Activity activity, View itemView, ForumTopicAdapter.OnItemViewClick listener) {
        super(itemView);
        this.activity = activity;
        initView(itemView);
        mOnItemViewClickListener = listener;
    }

    /**
     * Every id must exist in the layout, since setOnClickListener is called on two of the
     * looked-up views right away.
     */
    private void initView(View itemView) {
        clContainer = itemView.findViewById(R.id.cl_container);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        llAdLabel = itemView.findViewById(R.id.ll_ad_label);
        ivGender = itemView.findViewById(R.id.iv_gender);
        tvCommentCount = itemView.findViewById(R.id.tv_comment_count);
        vAdDivider = itemView.findViewById(R.id.ad_divider);
        vDivider = itemView.findViewById(R.id.ad_10_divider);

        clContainer.setOnClickListener(this);
        llAdLabel.setOnClickListener(this);
    }

    public void render(ItemModel itemModel, boolean isLeft) {
    }

    /**
     * An empty avatar URL clears the avatar. The name is set in every case, including null.
     */
    private void renderUser(String avatarUrl, String postsName) {
        if (!StringUtils.isEmpty(avatarUrl)) {
            // An unset tag becomes the string "null" through String.valueOf, so the first real URL
            // always loads. If the tag already holds "a.jpg" and avatarUrl is "a.jpg", no new
            // request is made.
            if (!String.valueOf(ivAvatar.getTag(R.id.id_data)).equals(avatarUrl)) {
                ivAvatar.setTag(R.id.id_data, avatarUrl);
                GlideApp.with(activity).load(new GlideUriBuilder(avatarUrl).build())
                        .defaultOptions(avatarUrl).into(ivAvatar);
            }
        } else {
            // Cancels any in-flight load, so a previous user's avatar cannot land on this recycled
            // row.
            GlideApp.with(activity).clear(ivAvatar);
            ivAvatar.setImageResource(R.color.transparent);
            // Resetting the cache tag makes the next non-empty URL load even if it matches the one
            // shown earlier.
            ivAvatar.setTag(R.id.id_data, null);
        }
        tvName.setText(postsName);
    }

    /**
     * Returns the field as it stands, which stays null unless something assigns it.
     */
    public ForumTopicRecommendModel getRecommendModel() {
        return recommendModel;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemViewClickListener != null) {
            // recommendModel must be non-null when the container is clicked, because its recommend
            // type is read with no check.
            if (v.getId() == R.id.cl_container) {
                // 推荐类型为1时按2回调，否则按16回调
                mOnItemViewClickListener.onClick(v, recommendModel.getRecommendType() == 1 ? 2 : 16);
            } else if (v.getId() == R.id.ll_ad_label) {
                itemView.getTag(R.id.tag_item_index);
                // Copies the row index from itemView onto the ad label so the close callback can
                // find the row.
                v.setTag(R.id.tag_item_index, itemView.getTag(R.id.tag_item_index));
                mOnItemViewClickListener.onClick(v, ForumConstant.CLICK_TYPE_CLOSE_AD);
            }
        }
    }
}
