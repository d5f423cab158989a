/*
 * Shows a feed of lesson activity records, each with the lesson name, a time computed against the
 * current epoch seconds, and a header image chosen by record type. Type 1 shows the play icon and
 * the avatar of either the signed-in user or the partner, chosen by uid. Type 2 cancels any Glide
 * load and shows the reward icon. Any other type changes neither the header nor the play icon.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.data.entity.university.UniversityDynamicEntity;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class UniversityDynamicAdapter extends RecyclerView.Adapter<UniversityDynamicAdapter.DynamicHolder> {
    private Context mContext;
    /**
     * Replaced by the constructor with the caller's list, which stays shared. Changes to it show
     * only after the caller triggers a refresh.
     */
    private List<UniversityDynamicEntity.ListBean> mData = new ArrayList<>();
    public UniversityDynamicAdapter(Context context, List<UniversityDynamicEntity.ListBean> data) {
        mContext = context;
        mData = data;

    }
    @NonNull
    @Override
    public DynamicHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic, null);
        return new DynamicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicHolder dynamicHolder, int i) {
        dynamicHolder.mTitle.setText(mData.get(i).getLesson_name());
        // The first argument is the current time in whole seconds, for example 1,700,000,123,456
        // ms becomes 1,700,000,123.
        dynamicHolder.mTime.setText(TimeUtils.timestampFormat(System.currentTimeMillis() / 1000, mData.get(i).getCreated_at(), mContext));
        switch (mData.get(i).getType()) {
            case 1:
                // Removes any reward background left by a type 2 bind on this recycled holder.
                dynamicHolder.mHead.setBackgroundResource(0);
                dynamicHolder.mPlay.setVisibility(View.VISIBLE);
                // A record whose uid matches the account gets the user's own avatar, and any other
                // uid gets the partner's avatar.
                if (mData.get(i).getUid() == AccountManager.getAccount().getUid()) {
                    GlideApp.with(mContext).load(new GlideUriBuilder(ImageTools.getAvatarFormatUrl()).build()).circleCrop(SizeUtils.dp2px(30)).defaultOptions(AccountManager.getAccount().getCoupleInfo().getAvatar()).into(dynamicHolder.mHead);

                } else {
                    GlideApp.with(mContext).load(new GlideUriBuilder(ImageTools.getLoverAvatarFormatUrl()).build()).circleCrop(SizeUtils.dp2px(30)).defaultOptions(AccountManager.getAccount().getCoupleInfo().getLoverAvatar()).into(dynamicHolder.mHead);

                }
                break;
            case 2:
                // Cancelling the pending Glide request stops a late avatar load from covering the
                // reward icon. Clearing the drawable then removes any avatar already shown.
                GlideApp.with(mContext).clear(dynamicHolder.mHead);
                dynamicHolder.mHead.setImageDrawable(null);
                dynamicHolder.mHead.setBackgroundResource(R.drawable.icon_reward);
                dynamicHolder.mPlay.setVisibility(View.GONE);
                break;
            // Other types leave mHead and mPlay as an earlier bind of this holder set them.
            default:
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected class DynamicHolder extends RecyclerView.ViewHolder {
        ImageView mPlay;
        TextView mTitle;
        TextView mTime;
        ImageView mHead;


        public DynamicHolder(@NonNull View itemView) {
            super(itemView);
            mPlay = itemView.findViewById(R.id.img_play);
            mTitle = itemView.findViewById(R.id.tv_title);
            mTime = itemView.findViewById(R.id.tv_time);
            mHead = itemView.findViewById(R.id.img_header);
        }


    }

}
