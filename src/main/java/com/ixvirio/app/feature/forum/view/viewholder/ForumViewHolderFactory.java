/*
 * Turns a list view type into a ready view holder, and each known type gets its own layout. Each
 * branch inflates that layout with the parent's context and layout params, but it does not attach
 * the view, so adding it stays with the caller. TOPIC, TOPIC_PHOTO and TOPIC_TEXT all build the
 * same holder on the same layout. The MOB and CSJ ad holders share one ad layout. The
 * new-notification type builds its view in code instead of inflating it. Any type not listed
 * becomes a plain view with zero height, so the row takes no space in the list.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.view.viewholder.group.ForumListTitleViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.group.ForumListTopTopicViewHolder;
import com.ixvirio.app.feature.forum.view.widget.ForumNewNotificationView;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;

public final class ForumViewHolderFactory {

    /**
     * The parent is used only for its context and as the layout root for inflation. The viewType
     * should be one of the ForumDataBaseModel type constants. Every branch assigns a new holder,
     * so the method never returns null. An unknown type gives an empty placeholder rather than
     * throwing.
     */
    public static ForumListItemBaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("cteate viewholder viewType = {}", viewType);
        ForumListItemBaseViewHolder viewHolder;
        switch (viewType) {
            case ForumDataBaseModel.FORUM_MODEL_TYPE_GROUP_TITLE: //小组标题
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_GROUP_TITLE");
                // Passing false as the third argument lets the parent's layout params size the
                // inflated view while leaving it detached, which is the state the caller expects
                // when it attaches the view.
                viewHolder = new ForumListTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_title, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_GROUP_TOPTOPIC: //小组置顶
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_GROUP_TOPTOPIC");
                viewHolder = new ForumListTopTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_toptopic, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_NOTIFICATION: //通知
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_NOTIFICATION");
                viewHolder = new ForumListNotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_notification, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_COLUMNS:// 专栏列表
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_COLUMNS");
                viewHolder = new ForumListColumnsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_columns, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_COLUMN://专栏
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_COLUMN");
                viewHolder = new ForumListColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_column, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_RECOMMENDS://推荐
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_RECOMMENDS");
                viewHolder = new ForumListRecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_recommend, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_KOL_ARTICLE: //kol 文章
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_KOL_ARTICLE");
                viewHolder = new ForumListKolArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_kol_article, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_BANNERS: //多图
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_BANNERS");
                viewHolder = new ForumListBannersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_banners, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_EVENT: //活动
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_EVENT");
                viewHolder = new ForumListEventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_event, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_AD: //广告
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_AD");
                viewHolder = new ForumListAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_ad, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_GDT_AD: // 广点通广告
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_GDT_AD");
                viewHolder = new ForumListGDTAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_gdt_ad, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_MOB_AD: // MOB 广告
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_MOB_AD");
                // This branch reuses the CSJ ad layout, but it wraps that layout in the Mob ad
                // holder, so the two ad kinds share markup and differ only in binding.
                viewHolder = new ForumListMobAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_csj_ad, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_CSJ_AD: // 穿山甲 广告
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_CSJ_AD");
                viewHolder = new ForumListCSJAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_csj_ad, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_KD_AD: // KD 广告
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_MOB_AD");
                viewHolder = new ForumListKdAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_kd_ad, parent, false));
                break;
            // TOPIC falls through into TOPIC_PHOTO, so both types get one topic holder and layout.
            case ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC: // 文章
            case ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC_PHOTO:// 图文
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_TOPIC FORUM_MODEL_TYPE_TOPIC_PHOTO");
                viewHolder = new ForumListTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_topic, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC_TEXT://文字
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_TOPIC_TEXT");
                // Text topics end up with the same holder class and layout as the two cases above,
                // even though they have a case of their own.
                viewHolder = new ForumListTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_topic, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_FOLLOW_TOPIC_EMPTY:
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_FOLLOW_TOPIC_EMPTY");
                viewHolder = new ForumNoFollowTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_list_no_follow_topic, parent, false));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_NOTIFICATION_NEW:
                LogUtil.d("cteate viewholder viewType FORUM_MODEL_TYPE_NOTIFICATION_NEW");
                // The view is made in code with only a context, so it has no layout params from
                // the parent at this point.
                viewHolder = new ForumListNewNotificationViewHolder(new ForumNewNotificationView(parent.getContext()));
                break;
            default:
                LogUtil.d("cteate viewholder viewType default");
                // A bare View stands in for any unmatched type, so the list still gets a holder
                // and does not crash on unexpected data.
                viewHolder = new ForumListItemBaseViewHolder(new View(parent.getContext()));
                // a freshly created view has no layout params yet
                if (viewHolder.itemView.getLayoutParams() == null) {
                    // Width follows the parent and height is 0, so the row collapses. For example,
                    // a type of 999 with no case still adds an item, but it is zero pixels tall.
                    viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                } else {
                    // If params already exist, only the height is zeroed and the other settings
                    // are kept.
                    viewHolder.itemView.getLayoutParams().height = 0;
                }
                // The warning is logged only after the placeholder is fully set up, so logging
                // does not affect the returned holder.
                LogUtil.w("viewType = {} not found", viewType);
                break;
        }
        return viewHolder;
    }
}
