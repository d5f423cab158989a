/*
 * Binds a forum list row that shows an ad with an author-style header, a close button and an ad
 * container. render adds nothing to the base class. The author helper fills the avatar and a
 * shortened nickname. onClick tags the clicked view with the ad model and an open-or-close action
 * type before handing it to the base holder, and setServerAdjust stores a time value from its
 * interface.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumListCSJAdViewHolder extends ForumListItemBaseViewHolder implements HasSyncServerAdjust {
    private View mLayoutClose;
    private View mAvatarLayout;
    /**
     * Value supplied through setServerAdjust.
     */
    private long mServerAdjust = 0;
    private final SimpleLoadingListener<Drawable> mImageDisplayListener;
    private ViewGroup mViewAd;
    private TextView mTvAd;
    private int mImageHeight = 0;
    private TextView mTextViewName;
    private ImageView mImageViewGender;
    private ImageView mImageViewIcon;
    private TextView mTextViewTime;
    /**
     * Model attached to clicked views; while it is null, clicks reach the base class untagged.
     */
    private ForumDataBaseAdModel forumDataGDTAdModel;

    public ForumListCSJAdViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        // Only the close layout is registered with this holder here.
        mLayoutClose.setOnClickListener(this);
        mImageViewGender.setVisibility(View.GONE);
        // One listener is created per holder and shared by every avatar load.
        mImageDisplayListener = new SimpleLoadingListener<>();
    }

    private void initView(View itemView) {
        mViewAd = itemView.findViewById(R.id.ll_gdt_ad);
        mImageViewIcon = itemView.findViewById(R.id.image_icon);
        mTextViewName = itemView.findViewById(R.id.txt_name);
        mImageViewGender = itemView.findViewById(R.id.image_gender);
        mTextViewTime = itemView.findViewById(R.id.txt_time);
        mLayoutClose = itemView.findViewById(R.id.ll_close);
        mAvatarLayout = itemView.findViewById(R.id.avatar_layout);
        mTvAd = itemView.findViewById(R.id.tv_ad);
    }

    @Override
    public void setServerAdjust(long time) {
        mServerAdjust = time;
    }

    @Override
    public void render(ForumDataBaseModel model, boolean isRefresh) {
        super.render(model, isRefresh);
    }

    /**
     * A null author changes nothing. The avatar load is skipped when the id_uri tag already equals
     * the URL. An empty avatar cancels any Glide request, shows a transparent image and clears the
     * tag so a later avatar reloads.
     */
    private void renderAuthor(ForumDataAuthorModel authorModel) {
        if (authorModel != null) {
            if (!StringUtils.isEmpty(authorModel.getAvatar())) {
                if (!String.valueOf(mImageViewIcon.getTag(R.id.id_uri)).equals(authorModel.getAvatar())) {
                    GlideApp.with(mImageViewIcon.getContext())
                            .load(new GlideUriBuilder(authorModel.getAvatar()).build())
                            .addListener(mImageDisplayListener)
                            .defaultOptions(authorModel.getAvatar())
                            .into(mImageViewIcon);
                }
            } else {
                GlideApp.with(mImageViewIcon.getContext()).clear(mImageViewIcon);
                mImageViewIcon.setImageResource(R.color.transparent);
                mImageViewIcon.setTag(R.id.id_uri, null);
            }
            mImageViewGender.setVisibility(View.GONE);
            String nickName = authorModel.getNickName();
            // Names over 6 characters are cut: "abcdefgh" becomes "abcdef..".
            if (nickName != null && nickName.length() > 6) {
                nickName = nickName.substring(0, 6) + "..";
            }
            mTextViewName.setText(nickName);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("onClick = {}", v);
        if (forumDataGDTAdModel != null) {
            v.setTag(R.id.id_key_1, forumDataGDTAdModel);
            if (v.getId() == R.id.ll_close) {
                v.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_CLOSE);
            } else {
                v.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_OPEN);
            }
        }
        super.onClick(v);
    }
}
