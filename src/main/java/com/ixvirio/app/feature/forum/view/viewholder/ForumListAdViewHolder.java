/*
 * Renders an advertisement row in the forum post list. render shows or hides the author row, title
 * and description according to which fields are present, and formats a relative time from
 * server-adjusted seconds and the import time. It then draws either one large image or a row of up
 * to three small ones, depending on the ad's show type. An item without an ad entity collapses the
 * row to zero height; the layout params captured in the constructor are restored on every later
 * render. Clicks tag the view with the model and an open or close action before passing up to the
 * base class.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.lib.ads.entity.ResourceEntity;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.utils.TimeUtils;
import com.ixvirio.app.feature.forum.view.widget.ForumImageView;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

/**
 * 帖子列表广告
 */
public class ForumListAdViewHolder extends ForumListItemBaseViewHolder implements HasSyncServerAdjust {
    private TextView mTextViewTitle;
    private TextView mTextViewDesc;
    private ForumImageView mImageAD;
    private LinearLayout mLinearLayoutImages;

    private ImageView mImageViewIcon;

    private TextView mTextViewName;

    private ImageView mImageViewGender;//暂时用不到

    private TextView mTextViewTime;

    /**
     * Seconds added to device time when formatting the post time; zero uses the device clock as
     * is.
     */
    private long mServerAdjust = 0;
    private View mLayoutClose;

    private ForumDataAdModel mForumDataAdModel;

    /**
     * Height for each of the three small images: a third of the screen width less 30dp, e.g. (1080
     * - 90) / 3 = 330px at density 3.
     */
    private int mImageHeight = 0;

    private View mAvatarLayout;

    private final View rootView;
    private final SimpleLoadingListener<Drawable> mImageDisplayListener;
    /**
     * Captured once so render can undo the zero-height params set for an empty ad when the holder
     * is reused.
     */
    private final ViewGroup.LayoutParams layoutParams;

    public ForumListAdViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        initView(itemView);

        int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
        int gap = ScreenUtils.dip2px(itemView.getContext(), 30f);
        // Set before any render, because renderSmallImages uses it when it creates image slots.
        mImageHeight = (screenWidth - gap) / 3;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageAD.getLayoutParams();
        gap = ScreenUtils.dip2px(itemView.getContext(), 20f);
        // Initial large-image height is a third of the screen width less 20dp; renderImages
        // recomputes it per ad.
        params.height = (screenWidth - gap) / 3;
        mImageAD.setLayoutParams(params);
        // The close button routes to this holder's onClick, which marks the click as a close
        // action.
        mLayoutClose.setOnClickListener(this);
        mImageViewGender.setVisibility(View.GONE);
        mImageDisplayListener = new SimpleLoadingListener<>();
        layoutParams = rootView.getLayoutParams();
    }


    private void initView(View itemView) {
        mTextViewTitle = (TextView) itemView.findViewById(R.id.txt_title);
        mTextViewDesc = (TextView) itemView.findViewById(R.id.txt_desc);
        mImageAD = (ForumImageView) itemView.findViewById(R.id.image_ad);
        mLinearLayoutImages = (LinearLayout) itemView.findViewById(R.id.ll_images);

        mImageViewIcon = (ImageView) itemView.findViewById(R.id.image_icon);
        mTextViewName = (TextView) itemView.findViewById(R.id.txt_name);
        mImageViewGender = (ImageView) itemView.findViewById(R.id.image_gender);
        mTextViewTime = (TextView) itemView.findViewById(R.id.txt_time);
        mLayoutClose = itemView.findViewById(R.id.ll_close);
        mAvatarLayout = itemView.findViewById(R.id.avatar_layout);

    }

    @Override
    public void setServerAdjust(long serverAdjust) {
        mServerAdjust = serverAdjust;
    }

    @Override
    public void render(ForumDataBaseModel item, boolean bReLayout) {
        // The base render runs first for every item, even when this method then ignores it as not
        // an ad.
        super.render(item, bReLayout);
        if (item instanceof ForumDataAdModel) {
            // Restores the original params each time, since an earlier bind with no ad may have
            // shrunk the row to zero height.
            rootView.setLayoutParams(layoutParams);
            ForumDataAdModel model = (ForumDataAdModel) item;
            if (model.getAdEntity() != null) {
                rootView.setVisibility(View.VISIBLE);
                // The author row appears only when a non-empty avatar exists, so renderAuthor is
                // never called with a missing avatar from here.
                if (model.getAuthorModel() != null && !TextUtils.isEmpty(model.getAuthorModel().getAvatar())) {
                    mAvatarLayout.setVisibility(View.VISIBLE);
                    renderAuthor(model.getAuthorModel());
                } else {
                    mAvatarLayout.setVisibility(View.GONE);
                }
                if (model.getAdEntity().getMaterial() != null && !StringUtils.isEmpty(model.getAdEntity().getMaterial().getDesc())) {
                    mTextViewDesc.setVisibility(View.VISIBLE);
                    mTextViewDesc.setText(model.getAdEntity().getMaterial().getDesc());
                } else {
                    mTextViewDesc.setVisibility(View.GONE);
                }

                if (model.getAdEntity().getMaterial() != null && !StringUtils.isEmpty(model.getAdEntity().getMaterial().getTitle())) {
                    mTextViewTitle.setVisibility(View.VISIBLE);
                    mTextViewTitle.setText(model.getAdEntity().getMaterial().getTitle());
                } else {
                    mTextViewTitle.setVisibility(View.GONE);
                }
                mTextViewTime.setText(TimeUtils.timestampFormat(System.currentTimeMillis() / 1000 + mServerAdjust, model.getImportTs(), mTextViewTime.getContext()));
                // If the material is null the list is null, and renderImages returns without
                // touching any image views.
                renderImages(model.getAdEntity().getEffect().getShowType(), model.getAdEntity().getMaterial() != null ? model.getAdEntity().getMaterial().getImageList() : null, bReLayout);
            } else {
                // Setting the height to 0 as well as GONE keeps the empty ad from occupying space
                // in the list.
                rootView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(itemView.getContext()),0));
                rootView.setVisibility(View.GONE);
            }
            // Stored even for an empty ad, so a click still tags the view with this model.
            mForumDataAdModel = model;
        }
    }

    public ForumDataAdModel getForumDataAdModel() {
        return mForumDataAdModel;
    }

    private void renderAuthor(ForumDataAuthorModel forumDataAuthorModel) {
        if (forumDataAuthorModel != null) {
            if (!StringUtils.isEmpty(forumDataAuthorModel.getAvatar())) {
                // String.valueOf turns a missing tag into the text "null", which never equals a
                // non-empty avatar, so a load starts. An avatar equal to the stored URI skips
                // reloading.
                if (!String.valueOf(mImageViewIcon.getTag(R.id.id_uri)).equals(forumDataAuthorModel.getAvatar())) {
                    GlideApp.with(mImageViewIcon.getContext())
                            .load(new GlideUriBuilder(forumDataAuthorModel.getAvatar()).build())
                            .addListener(mImageDisplayListener)
                            .defaultOptions(forumDataAuthorModel.getAvatar())
                            .into(mImageViewIcon);
                }
            } else {
                // Clears any pending load and the URI tag, so the next non-empty avatar always
                // loads.
                GlideApp.with(mImageViewIcon.getContext()).clear(mImageViewIcon);
                mImageViewIcon.setImageResource(R.color.transparent);
                mImageViewIcon.setTag(R.id.id_uri, null);
            }
            mImageViewGender.setVisibility(View.GONE);

            String nickName = forumDataAuthorModel.getNickName();
            // Names longer than six chars are cut to six plus "..", e.g. "abcdefgh" becomes
            // "abcdef..".
            if (nickName != null && nickName.length() > 6) {
                nickName = nickName.substring(0, 6) + "..";
            }
            mTextViewName.setText(nickName);
        }
    }

    private void renderImages(int showType, List<ResourceEntity> data, boolean bReLayout) {
        if (data == null) {
            return;
        }
        // Show type 3 selects the three-image row; any other value uses the single large image.
        if (showType == 3) {
            renderSmallImages(data, bReLayout);
        } else {
            mLinearLayoutImages.setVisibility(View.GONE);
            mImageAD.setVisibility(View.VISIBLE);
            // With an empty list the large image view is made visible but nothing is loaded into
            // it.
            if (!data.isEmpty()) {
                ResourceEntity ve = data.get(0);
                LogUtil.d("imageInfo width  height :{} {}", ve.getWidth(), ve.getHeight());
                ViewGroup.LayoutParams params = mImageAD.getLayoutParams();

                params.width = ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dip2px(itemView.getContext(), 20f);

                if (ve.getWidth() != 0) {
                    // Height follows the first image's aspect ratio. At 1080px and density 3 the
                    // width is 1080 - 60 = 1020, and a 640x320 image gives 320 * 1020 / 640 = 510.
                    // A zero width falls back to 1020 / 3 = 340 to avoid dividing by zero.
                    params.height = ve.getHeight() * params.width / ve.getWidth();
                } else {
                    params.height = (ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dip2px(itemView.getContext(), 20f)) / 3;
                }

                LogUtil.d("params.width, params.height {} {} ", params.width, params.height);
                mImageAD.setLayoutParams(params);
                mImageAD.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageAD.showImage(ve.getUrl(), bReLayout);
                mImageAD.setAd(true);
            }
        }
    }

    private void renderSmallImages(List<ResourceEntity> data, boolean bReLayout) {
        mLinearLayoutImages.setVisibility(View.VISIBLE);
        mImageAD.setVisibility(View.GONE);

        if (data != null && !data.isEmpty()) {
            // Always visits three slots; entries after the third are ignored.
            for (int i = 0; i < 3; i++) {
                // getChildAt returns null for slots not created yet, so children are built lazily
                // on first use and reused on later binds.
                View view = mLinearLayoutImages.getChildAt(i);
                if (data.size() > i) {
                    if (view == null) {
                        view = new ForumImageView(mLinearLayoutImages.getContext());
                        ((ForumImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                        // Zero width with weight 1 splits the row evenly. Only the first two slots
                        // get a 5dp right margin, so the last sits flush to the edge.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, mImageHeight, 1.0f);
                        if (i < 2) {
                            params.setMargins(0, 0, ScreenUtils.dip2px(mLinearLayoutImages.getContext(), 5f), 0);
                        }
                        mLinearLayoutImages.addView(view, params);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                    // Only ForumImageView children load images; any other existing child stays as
                    // it is.
                    if (view instanceof ForumImageView) {
                        ((ForumImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                        ((ForumImageView) view).showImage(data.get(i).getUrl(), bReLayout);
                    }

                } else {
                    if (view != null) {
                        // Unused slots become INVISIBLE rather than GONE, so with two images the
                        // third slot still keeps its third of the width.
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onClick(View view) {
        LogUtil.d("onClick = {}", view);
        // The tags are set only after a render, when a model is stored. The action type is close
        // for the close button and open for any other view.
        if (mForumDataAdModel != null) {
            view.setTag(R.id.id_key_1, mForumDataAdModel);
            if (view.getId() == R.id.ll_close) {
                view.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_CLOSE);
            } else {
                view.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_OPEN);
            }
        }
        super.onClick(view);
    }
}
