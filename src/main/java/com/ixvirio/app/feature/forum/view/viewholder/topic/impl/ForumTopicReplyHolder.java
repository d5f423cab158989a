/*
 * Binds one forum reply to a recycled list row: avatar, like count or a "see all" link, gender and
 * VIP icons, name colour, tag chips, floor label, time and the reply text. The views are looked up
 * once by the constructor, and render is then called on each bind. Because rows are reused, every
 * branch in render sets visibility both ways, and renderTags reuses chip views it inflated
 * earlier. Taps reach the adapter's OnItemViewClick with a click-type constant. The holder is
 * itself the listener for the root row and the see-all link, and onClick tells those two apart by
 * view ID.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.app.Activity;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.utils.TimeUtils;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.view.viewholder.topic.ForumTopicHolder;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;
import com.ixvirio.app.feature.forum.constant.ForumConstant;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;

/**
 * 描述：评论
 */
public class ForumTopicReplyHolder extends ForumTopicHolder {

    /**
     * Filled once by initView. Only mAvatar is null-checked before use, so the row layout must
     * contain every other ID.
     */
    private ImageView mAvatar;
    private ImageView mSex;
    private TextView mName;
    private TextView mFloor;
    private TextView mTime;
    private TextView mContent;
    private TextView mDiscussAll;
    private LinearLayout mRootView;
    private LinearLayout mTeamContainer;
    private LinearLayout mFavorContainer;
    private ImageView mFavor;
    private TextView mFavorCount;
    private View mDivider;
    /**
     * Used as the Glide request owner and as the source of resources and theme for the name
     * colour.
     */
    private final Activity activity;
    private ImageView mVipIcon;

    /**
     * initView has to run before the null check on mAvatar, because that field is still null until
     * initView assigns it.
     */
    public ForumTopicReplyHolder(Activity activity, View itemView, ForumTopicAdapter.OnItemViewClick onItemViewClick) {
        super(itemView, onItemViewClick);
        this.activity = activity;
        initView(itemView);
        if (mAvatar != null) {
            // The model reaches this handler through the R.id.id_data tag that render sets on the
            // avatar.
            mAvatar.setOnClickListener(v -> {
                mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_AVATAR);
            });
        }
    }

    private void initView(View itemView) {
        mAvatar = itemView.findViewById(R.id.iv_item_detail_reply_avatar);
        mSex = itemView.findViewById(R.id.iv_item_detail_reply_sex);
        mVipIcon = itemView.findViewById(R.id.iv_item_detail_user_info_vip_icon);
        mName = itemView.findViewById(R.id.tv_item_detail_reply_name);
        mFloor = itemView.findViewById(R.id.tv_item_detail_reply_floor);
        mTime = itemView.findViewById(R.id.tv_item_detail_reply_time);
        mContent = itemView.findViewById(R.id.tv_item_detail_reply_content);
        mDiscussAll = itemView.findViewById(R.id.tv_item_detail_reply_all);
        mRootView = itemView.findViewById(R.id.ll_item_detail_reply_rootview);
        mTeamContainer = itemView.findViewById(R.id.ll_item_detail_reply_container);
        mFavorContainer = itemView.findViewById(R.id.ll_item_detail_reply_favor_container);
        mFavor = itemView.findViewById(R.id.iv_item_detail_reply_favor_icon);
        mFavorCount = itemView.findViewById(R.id.tv_item_detail_reply_favor_count);
        mDivider = itemView.findViewById(R.id.view_item_detail_reply_divider);
    }

    @Override
    public void render(ItemModel data, long createTime, boolean hasMoreAll, Object extra) {
        final ForumReplyModel model = (ForumReplyModel) data;
        // Asks ImageTools for an image URL sized to the 34 dp square avatar, converted to pixels.
        String avatarUrl = ImageTools.getImageUrl(model.getAvatar(), SizeUtils.dp2px(34), SizeUtils.dp2px(34));
        GlideApp.with(activity).load(new GlideUriBuilder(avatarUrl).build())
                .defaultOptions(avatarUrl)
                .into(mAvatar);
        // The like row appears only when the count is non-negative and the reply exists. For
        // example, a count of -1 or a reply that no longer exists shows the see-all link in its
        // place.
        if (model.getFavorCount() >= 0 && model.isExist()) {
            // A liked reply uses a fixed icon and colour. An unliked one takes both from the
            // current theme.
            if (model.isFavor()) {
                mFavor.setImageResource(R.drawable.forum_icon_like_nor);
                mFavorCount.setTextColor(itemView.getContext().getResources().getColor(R.color.forum_favor_count));
            } else {
                // The indices passed to the TypedArray follow this array's order: 0 is the text
                // colour and 1 is the icon.
                int[] attrs = new int[]{
                        R.attr.forum_event_reply_favor_color,//0
                        R.attr.forum_event_reply_favor_icon,//1
                };
                TypedArray ta = itemView.getContext().obtainStyledAttributes(attrs);
                mFavor.setImageDrawable(ta.getDrawable(1));
                // The colour from R.color.color_bg_ad is used when the theme does not set the
                // colour attribute.
                mFavorCount.setTextColor(ta.getColor(0, itemView.getContext().getResources().getColor(R.color.color_bg_ad)));
                // The TypedArray is released only after both values have been read from it.
                ta.recycle();
            }
            mFavorCount.setText(String.valueOf(model.getFavorCount()));
            mDiscussAll.setVisibility(View.GONE);
            mFavorContainer.setVisibility(View.VISIBLE);
            // The click handler receives the model through this tag.
            mFavorContainer.setTag(model);
            mFavorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_SET_FAVOR);
                }
            });
        } else {
            mFavorContainer.setVisibility(View.GONE);
            mDiscussAll.setVisibility(View.VISIBLE);
            // The holder handles this tap itself. onClick matches tv_item_detail_reply_all and
            // reports CLICK_TYPE_ENTER_TO_DISCUSS.
            mDiscussAll.setOnClickListener(this);
            mDiscussAll.setTag(data);
        }
        // Only FORUM_GENDER_WEN gets the female icon. Any other value shows the male icon.
        mSex.setImageResource(model.getSex() == ForumDataBaseModel.FORUM_GENDER_WEN ? R.drawable.forum_sex_female : R.drawable.forum_sex_male);
        mName.setText(model.getName());
        LogUtil.e("this is Vip={}", model.isVIP());

        // The new VIP flag takes precedence and shows its own icon. Otherwise the older VIP flag
        // alone decides whether the other icon is visible.
        if (model.isNewVip()) {
            mVipIcon.setVisibility(model.isNewVip() ? View.VISIBLE : View.GONE);
            mVipIcon.setImageResource(R.drawable.user_header_vip);
        } else {
            mVipIcon.setVisibility(model.isVIP() ? View.VISIBLE : View.GONE);
            mVipIcon.setImageResource(R.drawable.icon_vip);
        }

        // New VIPs get a fixed name colour. Everyone else gets the colour the theme attribute
        // points to.
        if (model.isNewVip()) {
            mName.setTextColor(activity.getResources().getColor(R.color.forum_vip_color));
        } else {
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.forum_topic_list_text_color, typedValue, true);
            // Only resourceId is read, so the theme attribute must reference a colour resource
            // rather than hold a literal colour.
            mName.setTextColor(activity.getResources().getColor(typedValue.resourceId));
        }

        renderTags(model.getTeam());
        renderFloor(model);
        mTime.setText(TimeUtils.timestampFormat(itemView.getContext(), createTime, model.getTime()));
        // The displayed text is an optional "reply to" prefix, formatted with the target's name,
        // followed by the reply body.
        StringBuilder builder = new StringBuilder();
        LogUtil.d("data.isNotiLover:{},data.getReplyToId: {}", model.isNotiLover(), model.getReplyToId());
        // A replyToId of 0 means the reply targets no one, so no prefix is added.
        if (model.getReplyToId() != 0) {
            builder.append(String.format(itemView.getContext().getResources().getString(R.string.forum_reply_reply_sb_hint), model.getReplyToName()));
        }
        builder.append(model.getText());
        mContent.setText(builder.toString());
        // Runs after setText so it works on the complete text, prefix included.
        ClassicFaceFactory.render(mContent);
        mRootView.setTag(data);
        // A tap on the row is reported as CLICK_TYPE_REPORT_WINDOW through onClick, and the row's
        // tag carries the data.
        mRootView.setOnClickListener(this);
        if (model.hasDivider()) {
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mDivider.setVisibility(View.GONE);
        }

        if (mAvatar != null) {
            mAvatar.setTag(R.id.id_data, model);
        }
    }

    /**
     * Reuses chip views across binds. If the container already has enough children, the first
     * tags.size() show text and the rest become INVISIBLE, which keeps their space. Otherwise
     * existing children are reused and the missing ones are inflated. For example, 3 children with
     * 2 tags fills chips 0 and 1 and hides chip 2, while 1 child with 3 tags reuses chip 0 and
     * appends two new chips.
     */
    private void renderTags(List<String> tags) {
        if (tags != null && !tags.isEmpty()) {
            mTeamContainer.setVisibility(View.VISIBLE);
            if (mTeamContainer.getChildCount() >= tags.size()) {
                for (int i = 0; i < mTeamContainer.getChildCount(); i++) {
                    View childView = mTeamContainer.getChildAt(i);
                    if (childView != null) {
                        if (i < tags.size()) {
                            childView.setVisibility(View.VISIBLE);
                            if (childView instanceof TextView) {
                                ((TextView) childView).setText(tags.get(i));
                            }
                        } else {
                            childView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                // In this branch every existing child has an index below tags.size(), so none
                // needs hiding.
                for (int i = 0; i < tags.size(); i++) {
                    View childView = mTeamContainer.getChildAt(i);
                    if (childView != null) {
                        childView.setVisibility(View.VISIBLE);
                    } else {
                        // Inflated without attaching, then added with its own parameters. Indices
                        // are filled in order, so the appended view ends up at index i.
                        childView = LayoutInflater.from(mTeamContainer.getContext()).inflate(R.layout.view_forum_topic_tag, mTeamContainer, false);
                        ((TextView) childView).setGravity(Gravity.CENTER);
                        int padding = ScreenUtils.dip2px(mTeamContainer.getContext(), 1);
                        childView.setPadding(padding, 0, padding, 0);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Each new chip gets 1 dp of horizontal padding and a 2 dp right margin.
                        lp.setMargins(0, 0, ScreenUtils.dip2px(mTeamContainer.getContext(), 2), 0);
                        mTeamContainer.addView(childView, lp);
                    }
                    if (childView instanceof TextView) {
                        ((TextView) childView).setText(tags.get(i));
                    }
                }
            }
        } else {
            // A null or empty tag list hides the whole container.
            mTeamContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Floor 1 and floor 2 have their own fixed strings. Any other value, such as 5, is put into
     * the numbered floor format.
     */
    private void renderFloor(ForumReplyModel model) {
        switch (model.getFloor()) {
            case 1:
                mFloor.setText(R.string.forum_item_topic_reply_floor_sofa);
                break;
            case 2:
                mFloor.setText(R.string.forum_item_topic_reply_floor_bench);
                break;
            default:
                mFloor.setText(String.format(mFloor.getContext().getString(R.string.forum_item_topic_reply_floor), model.getFloor()));
                break;
        }
    }

    /**
     * Left empty: render calls the static ClassicFaceFactory.render directly instead of using a
     * factory passed in here.
     */
    @Override
    public void setClassicFaceFactory(ClassicFaceFactory factory) {
    }

    /**
     * Matches the two views that use this holder as their listener. Taps from any other ID are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_item_detail_reply_all) {
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_ENTER_TO_DISCUSS);
        } else if (id == R.id.ll_item_detail_reply_rootview) {
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_REPORT_WINDOW);
        }
    }
}
