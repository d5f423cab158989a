/*
 * Binds one forum group row: name, latest topic title, a daily topic count and a circular group
 * icon. It adds render(ForumGroupModel) instead of overriding the base render, so callers must use
 * this overload. Its onClick override replaces the base forwarding, so taps on the row or on
 * rl_root reach only the GroupItemListener, with the last rendered model.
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

public class ForumListItemViewHolder extends ForumListItemBaseViewHolder {

    private ImageView mIvGroupAvatar;
    private TextView mTvName;
    private TextView mTvLatestTopicTitle;
    private TextView mTvDailyCount;

    /**
     * Icon size in pixels for 40dp, used both for the resized URL and as the circle-crop size.
     */
    private int mIconWidth = 0;

    private GroupItemListener mListener;
    private ForumGroupModel mForumGroupModel;

    public ForumListItemViewHolder(View itemView) {
        super(itemView);
        mIvGroupAvatar = (ImageView) itemView.findViewById(R.id.iv_group_avatar);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvLatestTopicTitle = (TextView) itemView.findViewById(R.id.tv_latest_topic_title);
        mTvDailyCount = (TextView) itemView.findViewById(R.id.tv_daily_count);
        itemView.findViewById(R.id.rl_root).setOnClickListener(this);
        mIconWidth = ScreenUtils.dip2px(itemView.getContext(), 40);
    }

    public void render(ForumGroupModel forumGroupModel) {
        // A null model leaves the previous content and stored model in place.
        if (forumGroupModel != null) {
            mForumGroupModel = forumGroupModel;
            mTvName.setText(mForumGroupModel.getName());
            mTvLatestTopicTitle.setText(mForumGroupModel.getLatestTopicTitle());
            // Fills the daily count into the resource format string using the default locale.
            mTvDailyCount.setText(String.format(mTvDailyCount.getResources().getString(R.string.forum_group_daily_topic_count), mForumGroupModel.getDailyTopicCount()));
            if (!StringUtils.isEmpty(forumGroupModel.getIconUrl())) {
                String uri = ImageTools.getImageUrl(forumGroupModel.getIconUrl(), mIconWidth, mIconWidth);
                GlideApp.with(mIvGroupAvatar.getContext())
                        .load(new GlideUriBuilder(uri).build())
                        .circleCrop(mIconWidth)
                        .placeholder(R.color.transparent)
                        .defaultOptions(uri)
                        .into(mIvGroupAvatar);
            } else {
                // Without an icon URL the view shows a transparent fill; no earlier Glide load is
                // cleared here.
                mIvGroupAvatar.setImageResource(R.color.transparent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hands over null if a tap arrives before any render.
        GroupItemListener listener = mListener;
        if (listener != null ) {
            listener.onItemClick(mForumGroupModel);
        }
    }

    public void setListener(GroupItemListener listener) {
        mListener = listener;
    }

    public interface GroupItemListener {
        void onItemClick(ForumGroupModel forumGroupModel);
    }
}
