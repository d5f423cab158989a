/*
 * A list row that shows an ad entry. The constructor looks up the child views once, hides the
 * gender icon and makes this holder the click listener of the close area. onClick then runs for
 * clicks on that area. When an ad model is held, onClick tags the clicked view with that model and
 * with a close or open action, then passes the view on to the base class handler.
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

public class ForumListKdAdViewHolder extends ForumListItemBaseViewHolder implements HasSyncServerAdjust {

    private TextView mTextViewTitle;
    private TextView mTextViewDesc;
    private ImageView mImageAD;
    private ImageView mImageViewIcon;
    private TextView mTextViewName;
    private ImageView mImageViewGender;
    private TextView mTextViewTime;
    private View mLayoutClose;
    private View mAvatarLayout;
    private final View rootView;
    private final SimpleLoadingListener<Drawable> mImageDisplayListener;
    private long mServerAdjust = 0;
    private ForumDataBaseAdModel mForumDataAdModel;
    private TextView mTextLogo;
    private final ViewGroup.LayoutParams layoutParams;

    /**
     * The order matters here: initView must run first, because mLayoutClose and mImageViewGender
     * stay null until findViewById fills them, and the next two statements dereference them. The
     * root view's layout params are read once here and kept in a final field.
     */
    public ForumListKdAdViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        initView(rootView);
        mLayoutClose.setOnClickListener(this);
        mImageViewGender.setVisibility(View.GONE);
        mImageDisplayListener = new SimpleLoadingListener<>();
        layoutParams = this.rootView.getLayoutParams();
    }

    /**
     * Each field is looked up by id under the given root. If an id is missing, that field is null,
     * and the constructor then throws when it touches mLayoutClose or mImageViewGender.
     */
    private void initView(View rootView) {
        mTextViewTitle = (TextView) rootView.findViewById(R.id.txt_title);
        mTextViewDesc = (TextView) rootView.findViewById(R.id.txt_desc);
        mImageAD = (ImageView) rootView.findViewById(R.id.image_ad);
        mImageViewIcon = (ImageView) rootView.findViewById(R.id.image_icon);
        mTextViewName = (TextView) rootView.findViewById(R.id.txt_name);
        mImageViewGender = (ImageView) rootView.findViewById(R.id.image_gender);
        mTextViewTime = (TextView) rootView.findViewById(R.id.txt_time);
        mLayoutClose = rootView.findViewById(R.id.ll_close);
        mAvatarLayout = rootView.findViewById(R.id.avatar_layout);
        mTextLogo = (TextView) rootView.findViewById(R.id.ad_logo);
    }

    @Override
    public void setServerAdjust(long adjust) {
        this.mServerAdjust = adjust;
    }

    @Override
    public void render(ForumDataBaseModel forumDataAuthorModel, boolean isRefreshPartViews) {
        super.render(forumDataAuthorModel, isRefreshPartViews);
        if (forumDataAuthorModel instanceof ForumDataBaseAdModel) {
        }
    }

    /**
     * Returns the same field that onClick attaches to the clicked view under id_key_1.
     */
    public ForumDataBaseAdModel getForumDataAdModel() {
        return mForumDataAdModel;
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
        if (mForumDataAdModel != null) {
            view.setTag(R.id.id_key_1, mForumDataAdModel);
            // Only the close area counts as a close. A view with any other id is reported as an
            // open.
            if (view.getId() == R.id.ll_close) {
                view.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_CLOSE);
            } else {
                view.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_OPEN);
            }
        }
        super.onClick(view);
    }


}
