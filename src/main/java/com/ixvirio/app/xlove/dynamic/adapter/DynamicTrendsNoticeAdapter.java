/*
 * Lists square notices in a RecyclerView, with one layout for every row: avatar, nickname, time,
 * notice text with emoji, and either a topic cover picture or the topic text when there is no
 * picture. Read state comes from the highest read notice id stored in user preferences, loaded
 * once in the constructor. Ids at or below it are drawn in grey, and newer ones in darker colours.
 * Tapping the avatar opens the sender's home page, and tapping the row follows the notice's jump
 * URL through Router.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.dynamic.entity.SquareNotifyEntity;
import com.ixvirio.app.xlove.dynamic.widget.DynamicClassicFaceFactory;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DynamicTrendsNoticeAdapter extends RecyclerView.Adapter<DynamicTrendsNoticeAdapter.DynamicTrendsNoticeHolder> {

    private Context mContext;
    private List<SquareNotifyEntity.NotifyEntity> dataList;

    /**
     * Ids at or below this count as read: with 120 stored, notice 120 is grey and 121 is unread.
     * The default of 0 makes every positive id unread at first, and the value is not re-read while
     * the adapter lives.
     */
    private long lastReadMaxId;

    public DynamicTrendsNoticeAdapter(Context context, List<SquareNotifyEntity.NotifyEntity> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        // 读取已读消息的最大id，据此判断未读状态
        lastReadMaxId = SPTools.getUserSP().getLong("sp_dynamic_trends_notice_max_id", 0L);
    }

    @NonNull
    @Override
    public DynamicTrendsNoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_trends_notice, parent, false);
        return new DynamicTrendsNoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicTrendsNoticeHolder holder, int position) {
        // Final so that the click handlers below act on the notice bound at this position.
        final SquareNotifyEntity.NotifyEntity notifyEntity = dataList.get(position);

        // 渲染
        GlideApp.with(mContext)
                .load(notifyEntity.getAvatar())
                .placeholder(R.drawable.party_room_icon_placeholder)
                .into(holder.ivHead);
        holder.tvNickname.setText(notifyEntity.getNickname());
        holder.tvTime.setText(notifyEntity.getNoticeTime());
        SpannableStringBuilder span = DynamicClassicFaceFactory.txtToImg(notifyEntity.getContent(), mContext,
                (int) holder.tvNoticeContent.getTextSize());
        holder.tvNoticeContent.setText(span);
        // An empty picture URL switches the right side to the topic text, whose face images are
        // sized from the notice content's text size.
        if (notifyEntity.getPicUrl().isEmpty()) {
            holder.ivTopicCover.setVisibility(View.GONE);
            holder.tvTopicCover.setVisibility(View.VISIBLE);

            SpannableStringBuilder sb = DynamicClassicFaceFactory.txtToImg(notifyEntity.getTopicText(), mContext,
                    (int) holder.tvNoticeContent.getTextSize());
            holder.tvTopicCover.setText(sb);
        } else {
            holder.tvTopicCover.setVisibility(View.GONE);
            holder.ivTopicCover.setVisibility(View.VISIBLE);
            // 预览图圆角设置
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                    SizeUtils.dp2px(5), 0, RoundedCornersTransformation.CornerType.ALL));
            // The cover is loaded with the current activity from AppUtils, while the avatar above
            // uses mContext.
            GlideApp.with(AppUtils.currentActivity())
                    .load(notifyEntity.getPicUrl())
                    .placeholder(R.drawable.party_room_icon_placeholder)
                    .apply(options)
                    .into(holder.ivTopicCover);
        }
        // 是否是未读消息
        if (notifyEntity.getId() <= lastReadMaxId) {
            // 已读
            holder.tvNickname.setTextColor(Color.parseColor("#BBBBBB"));
            holder.tvNoticeContent.setTextColor(Color.parseColor("#BBBBBB"));
            holder.tvTopicCover.setTextColor(Color.parseColor("#BBBBBB"));
            holder.tvTime.setTextColor(Color.parseColor("#BBBBBB"));
        } else {
            // 未读
            holder.tvNickname.setTextColor(Color.parseColor("#888888"));
            holder.tvNoticeContent.setTextColor(Color.parseColor("#444444"));
            holder.tvTopicCover.setTextColor(Color.parseColor("#444444"));
            holder.tvTime.setTextColor(Color.parseColor("#AAAAAA"));
        }

        // 点击事件
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sender's home page with their uid and avatar.
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(notifyEntity.getUid())
                        .setBannerImgUrl(notifyEntity.getAvatar())
                        .start(mContext);
            }
        });
        holder.trendsNoticeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building or starting the station for this URL is caught and
                // printed, so a bad jump URL leaves the screen as it is.
                try {
                    Router.createStationWithUri(notifyEntity.getJumpUrl())
                            .start(mContext);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so changes the caller makes show up after the
        // usual notify call.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type and layout.
        return 0;
    }

    /**
     * Inner holder that looks up the row views once; onBindViewHolder fills and styles them on
     * each bind.
     */
    class DynamicTrendsNoticeHolder extends RecyclerView.ViewHolder {

        private View trendsNoticeParent;
        private ShapedImageView ivHead;
        private TextView tvNickname;
        private TextView tvNoticeContent;
        private ConstraintLayout clTopicCover;
        private TextView tvTopicCover;
        private ImageView ivTopicCover;
        private TextView tvTime;

        public DynamicTrendsNoticeHolder(@NonNull View itemView) {
            super(itemView);

            // 初始化
            trendsNoticeParent = itemView.findViewById(R.id.trends_notice_parent);
            ivHead = (ShapedImageView) itemView.findViewById(R.id.iv_head);
            tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tvNoticeContent = (TextView) itemView.findViewById(R.id.tv_notice_content);
            clTopicCover = (ConstraintLayout) itemView.findViewById(R.id.cl_topic_cover);
            tvTopicCover = (TextView) itemView.findViewById(R.id.tv_topic_cover);
            ivTopicCover = (ImageView) itemView.findViewById(R.id.iv_topic_cover);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
