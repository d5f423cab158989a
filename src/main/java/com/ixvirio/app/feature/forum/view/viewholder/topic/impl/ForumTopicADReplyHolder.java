/*
 * Binds an ad shown among topic replies. render casts the item to TopicReplyAdModel. When the
 * model carries an AdEntity, render restores the row's original size, fills in the provider name,
 * avatar and optional title, then lays out one, three or no images by the ad's show type. Without
 * an AdEntity the row is collapsed to zero height and hidden. Taps on the container and the close
 * label both go through onClick, which reports enter-ad or close-ad to the adapter callback, and
 * the model can be read from each view's tags.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.model.TopicReplyAdModel;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.view.viewholder.topic.ForumTopicHolder;
import com.ixvirio.app.ui.component.view.CircleImageView;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumTopicADReplyHolder extends ForumTopicHolder {

    private ConstraintLayout mAdContainer;
    private CircleImageView  mIvAvatar;
    private TextView         mTvAdProviderName;
    private TextView         mTvAdLabel;
    private TextView         mTvAdTitle;
    private ImageView        singleImageV;
    private LinearLayout     threeImageContainer;

    private TopicReplyAdModel mReplyAdModel;
    private final Activity                activity;
    /**
     * Saved from the inflated row so that a holder collapsed for an item without an ad regains its
     * normal size when rebound to one with an ad.
     */
    private final ViewGroup.LayoutParams layoutParams;

    public ForumTopicADReplyHolder(Activity activity, View itemView, ForumTopicAdapter.OnItemViewClick onItemViewClickListener) {
        super(itemView, onItemViewClickListener);
        this.activity = activity;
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
        threeImageContainer = itemView.findViewById(R.id.three_image_container);

        mAdContainer.setOnClickListener(this);
        mTvAdLabel.setOnClickListener(this);

    }

    @Override
    public void render(ItemModel item, long seed, boolean showTitle, @Nullable Object eventModel) {
        mReplyAdModel = (TopicReplyAdModel) item;

        AdEntity adEntity = mReplyAdModel.getAdEntity();

        if (adEntity != null) {
            // Needed because the no-ad branch below replaces the row's layout params with a
            // zero-height set; without restoring them, a reused holder would stay collapsed.
            itemView.setLayoutParams(layoutParams);
            itemView.setVisibility(View.VISIBLE);
            mTvAdProviderName.setText(mReplyAdModel.getName());

            GlideApp.with(activity)
                    .load(new GlideUriBuilder(mReplyAdModel.getAvatarUrl())
                            .build())
                    .placeholder(R.drawable.avatar_round)
                    .defaultOptions(mReplyAdModel.getAvatarUrl())
                    .into(mIvAvatar);

            // A title shows only when material exists and its title is not empty; otherwise the
            // view is hidden, so no stale title remains from an earlier bind.
            if (mReplyAdModel.getAdEntity().getMaterial() != null &&
                    !StringUtils.isEmpty(mReplyAdModel.getAdEntity().getMaterial().getTitle())) {
                mTvAdTitle.setVisibility(View.VISIBLE);
                mTvAdTitle.setText(mReplyAdModel.getAdEntity().getMaterial().getTitle());
            } else {
                mTvAdTitle.setVisibility(View.GONE);
            }


            //************************设置不同样式的广告图*********************
            int contentW = ScreenUtils.getScreenWidth(mAdContainer.getContext()) - ScreenUtils.dip2px(mAdContainer.getContext(), 66);
            // Image widths come from the screen width less 66dp of margins, split into three with
            // 6dp of gaps. Example: at 1080px wide and 3px per dp, contentW = 1080 - 198 = 882 and
            // imageW = (882 - 18) / 3 = 288.
            int imageW = (contentW - ScreenUtils.dip2px(mAdContainer.getContext(), 6)) / 3;

            // getEffect() must be non-null whenever an AdEntity is present, since it is read
            // without a check. Show type 3 lays out three images, 2 lays out one, and any other
            // value hides both image areas.
            if (mReplyAdModel.getAdEntity().getEffect().getShowType() == 3) {
                singleImageV.setVisibility(View.GONE);
                threeImageContainer.setVisibility(View.VISIBLE);

                // 显示3张图
                for (int i = 0; i < threeImageContainer.getChildCount(); i++) {
                    //设置大小
                    ViewGroup.LayoutParams pa = threeImageContainer.getChildAt(i).getLayoutParams();
                    // Each child gets a 3:2 box; with imageW at 288, the height is 288 * 2 / 3 =
                    // 192, using integer division.
                    pa.width = imageW;
                    pa.height = pa.width * 2 / 3;
                    // Requires every child to be an ImageView. Children without a matching image
                    // entry are cleared.
                    ImageView v = (ImageView) threeImageContainer.getChildAt(i);
                    v.setLayoutParams(pa);
                    int finalI = i;
                    // Loads the image at the same position. Children past the end of the image
                    // list are cleared in the else branch, so a reused holder does not show a
                    // previous ad's pictures.
                    if (mReplyAdModel.getAdEntity().getMaterial() != null &&
                            mReplyAdModel.getAdEntity().getMaterial().getImageList() != null &&
                            finalI < mReplyAdModel.getAdEntity().getMaterial().getImageList().size()) {
                        GlideApp.with(activity)
                                .load(new GlideUriBuilder(mReplyAdModel.getAdEntity().getMaterial().getImageList().get(finalI).getUrl())
                                        .build())
                                .placeholder(R.drawable.avatar_round)
                                .into(v);
                    } else {
                        GlideApp.with(activity).clear(v);
                    }
                }

            } else if (mReplyAdModel.getAdEntity().getEffect().getShowType() == 2) {
                singleImageV.setVisibility(View.VISIBLE);
                singleImageV.setScaleType(ImageView.ScaleType.FIT_XY);
                threeImageContainer.setVisibility(View.GONE);

                // 显示1张图
                ViewGroup.LayoutParams pa = singleImageV.getLayoutParams();
                // The single image spans the content width with a height of two thirds of it, for
                // example 882 * 2 / 3 = 588 px; FIT_XY then stretches the picture to fill that
                // box.
                pa.height = contentW * 2 / 3;
                singleImageV.setLayoutParams(pa);

                if (mReplyAdModel.getAdEntity().getMaterial() != null &&
                        mReplyAdModel.getAdEntity().getMaterial().getImageList() != null &&
                        !mReplyAdModel.getAdEntity().getMaterial().getImageList().isEmpty()) {
                    final String url = mReplyAdModel.getAdEntity().getMaterial().getImageList().get(0).getUrl();
                    GlideApp.with(activity).load(new GlideUriBuilder(url).build())
                            .defaultOptions(url)
                            .into(singleImageV);
                } else {
                    // With no image, the Glide request is cleared and the view hidden, so no
                    // leftover picture from an earlier bind shows.
                    GlideApp.with(activity).clear(singleImageV);
                    singleImageV.setVisibility(View.GONE);
                }

            } else {
                singleImageV.setVisibility(View.GONE);
                threeImageContainer.setVisibility(View.GONE);
            }

            // The model is stored both as the plain tag and under id_data on the container and the
            // label, so the click callback can read it from whichever view was tapped.
            mAdContainer.setTag(item);
            mAdContainer.setTag(R.id.id_data, item);
            mTvAdLabel.setTag(item);
            mTvAdLabel.setTag(R.id.id_data, item);
            mAdContainer.setOnClickListener(this);
            mTvAdLabel.setOnClickListener(this);
        } else {
            // Zero height together with GONE collapses the row so it takes no space in the list;
            // the width is the full screen width.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(itemView.getContext()), 0));
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Container taps report CLICK_TYPE_ENTER_IN_AD. Label taps first copy the row index from
        // itemView onto the label, because the callback only receives the tapped view, then report
        // CLICK_TYPE_CLOSE_AD.
        if (id == R.id.cl_ad_reply_container) {
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_ENTER_IN_AD);
        } else if (id == R.id.tv_ad_label) {
            v.setTag(R.id.tag_item_index, itemView.getTag(R.id.tag_item_index));
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_CLOSE_AD);
        }
    }

    public TopicReplyAdModel getReplyAdModel() {
        return mReplyAdModel;
    }

    /**
     * Ad rows draw no faces, so the factory passed in is ignored.
     */
    @Override
    public void setClassicFaceFactory(ClassicFaceFactory classicFaceFactory) {

    }
}
