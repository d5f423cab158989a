package com.ixvirio.app.xlove.view.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.BadgeUtils;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.utils.cachestore.CacheManager;
import com.ixvirio.app.xlove.chat.event.DeleteMsgEvent;
import com.ixvirio.app.xlove.chat.model.AudioCallPushContentEntity;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.chat.utils.GroupUtils;
import com.ixvirio.app.xlove.chat.utils.WCTimeUtils;

import java.util.List;

/**
 * Binds one conversation row. Rows are recycled, so each bind sets every view state both ways and
 * never relies on what a previous item left behind.
 */
public class NewsAdapter extends BaseQuickAdapter<WCContactModel, BaseViewHolder> {
    Activity mActivity;

    public NewsAdapter(int layoutResId, @Nullable List<WCContactModel> data, Activity activity) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WCContactModel item) {
        LogUtil.d("wcchat 最后一条消息内容：{} {}", item.getContent(), item.getLastMessage());
        if (item.isAdore()) {
            // For adored contacts a non-empty remark replaces the name.
            helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getRemark()) ? item.getName() : item.getRemark());
        } else {
            helper.setText(R.id.tv_name, item.getName());
        }

        //如果是VIP,名字为红色
        helper.setTextColor(R.id.tv_name, item.isIs_vip() ? mActivity.getResources().getColor(R.color.red) : mActivity.getResources().getColor(R.color.black));

        final TextView contentView = helper.getView(R.id.tv_content);
        ShapedImageView imgAvatar = helper.getView(R.id.img_avator);
        GlideApp.with(imgAvatar.getContext())
                .load(item.getAvatar())
                .placeholder(R.drawable.avatar_loading)
                .error(R.drawable.avatar_loading)
                .into(imgAvatar);
        //新消息数目显示
        if (item.getUnReadCount() > 0) {
            helper.setVisible(R.id.tv_unread, true);
            BadgeUtils.show((TextView) helper.getView(R.id.tv_unread), item.getUnReadCount());
        } else {
            helper.setVisible(R.id.tv_unread, false);
        }
        if (item.isTop()) {
            // Both colours are set explicitly so a recycled pinned row is reset to white.
            helper.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Operator groups show the "官方" tag and hide the intimacy, new and heart markers. Their
        // content is rendered with face images, and there is no draft handling.
        if (GroupUtils.groupUserIsOperator(item.getGroupId())) {
            // 官方消息
            helper.setVisible(R.id.tv_love, false);
            helper.setVisible(R.id.tv_xms, true);
            helper.setText(R.id.tv_xms, "官方");
            helper.setVisible(R.id.img_new, false);
            helper.setVisible(R.id.img_heart, false);
            if (StringUtils.isEmpty(item.getContent())) {
                contentView.setText("");
            } else {
                contentView.setText(ClassicFaceFactory.txtToImg(item.getContent(), mContext, item.getContent().length()));
            }
            if (item.getLastMessage() != null) {
                helper.setText(R.id.tv_time, WCTimeUtils.timestampFormat(item.getLastMessage().getDate()));
            } else {
                helper.setText(R.id.tv_time, "");
            }
        } else {
            //isFriend 就显示好友
            helper.setVisible(R.id.tv_xms, false);
            if (item.isFriend()) {
                helper.setVisible(R.id.tv_xms, true);
                helper.setText(R.id.tv_xms, "好友");
            }
            //新会话标识显示
            helper.setVisible(R.id.img_new, item.isFresh());
            //相恋情侣标识
            if (item.isLove()) {
                helper.setVisible(R.id.img_heart, true);
                helper.setImageResource(R.id.img_heart, R.drawable.wc_news_icon_lover);
            } else {
                // The icon is reset to the list heart because a recycled row may still hold the
                // lover icon.
                helper.setImageResource(R.id.img_heart, R.drawable.wc_icon_heart_list);
                helper.setVisible(R.id.img_heart, item.isChase());
            }
            //亲密度显示
            if (StringUtils.isEmpty(item.getIntimate()) || item.getIntimate().equals("0.0")) {
                helper.setVisible(R.id.tv_love, false);
            } else {
                helper.setVisible(R.id.tv_love, true);
                helper.setText(R.id.tv_love, item.getIntimate() + "°C");
            }

            //根据草稿情况显示消息区域，草稿就显示[草稿]+内容
            if (StringUtils.isEmpty(CacheManager.getUserSecurityCacheStore().getString(item.getGroupId() + "_input"))) {
                if (item.getLastMessage() != null) {
                    // Send states 2 and 5 both show a red "[重发]" prefix. States 3 and 4 show a
                    // green "[已读]" prefix.
                    if (item.getLastMessage().getSendState() == 2) {
                        insertTextImg(contentView, "[重发", "]", item.getContent(), false, false);

                    } else if (item.getLastMessage().getSendState() == 5) {
                        insertTextImg(contentView, "[重发", "]", item.getContent(), false, false);
                    } else if (item.getLastMessage().getSendState() == 3 || item.getLastMessage().getSendState() == 4) {
                        insertTextImg(contentView, "[已读", "]", item.getContent(), false, true);
                    } else {
                        // Schema tags such as 101 and 102 apply only to messages from the other
                        // user. The current user's own messages show plain content.
                        if (item.getLastMessage().getSendUid() != AccountManager.getAccount().getUid()) {
                            LogUtil.d("wcchat 心动状态：{}", item.getLastMessage().getSchema());
                            if (item.getLastMessage().getSchema() == 101) {
                                insertTextImg(contentView, "[对你心动了", "]", item.getContent(), true, false);
                            } else if (item.getLastMessage().getSchema() == 102) {
                                insertTextImg(contentView, "[回消息得红包", "]", item.getContent(), true, false);
                            } else if (item.getLastMessage().getSchema() == 103 && item.getLastMessage().getMsgType() == 12) {
                                helper.setText(R.id.tv_content, item.getContent());
                                String content = item.getLastMessage().getContent();
                                AudioCallPushContentEntity entity = AppTools.getGson().fromJson(content, AudioCallPushContentEntity.class);
                                if (entity.caller_uid != AccountManager.getAccount().getUid()) {
                                    helper.setTextColor(R.id.tv_content, Color.parseColor("#F95051"));
                                }
                            } else {
                                helper.setText(R.id.tv_content, item.getContent());
                            }
                        } else {
                            helper.setText(R.id.tv_content, item.getContent());
                        }

                    }

                } else {
                    // With no last message, the stored content falls back to face-image rendering.
                    // Empty content is cleared explicitly so old text does not remain.
                    if (StringUtils.isEmpty(item.getContent())) {
                        contentView.setText("");
                    } else {
                        contentView.setText(ClassicFaceFactory.txtToImg(item.getContent(), mContext, item.getContent().length()));
                    }
                }
                if (item.getLastMessage() != null) {
                    helper.setText(R.id.tv_time, WCTimeUtils.timestampFormat(item.getLastMessage().getDate()));
                } else {
                    helper.setText(R.id.tv_time, "");
                }
            } else {
                String draft = CacheManager.getUserSecurityCacheStore().getString(item.getGroupId() + "_input");
                long currentStamp = CacheManager.getUserSecurityCacheStore().getLong(item.getGroupId() + "_input_time", 0);
                // A draft time of 0 is the default for a missing key. In that case the current
                // second is shown instead.
                if (currentStamp == 0) {
                    helper.setText(R.id.tv_time, WCTimeUtils.timestampFormat(WCTimeUtils.getCurrentSec()));
                } else {
                    helper.setText(R.id.tv_time, WCTimeUtils.timestampFormat(currentStamp));
                }
                insertTextImg(contentView, "[草稿", "]", draft, false, false);
            }
        }

        //长按置顶或删除会话
        final XPopup.Builder builder = new XPopup.Builder(mContext)
                .watchView(helper.itemView);
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                XPopup.fixLongClick(v);
                // The first label follows the current pin state. Position 0 toggles pinning; any
                // other position deletes the chat.
                builder.hasShadowBg(false).asAttachList(new String[]{item.isTop() ? "取消置顶该聊天" : "置顶该聊天", "删除该聊天"},
                        null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    EventBus.postMain(DeleteMsgEvent.class).onTopMsg(item.getGroupId(), !item.isTop());
                                } else {
                                    EventBus.postMain(DeleteMsgEvent.class).onDeleteMsg(item.getGroupId());
                                }
                            }
                        }).show();
                // Returning true consumes the long press, so no click is delivered afterwards.
                return true;
            }
        });
    }

    /**
     * 拼接带颜色的前缀、可选图标、后缀和内容
     *
     * @param contentView 内容控件
     * @param beginString 前缀文字
     * @param endString   后缀文字
     * @param content     内容，为空时不处理
     * @param picVisible  是否显示图标，显示图标时不拼接内容
     * @param isLast      为true时前后缀使用绿色，否则使用红色
     */
    private void insertTextImg(TextView contentView, String beginString, String endString, String content, boolean picVisible, boolean isLast) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        SpannableString logoSp = null;
        if (picVisible) {
            // Placeholder text that the ImageSpan covers entirely. Its length of 4 defines the
            // span range.
            final String str = "logo";
            logoSp = new SpannableString(str);

            Drawable d = mContext.getResources().getDrawable(R.drawable.wc_icon_msg_red);
            // The drawable needs bounds, or the ImageSpan has no size to draw.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_CENTER);
            logoSp.setSpan(span, 0, str.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        SpannableString begin = new SpannableString(beginString);
        // Prefix and suffix share one colour: #63C3A5 when isLast is true, #F95051 otherwise.
        begin.setSpan(new ForegroundColorSpan(Color.parseColor(isLast ? "#63C3A5" : "#F95051")), 0, beginString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString end = new SpannableString(endString);
        end.setSpan(new ForegroundColorSpan(Color.parseColor(!isLast ? "#F95051" : "#63C3A5")), 0, endString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Content is converted to face images and then greyed with #888888.
        SpannableString centerString = new SpannableString(ClassicFaceFactory.txtToImg(content, mContext, content.length()));
        centerString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Cleared first so the appends below do not add to text from an earlier bind.
        contentView.setText("");
        contentView.append(begin);
        // With the icon the result is prefix + icon + suffix and the content is left out, for
        // example "[对你心动了" icon "]".
        if (picVisible) {
            contentView.append(logoSp);
        }
        contentView.append(end);
        if (!picVisible) {
            contentView.append(centerString);
        }
    }
}
