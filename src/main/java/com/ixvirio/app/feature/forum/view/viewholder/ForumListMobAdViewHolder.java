/*
 * A list row that shows an ad entry inside the ll_gdt_ad container. render keeps the ad model it
 * receives, and onClick uses that model. Clicks on the close area reach onClick, which tags the
 * clicked view with the held ad model and a close or open action before passing the view on to the
 * base class handler. A clock offset can be stored through setServerAdjust.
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

public class ForumListMobAdViewHolder extends ForumListItemBaseViewHolder implements HasSyncServerAdjust {

    private ForumDataBaseAdModel forumDataGDTAdModel;
    private ImageView mImageViewIcon;
    private TextView mTextViewName;
    private ImageView mImageViewGender;
    private TextView mTextViewTime;
    private View mLayoutClose;
    private View mAvatarLayout;
    private long mServerAdjust = 0;
    private ViewGroup mViewAd;
    private int mImageHeight = 0;
    private final SimpleLoadingListener<Drawable> mImageDisplayListener;
    private TextView mTvAd;


    /**
     * initView must run before the next two statements, because mLayoutClose and mImageViewGender
     * are null until it fills them.
     */
    public ForumListMobAdViewHolder(View rootView) {
        super(rootView);
        initView(rootView);
        mLayoutClose.setOnClickListener(this);
        mImageViewGender.setVisibility(View.GONE);
        mImageDisplayListener = new SimpleLoadingListener<>();

    }

    private void initView(View rootView) {
        mViewAd = (ViewGroup) rootView.findViewById(R.id.ll_gdt_ad);
        mImageViewIcon = (ImageView) rootView.findViewById(R.id.image_icon);
        mTextViewName = (TextView) rootView.findViewById(R.id.txt_name);
        mImageViewGender = (ImageView) rootView.findViewById(R.id.image_gender);
        mTextViewTime = (TextView) rootView.findViewById(R.id.txt_time);
        mLayoutClose = rootView.findViewById(R.id.ll_close);
        mAvatarLayout = rootView.findViewById(R.id.avatar_layout);
        mTvAd = (TextView) rootView.findViewById(R.id.tv_ad);
    }

    @Override
    public void setServerAdjust(long adjust) {
        this.mServerAdjust = adjust;
    }

    @Override
    public void render(ForumDataBaseModel forumDataAuthorModel, boolean isRefreshPartViews) {
        // The base render always runs first. Only an ad model replaces the stored one, so a model
        // of any other type, or null, leaves the previously stored ad in place.
        super.render(forumDataAuthorModel, isRefreshPartViews);
        if (forumDataAuthorModel instanceof ForumDataBaseAdModel) {
            forumDataGDTAdModel = (ForumDataBaseAdModel) forumDataAuthorModel;
        }
    }

    private void renderAuthor(ForumDataAuthorModel authorModel) {
        if (authorModel != null) {
            if (!StringUtils.isEmpty(authorModel.getAvatar())) {
                String url = authorModel.getAvatar();
                if (!String.valueOf(mImageViewIcon.getTag(R.id.id_uri)).equals(authorModel.getAvatar())) {
                    GlideApp.with(mImageViewIcon.getContext())
                            .load(new GlideUriBuilder(url).build())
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
            mTextViewName.setText(convertAndWapNickName(authorModel.getNickName()));
        }
    }

    private String convertAndWapNickName(String nickName) {
        if (nickName != null && nickName.length() > 6) {
            nickName = nickName.substring(0, 6) + "..";
        }
        return nickName;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onClick(View view) {
        LogUtil.d("onClick = {}", view);
        if (forumDataGDTAdModel != null) {
            view.setTag(R.id.id_key_1, forumDataGDTAdModel);
            // Only the close area reports a close. Any other view id is reported as an open.
            if(view.getId()==R.id.ll_close){
                view.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_CLOSE);
            }else{
                view.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_OPEN);
            }
        }
        super.onClick(view);
    }


}
