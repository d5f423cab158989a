/*
 * A list row for an ad entry, holding avatar, name, time, ad label and close button views. render
 * only runs the base render, which does nothing. Taps on the close button and on the row both pass
 * through onClick, which, when an ad model is held, tags the view with that model and an action
 * type before the base class forwards the tap to the listener set through setOnClickListener.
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

public class ForumListGDTAdViewHolder extends ForumListItemBaseViewHolder implements HasSyncServerAdjust {
    private ViewGroup       mViewAd;
    private ImageView       mImageViewIcon;
    private TextView        mTextViewName;
    private ImageView       mImageViewGender;
    private TextView        mTextViewTime;
    private View            mLayoutClose;
    private View            mAvatarLayout;
    private TextView        mTvAd;

    private long mServerAdjust = 0L;
    private int mImageHeight = 0;
    /**
     * One listener instance attached to every avatar load this holder starts.
     */
    private final SimpleLoadingListener<Drawable> mImageDisplayListener;
    private ForumDataBaseAdModel forumDataGDTAdModel;

    public ForumListGDTAdViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        // The close button routes to this holder's onClick, as the row itself does through the
        // base constructor.
        mLayoutClose.setOnClickListener(this);
        mImageViewGender.setVisibility(View.GONE);
        mImageDisplayListener = new SimpleLoadingListener<>();
    }


    private void initView(View itemView) {
        mViewAd = (ViewGroup) itemView.findViewById(R.id.ll_gdt_ad);
        mImageViewIcon = (ImageView) itemView.findViewById(R.id.image_icon);
        mTextViewName = (TextView) itemView.findViewById(R.id.txt_name);
        mImageViewGender = (ImageView) itemView.findViewById(R.id.image_gender);
        mTextViewTime = (TextView) itemView.findViewById(R.id.txt_time);
        mLayoutClose = itemView.findViewById(R.id.ll_close);
        mAvatarLayout = itemView.findViewById(R.id.avatar_layout);
        mTvAd = (TextView) itemView.findViewById(R.id.tv_ad);
    }

    @Override
    public void setServerAdjust(long serverAdjust) {
        mServerAdjust = serverAdjust;
    }

    @Override
    public void render(ForumDataBaseModel model, boolean autoLoad) {
        super.render(model, autoLoad);

    }


    /**
     * Skips the Glide load when the view's id_uri tag already equals the avatar URL, and an empty
     * avatar clears any load and that tag. The gender icon stays hidden, and names over six
     * characters are cut to six plus two dots, e.g. a nine-character name becomes its first six
     * characters followed by "..".
     */
    private void renderAuthor(ForumDataAuthorModel authorModel) {
        if (authorModel == null) {
            return;
        }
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
        if (nickName != null && nickName.length() > 6) {
            nickName = nickName.substring(0, 6) + "..";
        }
        mTextViewName.setText(nickName);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }


    @Override
    public void onClick(View v) {
        LogUtil.d("onClick = {}", v);
        // Tags are set only when a model is held; without one the tap is still forwarded, just
        // untagged.
        if (forumDataGDTAdModel != null) {
            v.setTag(R.id.id_key_1, forumDataGDTAdModel);
            // 1 marks a click on the close button, 0 a click on the ad itself
            if (v.getId() == R.id.ll_close) {
                v.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_CLOSE);
            } else {
                v.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_OPEN);
            }
        }
        // Forwarding comes after tagging, so the listener can read both tags from the view.
        super.onClick(v);
    }
}
