/*
 * Fills the college header with a blurred couple photo as background, both partners' avatars, and
 * three learned counts. The images come from the current account, while the counts come from the
 * CollegeDataHeadModel. Render stores the model, and onClick reads it back to tag the clicked
 * view. A click before any head model has been rendered therefore attaches no tags.
 */
package com.ixvirio.app.feature.forum.view.viewholder.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.CollegeDataHeadModel;
import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;
import com.ixvirio.app.feature.forum.view.viewholder.ForumCollegeListItemBaseViewHolder;
import com.ixvirio.app.ui.component.view.CircleImageView;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class CollegeHeadViewHolder extends ForumCollegeListItemBaseViewHolder {

    private ImageView mImageView;
    private CircleImageView mMeImg;
    private CircleImageView mCoupleImg;

    private TextView mMeStudy;
    private TextView mCoupleStudy;
    private TextView mCommonStudy;
    private TextView mCollegeClick;

    /**
     * Set only in render and read in onClick. It stays null until a CollegeDataHeadModel is
     * rendered.
     */
    private CollegeDataHeadModel mCollegeDataHeadModel;

    public CollegeHeadViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.img_bg);
        mMeImg = itemView.findViewById(R.id.civ_head_me);
        mCoupleImg = itemView.findViewById(R.id.civ_head_couple);
        mMeStudy = itemView.findViewById(R.id.tv_me_mark);
        mCoupleStudy = itemView.findViewById(R.id.tv_couple_mark);
        mCommonStudy = itemView.findViewById(R.id.tv_together_mark);
        mCollegeClick = itemView.findViewById(R.id.tv_colleage_introduce);
        // Only the introduction text registers this holder as its click listener, so onClick is
        // reached from that view.
        mCollegeClick.setOnClickListener(this);
    }

    @Override
    public void render(ForumCollegeDataBaseModel item, boolean renderBefore) {
        super.render(item, renderBefore);
        if (item instanceof CollegeDataHeadModel) {
            mCollegeDataHeadModel = (CollegeDataHeadModel) item;
            // The background uses a blurred form of the account's couple photo and goes through
            // GlideUriBuilder, while the two avatars below are loaded from their raw account
            // values.
            String couplePhoto = ImageTools.getBlurUrl(AccountManager.getAccount().getCoupleInfo().getCouplePhoto());
            GlideApp.with(mImageView.getContext()).load(new GlideUriBuilder(couplePhoto).build()).defaultOptions(couplePhoto).into(mImageView);
            GlideApp.with(mMeImg.getContext()).load(AccountManager.getAccount().getCoupleInfo().getAvatar()).into(mMeImg);
            GlideApp.with(mCoupleImg.getContext()).load(AccountManager.getAccount().getCoupleInfo().getLoverAvatar()).into(mCoupleImg);
            // Each count is turned into a string, so setText shows the number itself.
            mMeStudy.setText(String.valueOf(mCollegeDataHeadModel.getUser_learned()));
            mCoupleStudy.setText(String.valueOf(mCollegeDataHeadModel.getLover_learned()));
            mCommonStudy.setText(String.valueOf(mCollegeDataHeadModel.getCouple_learned()));
        }
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, and the tags are added to the view after it.
        super.onClick(v);
        LogUtil.d("onClick = {}", v);
        if (mCollegeDataHeadModel != null) {
            // The model tag is set for any click once a model exists. The second tag, naming the
            // introduction action, is added only when the click comes from the introduction text.
            v.setTag(R.id.id_key_1, mCollegeDataHeadModel);
            if (v.getId() ==R.id.tv_colleage_introduce){
                // 学院说明
                v.setTag(R.id.id_key_2, ForumConstant.CLICK_COLLEGE_INTRODUCTION);
            }
        }
    }
}
