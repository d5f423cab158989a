/*
 * Binds one event entry in the forum list: author avatar, badges, name and tags, a relative time,
 * a participant count, a fixed header label that carries click data, a banner image and a title
 * prefixed by a coloured status badge. Time comparisons use the device clock in seconds plus
 * mServerAdjust, which setServerAdjust supplies before render, so "now" follows server time. The
 * banner is always as wide as the screen minus 20dp, and its height follows the image's own aspect
 * ratio when known and a default ratio otherwise.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataEventModel;
import com.ixvirio.app.feature.forum.model.ImageModel;
import com.ixvirio.app.feature.forum.utils.TimeUtils;
import com.ixvirio.app.feature.forum.view.widget.ForumImageView;
import com.ixvirio.app.feature.forum.view.widget.RoundedBackgroundSpan;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;
import java.util.Locale;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumListEventViewHolder extends ForumListItemBaseViewHolder implements HasSyncServerAdjust {

    private ImageView       mImageViewIcon;
    private ImageView       mImageViewV;
    private ImageView       mImageViewGender;
    private TextView        mTextViewName;
    private LinearLayout    mLinearLayoutTags;
    private TextView        mTextViewTime;
    private TextView        mTextViewGroupName;
    private TextView        mTextViewReplyCount;
    private TextView        mTextViewTitle;
    private ForumImageView  mImageEvent;

    /**
     * Avatar size in pixels for 34dp, used to request a resized avatar URL.
     */
    private float mIconWidth = 0f;
    /**
     * Offset in seconds added to the device time to match server time; zero until setServerAdjust
     * is called.
     */
    private long  mServerAdjust = 0L;

    private final int mWidth;
    private final int mDefaultHeight;

    public ForumListEventViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        mIconWidth = ScreenUtils.dip2px2(itemView.getContext(), 34);
        mTextViewGroupName.setOnClickListener(this);
        // Example on a 1080px screen at density 3: the width is 1080 - 60 = 1020px, and the
        // default height below becomes 1020 * 432 / 1182 = 372 after integer division.
        mWidth = ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dip2px(itemView.getContext(), 20);
        // Default banner aspect ratio is 1182x432
        mDefaultHeight = mWidth * 432 / 1182;
    }

    private void initView(View view) {
        mImageViewIcon = (ImageView) view.findViewById(R.id.image_icon);
        mImageViewV = (ImageView) view.findViewById(R.id.image_v);
        mImageViewGender = (ImageView) view.findViewById(R.id.image_gender);
        mTextViewName = (TextView) view.findViewById(R.id.txt_name);
        mLinearLayoutTags = (LinearLayout) view.findViewById(R.id.ll_tags);
        mTextViewTime = (TextView) view.findViewById(R.id.txt_time);
        mTextViewGroupName = (TextView)view.findViewById(R.id.txt_group_name);
        mTextViewReplyCount = (TextView)view.findViewById(R.id.txt_reply_count);
        mTextViewTitle = (TextView)view.findViewById(R.id.txt_title);
        mImageEvent = (ForumImageView)view.findViewById(R.id.image_event);
    }

    @Override
    public void render(ForumDataBaseModel model, boolean autoLoad) {
        super.render(model, autoLoad);
        if (model instanceof ForumDataEventModel) {
            ForumDataEventModel forumDataEventModel = (ForumDataEventModel) model;
            renderAuthor(forumDataEventModel.getAuthorModel());
            // The import timestamp is divided by 1000 so both arguments are in seconds when
            // TimeUtils formats the gap.
            mTextViewTime.setText(TimeUtils.timestampFormat(mTextViewTime.getContext(),
                    System.currentTimeMillis() / 1000 + mServerAdjust, forumDataEventModel.getImportTs() / 1000));
            mTextViewReplyCount.setText(String.format(Locale.getDefault(), mTextViewReplyCount.getResources().getString(R.string.forum_event_count), forumDataEventModel.getTotalCount()));
            // The group-name view serves as a header label here: it is always shown, and because
            // this holder is its click listener, its tags give the listener the custom action type
            // and the event model.
            mTextViewGroupName.setVisibility(View.VISIBLE);
            mTextViewGroupName.setText(R.string.forum_event_list_title);
            mTextViewGroupName.setTag(R.id.id_key_2, ForumConstant.CLICK_ACTION_TYPE_CUSTOM);
            mTextViewGroupName.setTag(R.id.id_key_1,forumDataEventModel);
            renderImage(forumDataEventModel.getBanner(), autoLoad);
            renderTitle(forumDataEventModel);
        }
    }

    /**
     * Chooses the badge by comparing the end time, in seconds, with server-adjusted now: an end
     * still in the future gets the in-progress prefix on red, any other gets the ended prefix on
     * grey. The prefix goes before the title so setTitle can badge it.
     */
    private void renderTitle(ForumDataEventModel eventModel){
        String title = eventModel.getTitle();
        if(eventModel.getEndTs()>System.currentTimeMillis()/1000+mServerAdjust){
                String ingText=mTextViewTitle.getContext().getString(R.string.forum_event_item_status_ing)+title;
                setTitle(mTextViewTitle.getContext(),R.color.color_bg_red,ingText);
        }else{
            String endText=mTextViewTitle.getContext().getString(R.string.forum_event_item_status_end)+title;
            setTitle(mTextViewTitle.getContext(),R.color.color_bg_grey_c7,endText);
        }
    }

    /**
     * Draws a rounded background in the given colour with white text over the first three
     * characters, where renderTitle places the status prefix; the span's sizes are 11dp and 2dp
     * converted to pixels.
     */
    private void setTitle(Context context, int colorId, String title) {
        SpannableString spannableString = new SpannableString(title);
        int dp = ScreenUtils.dip2px(context, 11);
        RoundedBackgroundSpan span = new RoundedBackgroundSpan(
                context,
                colorId,
                R.color.white,
                dp,
                ScreenUtils.dip2px(context, 2));
        spannableString.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextViewTitle.setText(spannableString);
    }

    @Override
    public void setServerAdjust(long serverAdjust) {
        mServerAdjust = serverAdjust;
    }

    /**
     * A null author leaves all author views as they were from the previous bind.
     */
    private void renderAuthor(ForumDataAuthorModel authorModel) {
        if (authorModel == null) {
            return;
        }
        if (!StringUtils.isEmpty(authorModel.getAvatar())) {
            // The avatar is requested at the icon's pixel size, and the load is skipped when the
            // view's tag already equals that URL; a null tag reads as the text "null", so it never
            // matches.
            String uri = ImageTools.getImageUrl(
                    authorModel.getAvatar(), (int) mIconWidth, (int)mIconWidth);
            if (!String.valueOf(mImageViewIcon.getTag()).equals(uri)) {
                GlideApp.with(mImageViewIcon.getContext())
                        .load(new GlideUriBuilder(uri).build())
                        .defaultOptions(uri)
                        .into(mImageViewIcon);
            }
        } else {
            // Without an avatar any pending load is cleared and a transparent fill shown, with the
            // tag reset so the next real avatar is not skipped.
            GlideApp.with(mImageViewIcon.getContext()).clear(mImageViewIcon);
            mImageViewIcon.setImageResource(R.color.transparent);
            mImageViewIcon.setTag(null);
        }
        mImageViewV.setVisibility(authorModel.isVip() ? View.VISIBLE : View.GONE);

        // Only the FORUM_GENDER_WEN value shows the female icon; any other value shows the male
        // icon.
        mImageViewGender.setImageResource(authorModel.getGender() == ForumDataBaseModel.FORUM_GENDER_WEN ?
                R.drawable.forum_sex_female : R.drawable.forum_sex_male);

        mTextViewName.setText(authorModel.getNickName());

        renderTags(authorModel.getTag());
    }

    /**
     * Reuses tag views already in the container and inflates only the missing ones, so repeated
     * binds do not keep adding children.
     */
    private void renderTags(List<String> tagList) {
        if (tagList == null  || tagList.isEmpty()) {
            mLinearLayoutTags.setVisibility(View.GONE);
        } else {
            mLinearLayoutTags.setVisibility(View.VISIBLE);
            // With enough children, surplus ones become INVISIBLE rather than GONE, so they keep
            // their space. Example: 4 children and 2 tags fill the first two and hide the other
            // two.
            if (mLinearLayoutTags.getChildCount() >= tagList.size()) {
                for (int i = 0; i < mLinearLayoutTags.getChildCount(); i++) {
                    View child = mLinearLayoutTags.getChildAt(i);
                    if (child != null) {
                        if (i < tagList.size()) {
                            child.setVisibility(View.VISIBLE);
                            if (child instanceof TextView) {
                                ((TextView) child).setText(tagList.get(i));
                            }
                        } else {
                            child.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                // With too few children, existing ones are shown and refilled and new ones are
                // inflated for the rest. Example: 1 child and 3 tags reuse index 0 and add two
                // views.
                for (int i = 0; i < tagList.size(); i++) {
                    View child = mLinearLayoutTags.getChildAt(i);
                    if (child != null) {
                        child.setVisibility(View.VISIBLE);
                    } else {
                        // New tag views get centred text, 1dp side padding and a 2dp right margin
                        // that spaces them apart.
                        child = LayoutInflater.from(mLinearLayoutTags.getContext())
                                .inflate(R.layout.view_forum_topic_tag, mLinearLayoutTags, false);
                        ((TextView) child).setGravity(Gravity.CENTER);

                        int padding = ScreenUtils.dip2px(mLinearLayoutTags.getContext(), 1);
                        child.setPadding(padding, 0, padding, 0);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, ScreenUtils.dip2px(mLinearLayoutTags.getContext(), 2), 0);
                        mLinearLayoutTags.addView(child, layoutParams);
                    }

                    if (child instanceof TextView) {
                        ((TextView) child).setText(tagList.get(i));
                    }
                }
            }
        }
    }

    /**
     * A missing banner or empty URL clears the image and keeps the default height. Otherwise the
     * height scales the image's height by mWidth / width, e.g. a 600x300 image at 1020px gives
     * 1020 * 300 / 600 = 510; a zero or negative size falls back to the default.
     */
    private void renderImage(ImageModel topicImage, boolean autoLoad) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageEvent.getLayoutParams();
        if (topicImage == null || StringUtils.isEmpty(topicImage.getUrl())) {
            mImageEvent.showImage(null, autoLoad);
            layoutParams.height = mDefaultHeight;
        } else {
            int height = mDefaultHeight;

            if (topicImage.getHeight() > 0 && topicImage.getWidth() > 0) {
                height = mWidth * topicImage.getHeight() / topicImage.getWidth();
            }
            layoutParams.height = height;

            // The URL asks for the image at the exact pixel size the view is given; the layout
            // params are applied after either branch.
            String uri = ImageTools.getImageUrl(topicImage.getUrl(), mWidth, height);
            mImageEvent.showImage(uri, autoLoad);
        }
        mImageEvent.setLayoutParams(layoutParams);
    }
}
