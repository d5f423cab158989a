/*
 * Shows one college audio track row and refreshes its playback state. A full render (renderBefore
 * false) binds a CollegeDataMusicModel: id, title, learner count, duration, learned marks, new
 * badge, partner avatars and status tag. It also stores that model. A later render with
 * renderBefore true only updates the playing, progress and finished views from the stored model,
 * so it must follow a full render. Playback state is read from StarrySky, using the track id as a
 * string. Clicks tag the view with the stored model.
 */
package com.ixvirio.app.feature.forum.view.viewholder.college;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzx.starrysky.StarrySky;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.CollegeDataMusicModel;
import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;
import com.ixvirio.app.feature.forum.utils.TimeUtils;
import com.ixvirio.app.feature.forum.view.viewholder.ForumCollegeListItemBaseViewHolder;
import com.ixvirio.app.feature.forum.view.widget.wave.SLoadingIndicatorView;

import java.text.NumberFormat;

public class CollegeMusicViewHolder extends ForumCollegeListItemBaseViewHolder {

    private ImageView iv_vip;
    private TextView mId;
    private TextView mTitle;
    private TextView mCountPeople;
    private TextView mTime;
    private ImageView mMe;
    private ImageView mCouple;
    private TextView mMark;
    private ImageView mNew;
    private SLoadingIndicatorView mIndicatorView;
    private TextView mProgress;

    /**
     * Assigned only in a full render. The renderBefore branch dereferences it without a null
     * check.
     */
    private CollegeDataMusicModel mMusicModel;
    private TextView mCurrent;

    public CollegeMusicViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        mId = itemView.findViewById(R.id.tv_id);
        mTitle = itemView.findViewById(R.id.tv_title);
        mCountPeople = itemView.findViewById(R.id.tv_study_title);
        mTime = itemView.findViewById(R.id.tv_music_time);
        mCurrent = itemView.findViewById(R.id.tv_music_status);
        mMe = itemView.findViewById(R.id.img_me);
        mCouple = itemView.findViewById(R.id.img_other);
        mMark = itemView.findViewById(R.id.tv_mark);
        mNew = itemView.findViewById(R.id.img_new);
        mIndicatorView = itemView.findViewById(R.id.wave_view);
        mProgress = itemView.findViewById(R.id.tv_music_progress);
        iv_vip = itemView.findViewById(R.id.iv_vip);
    }

    @Override
    public void render(ForumCollegeDataBaseModel item, boolean renderBefore) {
        super.render(item, renderBefore);
        // This branch ignores the item it is passed and works only from the stored model and the
        // player state.
        if (renderBefore) { // 播放状态更新
            // Neither playing nor paused means the track is idle. The idle look shows the finished
            // text when either partner has learned the track.
            if (!StarrySky.with().isCurrMusicIsPlaying(String.valueOf(mMusicModel.getId())) && !StarrySky.with().isCurrMusicIsPaused(String.valueOf(mMusicModel.getId()))) {
                mProgress.setVisibility(View.GONE);
                mId.setVisibility(View.VISIBLE);
                mIndicatorView.setVisibility(View.GONE);
                mTitle.setTextColor(Color.parseColor("#111111"));
                if (mMusicModel.isUser_learned() || mMusicModel.isLover_learned()) {
                    mCurrent.setVisibility(View.VISIBLE);
                    mCurrent.setText("已播完");
                } else {
                    mCurrent.setVisibility(View.GONE);
                }
            } else {
                mProgress.setVisibility(View.VISIBLE);
                mCurrent.setVisibility(View.GONE);
                // Position and duration are cast to int and then divided by 1000, which gives
                // whole seconds. For example, 45,500 ms played of 180,000 ms gives 45 and 180, and
                // 45 / 180 × 100 = 25, which displays as "已播25%".
                int prossecc = (int) StarrySky.with().getPlayingPosition() / 1000;
                int dura = (int) StarrySky.with().getDuration() / 1000;
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(0);
                // No fraction digits means the percent is rounded to a whole number, so 33.33
                // shows as 33. A duration under one second makes the divisor zero, and the float
                // result is then not a finite percentage.
                String result = numberFormat.format((float) prossecc / (float) dura * 100);
                mProgress.setText("已播" + result + "%");
            }
        } else if (item instanceof CollegeDataMusicModel) {
            mMusicModel = (CollegeDataMusicModel) item;
            mId.setText(String.valueOf(mMusicModel.getId()));
            mTitle.setText(mMusicModel.getTitle());
            mCountPeople.setText(mCountPeople.getContext().getString(R.string.study_couple, mMusicModel.getLearned_count()));
            mTime.setText(TimeUtils.formatProgress(mMusicModel.getDuration()));
            // The wave indicator replaces the id only while the track is playing. A paused track
            // shows its id but still gets the progress text below.
            if (StarrySky.with().isCurrMusicIsPlaying(String.valueOf(mMusicModel.getId()))) {
                mIndicatorView.setVisibility(View.VISIBLE);
                mId.setVisibility(View.GONE);
            } else {
                mIndicatorView.setVisibility(View.GONE);
                mId.setVisibility(View.VISIBLE);
            }
            // In a full render, the idle finished text depends only on the user's own learned
            // flag, unlike the update branch above.
            if (!StarrySky.with().isCurrMusicIsPlaying(String.valueOf(mMusicModel.getId())) && !StarrySky.with().isCurrMusicIsPaused(String.valueOf(mMusicModel.getId()))) {
                mProgress.setVisibility(View.GONE);
                mTitle.setTextColor(Color.parseColor("#111111"));
                if (mMusicModel.isUser_learned()) {
                    mCurrent.setVisibility(View.VISIBLE);
                    mCurrent.setText("已播完");
                } else {
                    // The final state of mMark is set again by the learned checks further down, so
                    // hiding it here does not decide what is shown.
                    mMark.setVisibility(View.GONE);
                    mCurrent.setVisibility(View.GONE);
                }
            } else {
                // This runs for both playing and paused tracks. It applies the indicator animation
                // even when the indicator was hidden above for a paused track.
                mTitle.setTextColor(mTitle.getContext().getResources().getColor(R.color.colorPrimary));
                mIndicatorView.applyAnimation();
                mProgress.setVisibility(View.VISIBLE);
                mCurrent.setVisibility(View.GONE);
                int prossecc = (int) StarrySky.with().getPlayingPosition() / 1000;
                int dura = (int) StarrySky.with().getDuration() / 1000;
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(0);
                String result = numberFormat.format((float) prossecc / (float) dura * 100);
                mProgress.setText("已播" + result + "%");
            }
            // The mark shows only when exactly one partner has learned the track. When both or
            // neither have, it is hidden.
            if (mMusicModel.isUser_learned() && mMusicModel.isLover_learned()) {

                mMark.setVisibility(View.GONE);

            } else {
                if (mMusicModel.isUser_learned() || mMusicModel.isLover_learned()) {
                    mMark.setVisibility(View.VISIBLE);
                    mMark.setText(mMark.getContext().getString(R.string.study_mark));
                } else {
                    mMark.setVisibility(View.GONE);

                }
            }
            if (mMusicModel.isIs_new()) {
                mNew.setVisibility(View.VISIBLE);
            } else {
                mNew.setVisibility(View.GONE);
            }
            if (mMusicModel.isUser_learned()) {
                mMe.setVisibility(View.VISIBLE);
                // The image is a circle crop of 18 dp taken from ImageTools' formatted avatar URL,
                // with the account's avatar passed to defaultOptions.
                GlideApp.with(mMe.getContext()).load(new GlideUriBuilder(ImageTools.getAvatarFormatUrl()).build()).circleCrop(SizeUtils.dp2px(18)).defaultOptions(AccountManager.getAccount().getCoupleInfo().getAvatar()).into(mMe);
            } else {
                mMe.setVisibility(View.GONE);
            }
            if (mMusicModel.isLover_learned()) {
                mCouple.setVisibility(View.VISIBLE);
                // This mirrors the user's avatar above, using the lover's formatted URL and
                // account avatar.
                GlideApp.with(mCouple.getContext()).load(new GlideUriBuilder(ImageTools.getLoverAvatarFormatUrl()).build()).circleCrop(SizeUtils.dp2px(18)).defaultOptions(AccountManager.getAccount().getCoupleInfo().getLoverAvatar()).into(mCouple);
            } else {
                mCouple.setVisibility(View.GONE);
            }
            // Status 2 and 1 show the tag image they pick and 0 hides it. Any other value leaves
            // the view unchanged.
            if (mMusicModel.getStatus() == 2) {
                iv_vip.setImageResource(R.drawable.tag_vip);
                iv_vip.setVisibility(View.VISIBLE);
            } else if (mMusicModel.getStatus() == 1) {
                iv_vip.setImageResource(R.drawable.tag_try);
                iv_vip.setVisibility(View.VISIBLE);
            } else if (mMusicModel.getStatus() == 0) {
                iv_vip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mMusicModel != null) {
            // The stored model is attached only after a full render has set it. Otherwise the view
            // is left untagged.
            v.setTag(R.id.id_key_1, mMusicModel);
        }
    }
}
