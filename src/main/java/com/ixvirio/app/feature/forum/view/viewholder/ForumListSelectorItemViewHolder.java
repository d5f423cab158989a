/*
 * Binds one selectable forum group row. render shows the group icon, name and description from a
 * ForumGroupModel, shows a selected or unselected mark, and remembers the model. A tap anywhere on
 * the row root reports that group's id to the SelectListener. The row never changes its own mark,
 * so a new selection appears only after the caller updates the models and renders the row again.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumGroupModel;
import com.ixvirio.app.utils.extras.ScreenUtils;

public class ForumListSelectorItemViewHolder extends ForumListItemBaseViewHolder {

    private ImageView mIvGroupAvatar;
    private TextView mTvName;
    private TextView mTvSub;
    private ImageView mIvSelector;

    private ForumGroupModel mForumGroupModel;
    private SelectListener mSelectListener;

    /**
     * Icon edge in pixels for 40 dp, used both for the requested image size and for the circle
     * crop.
     */
    private int mIconWidth = 0;

    public ForumListSelectorItemViewHolder(View itemView) {
        super(itemView);
        mIvGroupAvatar = itemView.findViewById(R.id.iv_group_avatar);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvSub = itemView.findViewById(R.id.tv_sub);
        mIvSelector = itemView.findViewById(R.id.iv_selector);
        // The row root uses this holder as its click listener, which sends taps to onClick.
        itemView.findViewById(R.id.rl_root).setOnClickListener(this);
        mIconWidth = ScreenUtils.dip2px(itemView.getContext(), 40);
    }


    public void render(ForumGroupModel forumGroupModel) {
        // A null model is ignored, leaving the previous group's content and stored model in place.
        if (null != forumGroupModel) {
            mForumGroupModel = forumGroupModel;
            if (!StringUtils.isEmpty(forumGroupModel.getIconUrl())) {
                // The icon is loaded circle-cropped at the icon size, with a transparent
                // placeholder while it loads.
                final String imageUrl = ImageTools.getImageUrl(forumGroupModel.getIconUrl(), mIconWidth, mIconWidth);
                GlideApp.with(mIvGroupAvatar.getContext())
                        .load(new GlideUriBuilder(imageUrl).build())
                        .circleCrop(mIconWidth)
                        .placeholder(R.color.transparent)
                        .defaultOptions(imageUrl)
                        .into(mIvGroupAvatar);
            }else {
                mIvGroupAvatar.setImageResource(R.color.transparent);
            }

            mTvName.setText(forumGroupModel.getName());
            mTvSub.setText(forumGroupModel.getDescription());
            if(forumGroupModel.isSelected()){
                mIvSelector.setImageResource(R.drawable.forum_icon_selected);
            }else {
                mIvSelector.setImageResource(R.drawable.icon_group_unselect);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(null != mSelectListener){
            // Reports the id of the model from the last render.
            mSelectListener.onSelected(mForumGroupModel.getId());
        }
    }

    public void setSelectListener(SelectListener selectListener){
        mSelectListener = selectListener;
    }

    public interface SelectListener{
        /**
         * 选中
         */
        void onSelected(int  id);
    }

}
