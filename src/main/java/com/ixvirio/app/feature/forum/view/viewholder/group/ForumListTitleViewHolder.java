/*
 * Binds a group title row with a name, a description, a circular icon and an arrow pair. render
 * defers to the base holder, then, for a ForumDataGroupTitleModel, loads the icon through Glide at
 * a 34dp square size. The loaded URL is kept in the view's id_uri tag, so rebinding the same URL
 * skips the request. A missing icon clears the image and its tags. The arrow text and image show
 * only when a rank jump URL is present.
 */
package com.ixvirio.app.feature.forum.view.viewholder.group;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataGroupTitleModel;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.utils.extras.ScreenUtils;

public class ForumListTitleViewHolder extends ForumListItemBaseViewHolder {

    private ImageView mImageViewIcon;
    private TextView  mTextViewTitle;
    private TextView  mTextViewDesc;
    private TextView  mTextViewArrow;
    private ImageView mImageViewArrow;

    /**
     * Icon edge in pixels, used as both the requested image size and the crop size; set once in
     * the constructor from 34dp.
     */
    private float mIconWidth = 0;

    public ForumListTitleViewHolder(View itemView) {
        super(itemView);
        initView(itemView);

        mIconWidth = ScreenUtils.dip2px2(itemView.getContext(), 34);
    }

    private void initView(View itemView) {
        mImageViewIcon = itemView.findViewById(com.ixvirio.app.feature.forum.R.id.image_icon);
        mTextViewTitle = itemView.findViewById(com.ixvirio.app.feature.forum.R.id.txt_title);
        mTextViewDesc = itemView.findViewById(com.ixvirio.app.feature.forum.R.id.txt_desc);
        mTextViewArrow = itemView.findViewById(com.ixvirio.app.feature.forum.R.id.txt_arrow);
        mImageViewArrow = itemView.findViewById(com.ixvirio.app.feature.forum.R.id.image_arrow);
    }

    @Override
    public void render(ForumDataBaseModel model, boolean isShowShadow) {
        super.render(model, isShowShadow);

        if (model instanceof ForumDataGroupTitleModel) {
            ForumDataGroupTitleModel data = (ForumDataGroupTitleModel) model;

            mTextViewTitle.setText(data.getName());
            mTextViewDesc.setText(data.getDesc());

            if (data.getIcon() != null) {
                final String url         = data.getIcon();
                // The URL is rewritten for the pixel size, so the cache tag is compared against
                // this sized form, not the raw icon URL.
                final String urlPostfixs = ImageTools.getImageUrl(url, (int) mIconWidth, (int) mIconWidth);

                // String.valueOf turns a missing tag into "null", so a first bind always differs
                // and starts a load. The tag is written only when loading completes, so a failed
                // or still-running load is requested again on the next bind.
                if (!urlPostfixs.equals(String.valueOf(mImageViewIcon.getTag(com.ixvirio.app.feature.forum.R.id.id_uri)))) {
                    GlideApp.with(mImageViewIcon.getContext())
                            .load(new GlideUriBuilder(urlPostfixs)
                                    .build())
                            .circleCrop((int) mIconWidth)
                            .placeholder(com.ixvirio.app.feature.forum.R.color.transparent)
                            .addListener(new SimpleLoadingListener<Drawable>() {
                                @Override
                                public void onLoadingComplete(Drawable resource) {
                                    super.onLoadingComplete(resource);
                                    mImageViewIcon.setTag(com.ixvirio.app.feature.forum.R.id.id_uri, urlPostfixs);
                                }
                            })
                            .defaultOptions(urlPostfixs)
                            .into(mImageViewIcon);
                }

            } else {
                // The id_uri tag is cleared as well, so a later bind with any icon URL starts a
                // fresh load instead of matching a stale tag.
                mImageViewIcon.setImageResource(com.ixvirio.app.feature.forum.R.color.transparent);
                mImageViewIcon.setTag(null);
                mImageViewIcon.setTag(com.ixvirio.app.feature.forum.R.id.id_uri, null);
            }

            // isEmpty covers both null and empty jump URLs, and the two arrow views are hidden or
            // shown together.
            if (StringUtils.isEmpty(data.getRankJumpUrl())) {
                mTextViewArrow.setVisibility(View.GONE);
                mImageViewArrow.setVisibility(View.GONE);
            } else {
                mTextViewArrow.setVisibility(View.VISIBLE);
                mImageViewArrow.setVisibility(View.VISIBLE);
            }
        }
    }
}
