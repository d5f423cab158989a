/*
 * Renders a lesson directory in which each row shows the lesson number, title, learner count,
 * duration and the couple's progress. setNewData replaces the adapter-owned list and refreshes. On
 * bind, each row asks StarrySky whether its lesson id is the track now playing, and if so swaps
 * the number for an animated wave. The user_learned and lover_learned flags choose which avatars
 * appear and what mark text shows. A click hands the row's ListBean to the listener given at
 * construction.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lzx.starrysky.StarrySky;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.data.entity.university.UniversityLessonEntity;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.utils.TimeUtils;
import com.ixvirio.app.feature.forum.view.widget.VoisePlayingIcon;
import com.ixvirio.app.feature.forum.view.widget.wave.SLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class UniversityDirectoryAdapter extends RecyclerView.Adapter<UniversityDirectoryAdapter.DirectoryHolder> {
    private Context mContext;
    /**
     * Owned by the adapter. setNewData copies elements in, so later changes to the caller's list
     * do not reach it.
     */
    private List<UniversityLessonEntity.ListBean> mData = new ArrayList<>();
    /**
     * Called on every row click without a null check, so the constructor needs a non-null
     * listener.
     */
    private onItemClickListener mListener;

    public UniversityDirectoryAdapter(Context context, onItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Clears and then copies. data must be non-null, or addAll throws after the list has already
     * been emptied.
     */
    public void setNewData(List<UniversityLessonEntity.ListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DirectoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the parent's layout params are not applied to the row
        // root.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_directory, null);
        return new DirectoryHolder(view);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull DirectoryHolder directoryHolder, final int position) {
        // Compares the lesson id, as a string, with StarrySky's current track. A playing row hides
        // its number, shows the wave and tints its title with colorPrimary.
        if (StarrySky.with().isCurrMusicIsPlaying(String.valueOf(mData.get(position).getId()))) {
            directoryHolder.mId.setVisibility(View.GONE);
            directoryHolder.mIndicatorView.setVisibility(View.VISIBLE);
            directoryHolder.mTitle.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            // Starts the wave animation again on each bind while the track is playing.
            directoryHolder.mIndicatorView.applyAnimation();
        } else {
            // Restores the idle look, which is needed because a recycled holder may still carry
            // the playing state.
            directoryHolder.mId.setVisibility(View.VISIBLE);
            directoryHolder.mIndicatorView.setVisibility(View.GONE);
            directoryHolder.mTitle.setTextColor(Color.parseColor("#111111"));
        }
        directoryHolder.mId.setText(String.valueOf(mData.get(position).getId()));
        directoryHolder.mTitle.setText(mData.get(position).getTitle());
        // Formats the learner count into the study_couple string resource.
        directoryHolder.mCountPeople.setText(mContext.getString(R.string.study_couple, mData.get(position).getLearned_count()));
        directoryHolder.mTime.setText(TimeUtils.formatProgress(mData.get(position).getDuration()));

        if (mData.get(position).isIs_new()) {
            directoryHolder.mNew.setVisibility(View.VISIBLE);
        } else {
            directoryHolder.mNew.setVisibility(View.GONE);
        }
        // The user's own avatar comes from ImageTools' URL, cropped to an 18dp circle, with the
        // account avatar passed to defaultOptions.
        if (mData.get(position).isUser_learned()) {
            directoryHolder.mMe.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(new GlideUriBuilder(ImageTools.getAvatarFormatUrl()).build()).circleCrop(SizeUtils.dp2px(18)).defaultOptions(AccountManager.getAccount().getCoupleInfo().getAvatar()).into(directoryHolder.mMe);
        } else {
            directoryHolder.mMe.setVisibility(View.GONE);
        }
        // The partner's avatar follows the same path using the lover URL and the lover avatar.
        if (mData.get(position).isLover_learned()) {
            directoryHolder.mCouple.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(new GlideUriBuilder(ImageTools.getLoverAvatarFormatUrl()).build()).circleCrop(SizeUtils.dp2px(18)).defaultOptions(AccountManager.getAccount().getCoupleInfo().getLoverAvatar()).into(directoryHolder.mCouple);
        } else {
            directoryHolder.mCouple.setVisibility(View.GONE);
        }
        // Both flags true gives a mark argument of 3, and both false hides the mark and status.
        // Exactly one true, for example user true and lover false, gives a mark of 1 with the
        // fixed status text.
        if (mData.get(position).isUser_learned() && mData.get(position).isLover_learned()) {
            directoryHolder.mMark.setVisibility(View.VISIBLE);
            directoryHolder.mMark.setText(mContext.getString(R.string.study_mark, 3));
            directoryHolder.mCurrent.setVisibility(View.VISIBLE);
            directoryHolder.mCurrent.setText("已播完");
        } else if (!mData.get(position).isUser_learned() && !mData.get(position).isLover_learned()) {
            directoryHolder.mMark.setVisibility(View.GONE);
            directoryHolder.mCurrent.setVisibility(View.GONE);
        } else {
            directoryHolder.mMark.setVisibility(View.VISIBLE);
            directoryHolder.mMark.setText(mContext.getString(R.string.study_mark, 1));
            directoryHolder.mCurrent.setVisibility(View.VISIBLE);
            directoryHolder.mCurrent.setText("已播完");
        }
        // Captures the bound position and reads the list at click time.
        directoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected class DirectoryHolder extends RecyclerView.ViewHolder {

        TextView mId;
        LottieAnimationView mPlay;
        TextView mTitle;
        TextView mCountPeople;
        TextView mTime;
        TextView mCurrent;
        ImageView mNew;
        ImageView mMe;
        ImageView mCouple;
        TextView mMark;
        SLoadingIndicatorView mIndicatorView;
        VoisePlayingIcon mPlayingIcon;

        public DirectoryHolder(@NonNull View itemView) {
            super(itemView);
            mId = itemView.findViewById(R.id.tv_id);
            mPlay = itemView.findViewById(R.id.lav_playing);
            mTitle = itemView.findViewById(R.id.tv_title);
            mCountPeople = itemView.findViewById(R.id.tv_study_title);
            mTime = itemView.findViewById(R.id.tv_music_time);
            mCurrent = itemView.findViewById(R.id.tv_music_status);
            mMe = itemView.findViewById(R.id.img_me);
            mCouple = itemView.findViewById(R.id.img_other);
            mMark = itemView.findViewById(R.id.tv_mark);
            mNew = itemView.findViewById(R.id.img_new);
            mPlayingIcon = itemView.findViewById(R.id.voise_playint_icon);
            mIndicatorView = itemView.findViewById(R.id.wave_view);
        }


    }

    public interface onItemClickListener {
        void onItemClick(UniversityLessonEntity.ListBean listBean);
    }
}
