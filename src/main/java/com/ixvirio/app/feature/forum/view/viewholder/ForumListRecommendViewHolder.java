/*
 * Shows up to five recommended users as avatar slots in one horizontal row. The constructor
 * inflates all five slots once and keeps their views in AvatarViewHolder records. render fills one
 * slot for each entry of a ForumDataRecommendListModel and then hides the remaining slots. A tap
 * on an avatar goes to the listener set by setAvatarClickListener, together with the user id bound
 * to that slot.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataRecommendListModel;
import com.ixvirio.app.feature.forum.model.ForumDataRecommendModel;
import com.ixvirio.app.ui.component.view.shapeimage.ShapeImageView;

import java.util.ArrayList;
import java.util.List;

public class ForumListRecommendViewHolder extends ForumListItemBaseViewHolder implements HasSyncServerAdjust, HasFaceFactory {

    /**
     * Five slots in display order, created in the constructor and reused for every bind.
     */
    private List<AvatarViewHolder> avatarViewHolderList = new ArrayList<>();
    private LinearLayout llAvatarList;
    private ClassicFaceFactory mFaceFactory;
    private ClickListener clickListener;

    public ForumListRecommendViewHolder(View itemView) {
        super(itemView);
        llAvatarList = itemView.findViewById(R.id.ll_avatar_list);
        LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < 5; i++) {
            View recommendView = inflater.inflate(R.layout.view_forum_list_recommend_avatar, llAvatarList, false);
            AvatarViewHolder avatarViewHolder = new AvatarViewHolder();
            avatarViewHolder.rlAvatar = recommendView.findViewById(R.id.rl_recommend);
            avatarViewHolder.shapeImageView = recommendView.findViewById(R.id.image_icon);
            avatarViewHolder.imageGender = recommendView.findViewById(R.id.image_gender);
            llAvatarList.addView(recommendView);
            avatarViewHolderList.add(avatarViewHolder);
            // Slots start invisible, so an unbound row shows empty space rather than placeholder
            // avatars.
            avatarViewHolder.rlAvatar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void render(ForumDataBaseModel dataModel, boolean isLogin) {
        super.render(dataModel, isLogin);
        if (!(dataModel instanceof ForumDataRecommendListModel)) {
            return;
        }
        int offset = 0;
        // The model list must hold at most five entries, because each index is looked up in the
        // five-slot list; for example, three entries fill slots 0 to 2 and the second loop hides
        // slots 3 and 4.
        for (; offset < ((ForumDataRecommendListModel) dataModel).getModelList().size(); offset++) {
            AvatarViewHolder avatarViewHolder = avatarViewHolderList.get(offset);
            avatarViewHolder.rlAvatar.setVisibility(View.VISIBLE);
            ForumDataRecommendModel forumDataRecommendModel = (ForumDataRecommendModel) ((ForumDataRecommendListModel) dataModel).getModelList().get(offset);
            avatarViewHolder.userId = forumDataRecommendModel.getUserId();
            // Only FORUM_GENDER_WEN gets the female icon; every other gender value shows the male
            // one.
            avatarViewHolder.imageGender.setImageResource(forumDataRecommendModel.getGender() == ForumDataBaseModel.FORUM_GENDER_WEN ? R.drawable.forum_recommand_sex_female : R.drawable.forum_recommand_sex_male);
            GlideApp.with(avatarViewHolder.shapeImageView.getContext())
                    .load(new GlideUriBuilder(forumDataRecommendModel.getAvatar()).build())
                    .defaultOptions(forumDataRecommendModel.getAvatar())
                    .into(avatarViewHolder.shapeImageView);
            // The listener reads userId from the slot at click time, so after a rebind a tap
            // reports the newly bound user; clickListener is also checked on each click, so a
            // listener set after render still receives taps.
            avatarViewHolder.shapeImageView.setOnClickListener(v -> {
                if(clickListener != null){
                    clickListener.onClick(v, avatarViewHolder.userId);
                }
            });
        }
        // Continues from where the fill loop stopped and hides slots left over from an earlier
        // bind that had more entries.
        for (; offset < avatarViewHolderList.size(); offset++) {
            AvatarViewHolder avatarViewHolder = avatarViewHolderList.get(offset);
            avatarViewHolder.rlAvatar.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public void setServerAdjust(long adjust) {

    }

    public void setAvatarClickListener(ClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void setFaceFactory(ClassicFaceFactory factory) {
        // Only the first factory given is kept; later calls leave it unchanged.
        if (null == mFaceFactory) {
            this.mFaceFactory = factory;
        }
    }

    public interface ClickListener{
        void onClick(View v, int userId);
        void onItemClick();
    }

    /**
     * The views of one avatar slot plus the user id last bound to it.
     */
    private static class AvatarViewHolder {
        public RelativeLayout rlAvatar;
        public ShapeImageView shapeImageView;
        public ImageView imageGender;
        public int userId;
    }

}
