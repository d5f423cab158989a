/*
 * Binds one forum topic row in a list: the author header, a relative time, the reply count, the
 * title, the excerpt and up to three image thumbnails from a ForumDataTopicModel. render drives
 * these steps and hands the author and image work to renderAuthor and renderImages. Two settings
 * shape the output and should be set before render: shouldShowCreateTime chooses the creation time
 * or the last-update time, and setServerAdjust supplies the server clock offset. Thumbnail size is
 * computed from the screen width in the constructor, and image views are created when first needed
 * and reused when the row is recycled.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.model.ImageModel;
import com.ixvirio.app.feature.forum.utils.TimeUtils;
import com.ixvirio.app.feature.forum.view.widget.ForumImageView;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;

public class ForumListTopicViewHolder extends ForumListItemBaseViewHolder implements HasSyncServerAdjust {

    private TextView mTextViewTitle;
    private TextView mTextViewContent;
    private LinearLayout mLinearLayoutImages;
    private ImageView mImageViewIcon;
    private ImageView mImageViewVip;
    private ImageView mImageViewGender;
    private TextView mTextViewName;
    private TextView mTextViewTime;
    private TextView mTextViewReplyCount;

    /**
     * Avatar edge in pixels for 34 dp.
     */
    private float mIconWidth = 0;

    /**
     * Thumbnail height and requested image size: a third of the screen width minus 30 dp; for
     * example, a width of 1080 px with 30 dp at 90 px gives (1080 - 90) / 3 = 330 px.
     */
    private int mImageHeight = 0;

    /**
     * Seconds added to the device clock; zero until setServerAdjust is called.
     */
    private long mServerAdjust = 0;

    /**
     * False by default, so the last-update time is shown unless a caller opts in.
     */
    private boolean mShouldShowCreateTime;

    public ForumListTopicViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        mIconWidth = ScreenUtils.dip2px2(itemView.getContext(), 34);
        mImageHeight = (ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dip2px(itemView.getContext(), 30)) / 3;
        mImageDisplayListener = new SimpleLoadingListener<>();
    }

    private void initView(View itemView) {
        mTextViewTitle = itemView.findViewById(R.id.txt_title);
        mTextViewContent = itemView.findViewById(R.id.txt_content);
        mLinearLayoutImages = itemView.findViewById(R.id.ll_images);
        mImageViewIcon = itemView.findViewById(R.id.image_icon);
        mImageViewVip = itemView.findViewById(R.id.iv_item_detail_user_info_vip_icon);
        mImageViewGender = itemView.findViewById(R.id.image_gender);
        mTextViewName = itemView.findViewById(R.id.txt_name);
        mTextViewTime = itemView.findViewById(R.id.txt_time);
        mTextViewReplyCount = itemView.findViewById(R.id.txt_reply_count);
    }

    public void shouldShowCreateTime(boolean showCreateTime) {
        this.mShouldShowCreateTime = showCreateTime;
    }

    @Override
    public void render(ForumDataBaseModel model, boolean isLogin) {
        super.render(model, isLogin);
        // A model that is not a topic gets only the base render.
        if (!(model instanceof ForumDataTopicModel)) {
            return;
        }

        ForumDataTopicModel forumDataTopicModel = (ForumDataTopicModel) model;

        // 作者信息
        renderAuthor(forumDataTopicModel.getAuthor());
        // 发布时间或最后更新时间
        long createTime = mShouldShowCreateTime ? forumDataTopicModel.getCreatedTs() : forumDataTopicModel.getLastUpdatedTs() / 1000;
        // Now is device time in seconds plus the server offset; the timestamp compared against it
        // is createdTs as stored, or lastUpdatedTs divided by 1000.
        mTextViewTime.setText(TimeUtils.timestampFormat(System.currentTimeMillis() / 1000 + mServerAdjust, createTime, mTextViewTime.getContext()));
        // 回复数
        mTextViewReplyCount.setText(String.valueOf(forumDataTopicModel.getRepliesCount()));

        // 标题，替换表情
        String title = forumDataTopicModel.hasPacket() && forumDataTopicModel.isNeedShowPacket()
                ? Utils.getApp().getString(R.string.forum_topic_packet) + forumDataTopicModel.getTitle()
                : forumDataTopicModel.getTitle();
        // A topic with a packet that should be shown gets the packet string as a prefix; face
        // codes become images sized at the title's text size plus 2 px.
        mTextViewTitle.setText(ClassicFaceFactory.txtToImg(title, mTextViewTitle.getContext(), (int) mTextViewTitle.getTextSize() + 2));

        // 内容
        if (!StringUtils.isEmpty(forumDataTopicModel.getExcerpt())) {
            mTextViewContent.setVisibility(View.VISIBLE);
            // Face images in the excerpt use the content view's own text size.
            mTextViewContent.setText(ClassicFaceFactory.txtToImg(forumDataTopicModel.getExcerpt(), mTextViewContent.getContext(), (int) mTextViewContent.getTextSize()));
        } else {
            mTextViewContent.setVisibility(View.GONE);
        }

        // 内容限制行数，有图片时只显示一行
        if (forumDataTopicModel.getImages() == null || forumDataTopicModel.getImages().isEmpty()) {
            mTextViewContent.setEllipsize(TextUtils.TruncateAt.END);
            mTextViewContent.setMaxLines(3);
        } else {
            mTextViewContent.setEllipsize(TextUtils.TruncateAt.END);
            mTextViewContent.setMaxLines(1);
        }

        // 图片列表
        renderImages(forumDataTopicModel.getImages(), isLogin);
    }

    @Override
    public void setServerAdjust(long adjust) {
        mServerAdjust = adjust;
    }


    private void renderAuthor(ForumDataAuthorModel author) {
        if (null == author) {
            return;
        }

        if (!StringUtils.isEmpty(author.getAvatar())) {
            final String imageUrl = ImageTools.getImageUrl(author.getAvatar(), (int) mIconWidth, (int) mIconWidth);
            // The load is skipped when the view's id_uri tag already holds this URL, so rebinding
            // the same author does not restart it.
            if (!String.valueOf(mImageViewIcon.getTag(R.id.id_uri)).equals(imageUrl)) {
                GlideApp.with(mImageViewIcon.getContext())
                        .load(new GlideUriBuilder(imageUrl).build())
                        .addListener(mImageDisplayListener)
                        .defaultOptions(imageUrl)
                        .into(mImageViewIcon);
            }
        } else {
            mImageViewIcon.setImageResource(R.color.transparent);
            // Clearing the tag lets a later bind load an avatar even when its URL matches an
            // earlier one.
            mImageViewIcon.setTag(R.id.id_uri, null);
        }

        // New VIPs get the header VIP drawable and the VIP name color; for other authors the
        // classic VIP icon shows only when isVip is true.
        if (author.isNewVip()) {
            mImageViewVip.setVisibility(author.isNewVip() ? View.VISIBLE : View.GONE);
            mImageViewVip.setImageResource(R.drawable.user_header_vip);
        } else {
            mImageViewVip.setVisibility(author.isVip() ? View.VISIBLE : View.GONE);
            mImageViewVip.setImageResource(R.drawable.icon_vip);
        }
        // 性别 0：女，其余：男
        mImageViewGender.setImageResource(author.getGender() == ForumDataBaseModel.FORUM_GENDER_WEN ? R.drawable.forum_sex_female : R.drawable.forum_sex_male);

        mTextViewName.setText(author.getNickName());

        if(author.isNewVip()){
            mTextViewName.setTextColor(itemView.getContext().getResources().getColor(R.color.forum_vip_color));
        }else{
            // Other names take their color from a theme attribute, so the color follows the active
            // theme and replaces a VIP color left by a recycled row.
            TypedValue typedValue = new TypedValue();
            itemView.getContext().getTheme().resolveAttribute(R.attr.forum_topic_list_text_color, typedValue, true);
            mTextViewName.setTextColor(itemView.getContext().getResources().getColor(typedValue.resourceId));
        }


    }

    private void renderImages(List<ImageModel> imageModelList, boolean isNeedDisplay) {
        // GONE removes the image strip, so text-only topics take less height.
        if (null == imageModelList || imageModelList.isEmpty()) {
            mLinearLayoutImages.setVisibility(View.GONE);
        } else {
            mLinearLayoutImages.setVisibility(View.VISIBLE);

            // Only the first three images get slots; for example, with five images the slots show
            // images 0 to 2 and the third slot also shows the total count, 5.
            for (int i = 0; i < 3; i++) {
                View imageView = mLinearLayoutImages.getChildAt(i);
                if (imageModelList.size() > i) {
                    if (null == imageView) {
                        imageView = new ForumImageView(mLinearLayoutImages.getContext());

                        // Equal weights split the width into thirds at a fixed height, and the
                        // first two slots get a 5 dp gap on their right.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, mImageHeight, 1);
                        if (i < 2) {
                            params.setMargins(0, 0, ScreenUtils.dip2px(mLinearLayoutImages.getContext(), 5), 0);
                        } else {
                            ((ForumImageView) imageView).showImageCount(imageModelList.size());
                        }
                        mLinearLayoutImages.addView(imageView, params);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        if (i >= 2 && imageView instanceof ForumImageView) {
                            ((ForumImageView) imageView).showImageCount(imageModelList.size());
                        }
                    }

                    if (imageView instanceof ForumImageView) {
                        final String imageUrl = imageModelList.get(i).getUrl();
                        ((ForumImageView) imageView).showImage(ImageTools.getImageUrl(imageUrl, mImageHeight, mImageHeight), isNeedDisplay);
                    }
                } else if (null != imageView) {
                    // Unused slots become INVISIBLE rather than GONE, so with two images each one
                    // still takes a third of the width.
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Load listener shared by all avatar requests of this row, created in the constructor.
     */
    private final SimpleLoadingListener<Drawable> mImageDisplayListener;
}
