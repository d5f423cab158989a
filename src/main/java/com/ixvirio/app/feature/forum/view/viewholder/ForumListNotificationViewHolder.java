/*
 * Binds one forum notification row. A ForumDataNotificationModel supplies the author header
 * (avatar, name, VIP badge, gender icon and tag chips), a relative time, the notification text, an
 * optional source excerpt and an optional remark line. render runs these steps in a fixed order,
 * so the outer-type check at the end can hide the gender icon that renderAuthor has just shown.
 * The time label uses the server offset passed to setServerAdjust; until that call the offset is
 * zero and the device clock is used alone.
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
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataNotificationModel;
import com.ixvirio.app.feature.forum.utils.TimeUtils;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;

public class ForumListNotificationViewHolder extends ForumListItemBaseViewHolder implements HasFaceFactory, HasSyncServerAdjust {

    private ImageView mImageViewIcon;
    private ImageView mImageViewV;
    private ImageView mImageViewGender;
    private TextView mTextViewName;
    private LinearLayout mLinearLayoutTags;
    private TextView mTextViewTime;
    private TextView mTextViewTitle;
    private TextView mTextViewContent;
    private TextView mTextViewRemark;

    private ClassicFaceFactory mFaceFactory;

    /**
     * Seconds added to the device clock so relative times follow server time; it stays 0 until
     * setServerAdjust is called.
     */
    private long mServerAdjust = 0;
    /**
     * Avatar edge in pixels for 40 dp, used to request a square avatar of that size.
     */
    private final float mIconWidth;

    public ForumListNotificationViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        mIconWidth = ScreenUtils.dip2px2(itemView.getContext(), 40);
    }


    private void initView(View itemView) {
        mImageViewIcon = itemView.findViewById(R.id.image_icon);
        mImageViewV = itemView.findViewById(R.id.image_v);
        mImageViewGender = itemView.findViewById(R.id.image_gender);
        mTextViewName = itemView.findViewById(R.id.txt_name);
        mLinearLayoutTags = itemView.findViewById(R.id.ll_tags);
        mTextViewTime = itemView.findViewById(R.id.txt_time);
        mTextViewTitle = itemView.findViewById(R.id.txt_title);
        mTextViewContent = itemView.findViewById(R.id.txt_content);
        mTextViewRemark = itemView.findViewById(R.id.txt_remark);
    }

    @Override
    public void render(ForumDataBaseModel model, boolean isLogin) {
        super.render(model, isLogin);
        // A model of any other type gets only the base render, and the views here keep whatever
        // the previous binding set.
        if (!(model instanceof ForumDataNotificationModel)) {
            return;
        }

        ForumDataNotificationModel notificationModel = (ForumDataNotificationModel) model;

        renderAuthor(notificationModel.getAuthor());
        // Now is device time in seconds plus the server offset, formatted against the creation
        // timestamp; for example, an offset of -5 moves "now" five seconds back.
        mTextViewTime.setText(TimeUtils.timestampFormat(mTextViewTime.getContext(), System.currentTimeMillis() / 1000 + mServerAdjust, notificationModel.getCreatedTs()));
        handleNotifyInfo(notificationModel);
        handleSourceInfo(notificationModel);
        handleSourceTopic(notificationModel);
        // This check must stay after renderAuthor, which makes the gender icon visible; for outer
        // types 12 and 23 the icon is hidden whatever the author's gender is.
        if (notificationModel.getOuterType() == 12) {
            mImageViewGender.setVisibility(View.GONE);
        } else if (notificationModel.getOuterType() == 23) {
            mImageViewGender.setVisibility(View.GONE);
        }
    }


    /**
     * 处理通知信息
     */
    private void handleNotifyInfo(ForumDataNotificationModel notificationModel) {
        mTextViewTitle.setText(notificationModel.getNotiInfo());
        // Replaces face markers in the text the view already holds, so it must run after setText.
        ClassicFaceFactory.render(mTextViewTitle);
    }


    /**
     * 处理源信息
     */
    private void handleSourceInfo(ForumDataNotificationModel notificationModel) {
        // Empty or null source info hides the excerpt view, so it takes no space.
        if (!StringUtils.isEmpty(notificationModel.getSourceInfo())) {
            mTextViewContent.setVisibility(View.VISIBLE);
            mTextViewContent.setText(notificationModel.getSourceInfo());
            ClassicFaceFactory.render(mTextViewContent);
        } else {
            mTextViewContent.setVisibility(View.GONE);
        }
    }

    /**
     * 处理原文主题
     */
    private void handleSourceTopic(ForumDataNotificationModel notificationModel) {
        // The remark line is shown only when the model has a remark; otherwise it is gone.
        if (!StringUtils.isEmpty(notificationModel.getRemark())) {
            mTextViewRemark.setText(notificationModel.getRemark());
            mTextViewRemark.setVisibility(View.VISIBLE);
        } else {
            mTextViewRemark.setVisibility(View.GONE);
        }
    }


    @Override
    public void setFaceFactory(ClassicFaceFactory factory) {
        this.mFaceFactory = factory;
    }

    @Override
    public void setServerAdjust(long adjust) {
        mServerAdjust = adjust;
    }

    private void renderAuthor(ForumDataAuthorModel author) {
        // A null author leaves the avatar, name, badge, gender icon and tags as the recycled row
        // had them.
        if (null == author) {
            return;
        }

        if (!StringUtils.isEmpty(author.getAvatar())) {
            // The avatar is requested at the icon's pixel size in both dimensions, so the resized
            // image matches the view.
            final String imageUrl = ImageTools.getImageUrl(author.getAvatar(), (int) mIconWidth, (int) mIconWidth);
            GlideApp.with(mImageViewIcon.getContext())
                    .load(new GlideUriBuilder(imageUrl).build())
                    .defaultOptions(imageUrl)
                    .into(mImageViewIcon);
        } else {
            // With no avatar, any pending load for this recycled view is cancelled first, so a
            // late result from the previous row cannot replace the transparent image.
            GlideApp.with(mImageViewIcon.getContext()).clear(mImageViewIcon);
            mImageViewIcon.setImageResource(R.color.transparent);
            mImageViewIcon.setTag(null);
        }

        mTextViewName.setText(author.getNickName());
        mImageViewV.setVisibility(author.isVip() ? View.VISIBLE : View.GONE);

        // The icon is made visible again on each bind because an earlier bind may have hidden it;
        // a gender value outside the three constants hides it again.
        mImageViewGender.setVisibility(View.VISIBLE);
        // 0：女，1：男，2：情侣
        if (author.getGender() == ForumDataBaseModel.FORUM_GENDER_WEN) {
            mImageViewGender.setImageResource(R.drawable.forum_sex_female);
        } else if (author.getGender() == ForumDataBaseModel.FORUM_GENDER_MEN) {
            mImageViewGender.setImageResource(R.drawable.forum_sex_male);
        } else if (author.getGender() == ForumDataBaseModel.FORUM_GENDER_LOVER) {
            mImageViewGender.setImageResource(R.drawable.forum_lover_flag);
        } else {
            mImageViewGender.setVisibility(View.GONE);
        }

        // tags
        renderTags(author.getTag());
    }

    private void renderTags(List<String> tagList) {
        // INVISIBLE rather than GONE keeps the tag row's space, so the header layout does not
        // shift between rows with and without tags.
        if (null == tagList || tagList.isEmpty()) {
            mLinearLayoutTags.setVisibility(View.INVISIBLE);
        } else {
            mLinearLayoutTags.setVisibility(View.VISIBLE);
            // When enough tag views already exist, the first tagList.size() children are filled
            // and the rest are hidden; for example, 4 children and 2 tags leave children 2 and 3
            // invisible but still in place.
            if (mLinearLayoutTags.getChildCount() >= tagList.size()) {
                for (int i = 0; i < mLinearLayoutTags.getChildCount(); i++) {
                    View v = mLinearLayoutTags.getChildAt(i);
                    if (null == v) {
                        continue;
                    }
                    if (i < tagList.size()) {
                        v.setVisibility(View.VISIBLE);
                        if (v instanceof TextView) {
                            ((TextView) v).setText(tagList.get(i));
                        }
                    } else {
                        v.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // When there are too few children, existing ones are reused and the missing ones
                // are inflated; for example, 1 child and 3 tags reuses child 0 and appends two new
                // views, which later binds can reuse.
                for (int i = 0; i < tagList.size(); i++) {
                    View v = mLinearLayoutTags.getChildAt(i);
                    if (null != v) {
                        v.setVisibility(View.VISIBLE);
                    } else {
                        v = LayoutInflater.from(mLinearLayoutTags.getContext()).inflate(R.layout.view_forum_topic_tag, mLinearLayoutTags, false);
                        ((TextView) v).setGravity(Gravity.CENTER);
                        int padding = ScreenUtils.dip2px(mLinearLayoutTags.getContext(), 1);
                        v.setPadding(padding, 0, padding, 0);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each new tag gets 1 dp of side padding and a 2 dp gap on its right.
                        params.setMargins(0, 0, ScreenUtils.dip2px(mLinearLayoutTags.getContext(), 2), 0);
                        mLinearLayoutTags.addView(v, params);
                    }
                    if (v instanceof TextView) {
                        ((TextView) v).setText(tagList.get(i));
                    }
                }
            }
        }
    }

}
