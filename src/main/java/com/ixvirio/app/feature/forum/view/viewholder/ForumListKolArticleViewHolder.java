/*
 * Fills a list row for a KOL article with the author's avatar, VIP badge, gender icon, nickname
 * and tag chips, a relative time, a visit count, the title and a cover image. The constructor
 * works out a fixed image width and a default height once, and renderImage uses both to size and
 * request the cover. render only fills these views for a ForumDataKolArticleModel. The relative
 * time is measured against the device clock shifted by the offset set through setServerAdjust, so
 * that offset should be set before render.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataKolArticleModel;
import com.ixvirio.app.feature.forum.utils.TimeUtils;
import com.ixvirio.app.feature.forum.view.widget.ForumImageView;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;

public class ForumListKolArticleViewHolder extends ForumListItemBaseViewHolder implements HasSyncServerAdjust {

    private ImageView mImageViewIcon;
    private ImageView mImageViewV;
    private TextView mTextViewName;
    private ImageView mImageViewGender;
    private LinearLayout mLinearLayoutTags;
    private TextView mTextViewTime;
    private TextView mTextViewGroupName;
    private TextView mTextViewReplyCount;
    private ImageView mImageViewReplyIcon;
    private ForumImageView mImageArticle;
    private TextView mTextViewTitle;
    /**
     * The avatar size in pixels, converted from 34dp. It is cast to int and used as both width and
     * height when asking for a resized avatar URL.
     */
    private float mIconWidth = 0;
    /**
     * A clock offset in seconds, added to the device's epoch seconds before times are formatted.
     * At 0 the device clock is used as it is.
     */
    private long mServerAdjust = 0;
    /**
     * The cover width in pixels: the screen width minus 20dp. With a 1080px screen at density 3
     * this gives 1080 − 60 = 1020.
     */
    private final int mWidth;
    /**
     * The cover height used when the image has no usable size, at a 432:1182 ratio to the width.
     */
    private final int mDefaultHeight;

    public ForumListKolArticleViewHolder(View rootView) {
        super(rootView);
        initView(rootView);
        mIconWidth = ScreenUtils.dip2px2(rootView.getContext(), 34f);
        // In this holder only the group name view is routed to the click handler.
        mTextViewGroupName.setOnClickListener(this);
        mWidth = ScreenUtils.getScreenWidth(rootView.getContext()) - ScreenUtils.dip2px(rootView.getContext(), 20f);
        // Integer math, with the multiply done first: 1020 × 432 = 440640, and 440640 / 1182 = 372
        // after truncation.
        mDefaultHeight = mWidth * 432 / 1182;
    }

    private void initView(View rootView) {
        mImageViewIcon = (ImageView) rootView.findViewById(R.id.image_icon);
        mImageViewV = (ImageView) rootView.findViewById(R.id.image_v);
        mImageViewGender = (ImageView) rootView.findViewById(R.id.image_gender);
        mTextViewName = (TextView) rootView.findViewById(R.id.txt_name);
        mLinearLayoutTags = (LinearLayout) rootView.findViewById(R.id.ll_tags);
        mTextViewTime = (TextView) rootView.findViewById(R.id.txt_time);
        mTextViewGroupName = (TextView) rootView.findViewById(R.id.txt_group_name);
        mTextViewReplyCount = (TextView) rootView.findViewById(R.id.txt_reply_count);
        mImageViewReplyIcon = (ImageView) rootView.findViewById(R.id.image_reply_icon);
        mTextViewTitle = (TextView) rootView.findViewById(R.id.txt_title);
        mImageArticle = (ForumImageView) rootView.findViewById(R.id.image_article);
    }

    @Override
    public void render(ForumDataBaseModel forumDataBaseModel, boolean isRefreshPartViews) {
        // The base render always runs first. Anything that is not a ForumDataKolArticleModel, null
        // included, gets only that base rendering.
        super.render(forumDataBaseModel, isRefreshPartViews);
        if (forumDataBaseModel instanceof ForumDataKolArticleModel) {
            ForumDataKolArticleModel forumDataKolArticleModel = (ForumDataKolArticleModel) forumDataBaseModel;
            renderAuthor(forumDataKolArticleModel.getAuthorModel());
            LogUtil.d("kolArticleModel getCategoryId = {}", forumDataKolArticleModel.getCategoryId());
            LogUtil.d("kolArticleModel.getCreatedTs() = {}", forumDataKolArticleModel.getCreatedTs());
            LogUtil.d("kolArticleModel.getImportTs() = {}", forumDataKolArticleModel.getImportTs());
            // For category 3 the code divides importTs by 1000, so it treats it as milliseconds,
            // while createdTs is passed as it is. Both branches thus give timestamp formatting the
            // same unit as the current time, which is in seconds.
            if (forumDataKolArticleModel.getCategoryId() == 3) {
                mTextViewTime.setText(TimeUtils.timestampFormat(mTextViewTime.getContext(), System.currentTimeMillis() / 1000 + mServerAdjust, forumDataKolArticleModel.getImportTs() / 1000));
            } else {
                mTextViewTime.setText(TimeUtils.timestampFormat(mTextViewTime.getContext(), System.currentTimeMillis() / 1000 + mServerAdjust, forumDataKolArticleModel.getCreatedTs()));
            }

            mImageViewReplyIcon.setVisibility(View.VISIBLE);
            // The count is capped for display: 100000 shows as "100000", and 100001 or more shows
            // as "100000+".
            if (forumDataKolArticleModel.getVisitCount() <= 100000) {
                mTextViewReplyCount.setText(String.valueOf(forumDataKolArticleModel.getVisitCount()));
            } else {
                mTextViewReplyCount.setText("100000+");
            }
            mTextViewTitle.setText(forumDataKolArticleModel.getTitle());
            renderImage(forumDataKolArticleModel, isRefreshPartViews);
        }
    }

    @Override
    public void setServerAdjust(long adjust) {
        this.mServerAdjust = adjust;
    }

    /**
     * A null author leaves every author view unchanged.
     */
    private void renderAuthor(ForumDataAuthorModel authorModel) {
        if (authorModel != null) {
            if (!StringUtils.isEmpty(authorModel.getAvatar())) {
                String url = authorModel.getAvatar();
                // The avatar URL is rewritten for the icon's pixel size, so a 34dp icon at density
                // 3 asks for a 102×102 image.
                url = ImageTools.getImageUrl(url, (int) mIconWidth, (int) mIconWidth);
                GlideApp.with(mImageViewIcon.getContext())
                        .load(new GlideUriBuilder(url).build())
                        .defaultOptions(url)
                        .into(mImageViewIcon);
            } else {
                // Clearing the Glide target cancels any load still pending on this reused view, so
                // an older avatar cannot arrive after the transparent placeholder is set.
                GlideApp.with(mImageViewIcon.getContext()).clear(mImageViewIcon);
                mImageViewIcon.setImageResource(R.color.transparent);
                mImageViewIcon.setTag(null);
            }
            mImageViewV.setVisibility(authorModel.isVip() ? View.VISIBLE : View.GONE);
            // Only FORUM_GENDER_WEN picks the female icon. Every other gender value shows the male
            // icon.
            mImageViewGender.setImageResource(authorModel.getGender() == ForumDataBaseModel.FORUM_GENDER_WEN ? R.drawable.forum_sex_female : R.drawable.forum_sex_male);
            mTextViewName.setText(authorModel.getNickName());
            renderTags(authorModel.getTag());
        }
    }

    /**
     * Reuses the tag chips already in the container and inflates new ones only when there are more
     * tags than chips. A null or empty list hides the whole container.
     */
    private void renderTags(List<String> tags) {
        if (tags != null && !tags.isEmpty()) {
            mLinearLayoutTags.setVisibility(View.VISIBLE);
            // Here there are enough chips. With 3 chips and 2 tags, chips 0 and 1 get text and
            // chip 2 is hidden.
            if (mLinearLayoutTags.getChildCount() >= tags.size()) {
                for (int i = 0; i < mLinearLayoutTags.getChildCount(); i++) {
                    View childView = mLinearLayoutTags.getChildAt(i);
                    if (childView != null) {
                        if (i < tags.size()) {
                            childView.setVisibility(View.VISIBLE);
                            if (childView instanceof TextView) {
                                ((TextView) childView).setText(tags.get(i));
                            }
                        } else {
                            // INVISIBLE, rather than GONE, keeps the extra chip and its space in
                            // the layout so a later row can reuse it.
                            childView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                // Here there are more tags than chips. With 1 chip and 3 tags, chip 0 is reused
                // and shown, and chips 1 and 2 are inflated and added.
                for (int i = 0; i < tags.size(); i++) {
                    View childView = mLinearLayoutTags.getChildAt(i);
                    if (childView != null) {
                        childView.setVisibility(View.VISIBLE);
                    } else {
                        // The tag layout's root must be a TextView, because the next line casts it
                        // without a check.
                        childView = LayoutInflater.from(mLinearLayoutTags.getContext()).inflate(R.layout.view_forum_topic_tag, mLinearLayoutTags, false);
                        ((TextView) childView).setGravity(Gravity.CENTER);
                        int padding = ScreenUtils.dip2px(mLinearLayoutTags.getContext(), 1f);
                        childView.setPadding(padding, 0, padding, 0);
                        LinearLayout.LayoutParams tagLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each new chip gets 1dp of horizontal padding and a 2dp right margin, so
                        // neighboring tags are spaced apart.
                        tagLp.setMargins(0, 0, ScreenUtils.dip2px(mLinearLayoutTags.getContext(), 2f), 0);
                        mLinearLayoutTags.addView(childView, tagLp);
                    }
                    if (childView instanceof TextView) {
                        ((TextView) childView).setText(tags.get(i));
                    }
                }
            }
        } else {
            mLinearLayoutTags.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the cover URL and the row height together, so the reserved space matches the image
     * before it loads.
     */
    private void renderImage(ForumDataKolArticleModel forumDataKolArticleModel, boolean isRefreshPartViews) {
        LogUtil.d("renderImage {}", forumDataKolArticleModel.getImage());
        String url;
        // The image's parent must be a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageArticle.getLayoutParams();
        // With no image or no image URL, the banner URL is used as it is, with no resizing, and
        // the default height applies.
        if (forumDataKolArticleModel.getImage() == null || forumDataKolArticleModel.getImage().getUrl() == null) {
            url = forumDataKolArticleModel.getBanner();
            layoutParams.height = mDefaultHeight;
        } else {
            LogUtil.d("renderImage {}", forumDataKolArticleModel.getImage().getUrl());
            if (forumDataKolArticleModel.getImage().getHeight() > 0 && forumDataKolArticleModel.getImage().getWidth() > 0) {
                // The height keeps the image's aspect ratio at the fixed width. A 800×600 image at
                // width 1020 gives 1020 × 600 / 800 = 765, and the URL then asks for 1020×765.
                layoutParams.height = mWidth * forumDataKolArticleModel.getImage().getHeight() / forumDataKolArticleModel.getImage().getWidth();
                url = ImageTools.getImageUrl(forumDataKolArticleModel.getImage().getUrl(), mWidth, layoutParams.height);
            } else {
                // If either dimension is 0 or less, the ratio cannot be computed, so the default
                // height is used both for the view and for the requested size.
                layoutParams.height = mDefaultHeight;
                url = ImageTools.getImageUrl(forumDataKolArticleModel.getImage().getUrl(), mWidth, mDefaultHeight);
            }
        }
        // Setting the params back asks for a new layout, so the changed height takes effect on
        // this reused view.
        mImageArticle.setLayoutParams(layoutParams);
        LogUtil.d("renderImage url {} {}", url, isRefreshPartViews);
        mImageArticle.showImage(url, isRefreshPartViews);
    }

}
