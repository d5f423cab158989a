/*
 * Binds one feed ad, a ForumTopicAdModel, into a recycler row showing the provider avatar, the
 * provider name and one large image. The constructor looks up the views, and each render call then
 * stores the model in a field and also as the tag of both clickable views, so the click callback
 * can read it. The image is sized to the screen width minus 20dp, with its height taken from the
 * first material image's aspect ratio. A click on the container reports CLICK_TYPE_ENTER_IN_AD. A
 * click on the label first copies the row's item-index tag, then reports CLICK_TYPE_CLOSE_AD.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.entity.ResourceEntity;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumTopicAdModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.ui.component.view.CircleImageView;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

/**
 * 话题列表信息流广告ViewHolder
 *
 */
public class ForumTopicAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Used as the Glide lifecycle owner for every image load in render.
     */
    private Activity activity;

    private ConstraintLayout mADContainer;
    private TextView mTvAdProviderName, mTvAdLabel;
    private CircleImageView mIvAvatar;
    private ImageView mIvAdImage;

    /**
     * The model from the most recent render call, or null before the first one.
     */
    private ForumTopicAdModel mForumTopicAdModel;
    private ForumTopicAdapter.OnItemViewClick mOnItemViewClickListener;

    /**
     * The listener may be null, in which case onClick ignores every click.
     */
    public ForumTopicAdViewHolder(Activity activity, View itemView, ForumTopicAdapter.OnItemViewClick listener) {
        super(itemView);
        this.activity = activity;
        initView(itemView);
        mOnItemViewClickListener = listener;
    }
    
    /**
     * The layout must contain every one of these ids, otherwise findViewById returns null and the
     * setOnClickListener calls below throw.
     */
    private void initView(View itemView) {
        mADContainer = itemView.findViewById(R.id.cl_topic_ad_container);
        mTvAdProviderName = itemView.findViewById(R.id.tv_ad_provider_name);
        mIvAvatar = itemView.findViewById(R.id.iv_ad_avatar);
        mTvAdLabel = itemView.findViewById(R.id.tv_ad_label);
        mIvAdImage = itemView.findViewById(R.id.iv_ad_image);

        mADContainer.setOnClickListener(this);
        mTvAdLabel.setOnClickListener(this);
    }

    public void render(ItemModel itemModel) {
        // Throws ClassCastException for any other ItemModel type. The ad's provider and its icon
        // must be non-null, because they are dereferenced below without checks.
        mForumTopicAdModel = (ForumTopicAdModel) itemModel;
        AdEntity adEntity = mForumTopicAdModel.getAdInfo();

        //回调需要设置tag
        mADContainer.setTag(mForumTopicAdModel);
        mTvAdLabel.setTag(mForumTopicAdModel);
        
        // The container is forced visible on every bind, whatever state the recycled row was left
        // in.
        mADContainer.setVisibility(View.VISIBLE);
        mADContainer.setOnClickListener(this);
        mTvAdLabel.setOnClickListener(this);

        //加载头像
        GlideApp.with(activity).load(new GlideUriBuilder(adEntity.getProvider().getIcon().getUrl()).build())
            .placeholder(R.drawable.avatar_round)
            .defaultOptions(adEntity.getProvider().getIcon().getUrl())
            .into(mIvAvatar);

        mTvAdProviderName.setText(adEntity.getProvider().getName());

        //加载大图
        List<ResourceEntity> imageList = adEntity.getMaterial() != null ? adEntity.getMaterial().getImageList() : null;
        // Only the first image is used. With no material or an empty list, the image view is
        // cleared and hidden.
        if(imageList != null && !imageList.isEmpty()) {
            // This must be restored here, because a previous bind of this recycled holder may have
            // taken the else branch and set it to GONE.
            mIvAdImage.setVisibility(View.VISIBLE);
            ResourceEntity imageInfo = imageList.get(0);
            LogUtil.d("imageInfo width  height :{} {}",imageInfo.getWidth(), imageInfo.getHeight());

            ViewGroup.LayoutParams params = mIvAdImage.getLayoutParams();
            // Example: a 1080px-wide screen at density 3 gives 1080 - 60 = 1020px.
            params.width = ScreenUtils.getScreenWidth(itemView.getContext()) -  ScreenUtils.dip2px(itemView.getContext(), 20);

            if(imageInfo.getWidth() != 0) {
                // Keeps the source aspect ratio. Multiplying before dividing keeps integer
                // precision: with width 1020 and a 1200x600 image, 1020 * 600 / 1200 = 510.
                params.height = params.width  * imageInfo.getHeight() / imageInfo.getWidth();
            }else {
                // A zero source width would divide by zero, so the height falls back to one third
                // of the width, e.g. 1020 / 3 = 340.
                params.height = (ScreenUtils.getScreenWidth(itemView.getContext()) -  ScreenUtils.dip2px(itemView.getContext(), 20)) / 3;
            }
            LogUtil.d("params.width, params.height {} {} ", params.width, params.height);
            // The params must be set back on the view so the new size is applied.
            mIvAdImage.setLayoutParams(params);
            LogUtil.d("imageInfo url:{}", imageInfo.getUrl());
            GlideApp.with(activity).load(new GlideUriBuilder(imageInfo.getUrl()).build())
                .roundedCrop(SizeUtils.dp2px(3))
                .placeholder(R.drawable.topic_pic_default_bg)
                .defaultOptions(imageInfo.getUrl())
                .into(mIvAdImage);
        } else {
            // Cancels any pending load for this recycled view, so an older ad's image cannot
            // arrive after the view is hidden.
            GlideApp.with(activity).clear(mIvAdImage);
            mIvAdImage.setImageDrawable(null);
            mIvAdImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the model bound by the last render call, or null if render has not run.
     */
    public ForumTopicAdModel getForumTopicAdModel() {
        return mForumTopicAdModel;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemViewClickListener != null) {
            //广告条目点击
            if(v.getId() == R.id.cl_topic_ad_container) {
                mOnItemViewClickListener.onClick(v, ForumConstant.CLICK_TYPE_ENTER_IN_AD);
            }
            //广告tag点击
            else if(v.getId() == R.id.tv_ad_label){
                itemView.getTag(R.id.tag_item_index);
                // Copies whatever itemView holds under tag_item_index onto the label, which may be
                // null if it was never set, so the close callback can tell which row to remove.
                v.setTag(R.id.tag_item_index, itemView.getTag(R.id.tag_item_index));
                mOnItemViewClickListener.onClick(v, ForumConstant.CLICK_TYPE_CLOSE_AD);
            }
        }
    }
}
