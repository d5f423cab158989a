/*
 * Binds the header item of a post detail list: the author row, the post text with emoji and links,
 * a picture grid or a single picture or video preview, the view, like and reply counts, a
 * dismissible tips banner and the reply/like tab strip. The constructor looks up each view once
 * and fixes the preview bounds. render stores the context and listener, and renderData then fills
 * everything from the entity's topic info. Taps do not change data here; they go to
 * DynamicDetailListener, except the tab switch, which restyles the tabs itself. The selected tab
 * lives in the static DynamicConstant.currentReplyLikeIndex (0 replies, 1 likes), so it is shared
 * beyond this holder and survives rebinding.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.widget.ScrollGridview;
import com.ixvirio.app.xlove.dynamic.DynamicConstant;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailEntity;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailModel;
import com.ixvirio.app.xlove.dynamic.entity.DynamicPicture;
import com.ixvirio.app.xlove.dynamic.entity.DynamicTopicInfo;
import com.ixvirio.app.xlove.dynamic.utils.RelativeNumberFormatUtils;
import com.ixvirio.app.xlove.dynamic.utils.TextViewSpanClickableMovementMethod;
import com.ixvirio.app.xlove.dynamic.widget.DynamicClassicFaceFactory;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DynamicTopicContentHolder extends RecyclerView.ViewHolder {

    // 详情头部信息
    private Context mContext;
    private ShapedImageView ivHead;                 // 发布人头像
    private TextView tvName;                // 发布人name文本框
    private TextView tvTime;                // 发布时间文本框
    private TextView tvPlaceholder;                 // 可见数据文本框占位符
    private TextView tvTopicVisibility;             // 可见数据文本框
    private TextView tvAction;              // 私聊或关注文本框
    private TextView tvContent;             // 发布内容文本框
    private ShapedImageView ivSingle;               // 单张预览图
    private ScrollGridview gvPhoto;             // 预览图
    private ImageView ivVideoTag;           // 视频标识图
    private TextView tvBrowse;              // 浏览量文本框
    private LinearLayout llComments;        // 评论布局
    private TextView tvComments;            // 评论数量文本框
    private LinearLayout llGood;            // 点赞布局
    private ImageView ivGood;               // 点赞图标
    private TextView tvGood;                // 点赞数量文本框
    private View vPlaceholder;              // 占位符(用于区分点赞、评论尽量和浏览量距离)
    // 帖子回复、点赞tips横幅
    private RelativeLayout rlTipsBanner;
    /**
     * Close control of the tips banner; its handler calls the listener first and then re-reads the
     * stored flag.
     */
    private View vTipsBannerClose;
    // 分割线、回复和点赞样式的title项
    private ConstraintLayout clReplyLikeTag;
    private TextView tvReplyList;
    private View vReplyListTagPoint;
    private TextView tvLikeList;
    private View vLikeListTagPoint;
    // 暂无回复/点赞用户tips框
    private LinearLayout llDynamicReplyGone;
    private TextView tvDynamicReplyGone;
    // 详情
    private DynamicDetailEntity detailEntity;
    // 回调
    private DynamicDetailListener listener;

    // 图片\视频的宽高
    private int maxPhotoWidth;
    private int maxPhotoHeight;

    public DynamicTopicContentHolder(@NonNull View itemView) {
        super(itemView);

        // 初始化
        ivHead = (ShapedImageView) itemView.findViewById(R.id.iv_head);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvPlaceholder = (TextView) itemView.findViewById(R.id.tv_placeholder);
        tvTopicVisibility = (TextView) itemView.findViewById(R.id.tv_topic_visibility);
        tvAction = (TextView) itemView.findViewById(R.id.tv_action);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        // Installs the custom movement method so that taps on spans in the post text can be
        // dispatched; a plain TextView does not react to clickable spans without a movement
        // method.
        tvContent.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
        ivSingle = (ShapedImageView) itemView.findViewById(R.id.iv_single);
        gvPhoto = (ScrollGridview) itemView.findViewById(R.id.gv_photo);
        ivVideoTag = (ImageView) itemView.findViewById(R.id.iv_videoTag);
        tvBrowse = (TextView) itemView.findViewById(R.id.tv_browse);
        llComments = (LinearLayout) itemView.findViewById(R.id.ll_comments);
        tvComments = (TextView) itemView.findViewById(R.id.tv_comments);
        llGood = (LinearLayout) itemView.findViewById(R.id.ll_good);
        ivGood = (ImageView) itemView.findViewById(R.id.iv_good);
        tvGood = (TextView) itemView.findViewById(R.id.tv_good);
        vPlaceholder = itemView.findViewById(R.id.v_placeholder);
        rlTipsBanner = itemView.findViewById(R.id.rl_tips_banner);
        vTipsBannerClose = itemView.findViewById(R.id.v_tips_banner_close);
        clReplyLikeTag = itemView.findViewById(R.id.cl_reply_like_tag);
        tvReplyList = itemView.findViewById(R.id.tv_reply_list);
        vReplyListTagPoint = itemView.findViewById(R.id.v_reply_list_tag_point);
        tvLikeList = itemView.findViewById(R.id.tv_like_list);
        vLikeListTagPoint = itemView.findViewById(R.id.v_like_list_tag_point);
        llDynamicReplyGone = itemView.findViewById(R.id.ll_dynamic_reply_gone);
        tvDynamicReplyGone = itemView.findViewById(R.id.tv_dynamic_reply_gone);

        // 初始化图片\视频宽高(px)
        maxPhotoWidth = SizeUtils.dp2px(247);
        // At a density of 3 these become 741 and 540 px; singlePhotoAndVideoLogic shrinks any
        // single preview until it fits inside both.
        maxPhotoHeight = SizeUtils.dp2px(180);
    }

    /**
     * @desc 渲染
     */
    public void render(Context context, DynamicDetailListener dynamicDetailListener, DynamicDetailModel detailModel) {
        // Context and listener are stored before the null check, so they are replaced even when
        // the model is missing; in that case renderData is skipped and the views keep what an
        // earlier bind set.
        this.mContext = context;
        this.listener = dynamicDetailListener;

        if (detailModel == null) {
            LogUtil.d("DynamicTopicContentHolder: render 数据异常");
            return;
        }

        // getTopicDetail may return null; renderData checks for that and switches to the
        // empty-topic layout.
        this.detailEntity = detailModel.getTopicDetail();
        renderData();
    }

    /**
     * @desc 渲染论坛详情数据
     */
    private void renderData() {
        // Without a topic, only the placeholder, banner and tab strip are hidden, and the method
        // returns before any text or click handler is set.
        if (this.detailEntity == null || detailEntity.getTopicInfo() == null) {
            topicIsNil();
            return;
        } else {
            topicHasData();
        }

        // Final so that the anonymous handlers below can capture it; they use the uid and avatar
        // of the topic bound in this call.
        final DynamicTopicInfo topicInfo = this.detailEntity.getTopicInfo();

        GlideApp.with(mContext)
                .load(topicInfo.getAvatar())
                .placeholder(R.drawable.party_room_icon_placeholder)
                .into(ivHead);
        tvName.setText(topicInfo.getPublicName());
        // VIP authors get an orange name and others grey.
        if (topicInfo.isIsVip()) {
            tvName.setTextColor(Color.parseColor("#F35B2C"));
        } else {
            tvName.setTextColor(Color.parseColor("#777777"));
        }
        tvTime.setText(topicInfo.getPublicTime());
        // Followed authors get a chat action and others a follow action; the tvAction handler
        // reads the same flag again at tap time to choose between gotoChat and doFollow.
        if (this.detailEntity.getTopicInfo().isIsFollow()) {
            tvAction.setText("私聊");
        } else {
            tvAction.setText("关注");
        }
        // The action is hidden on the viewer's own post, found by comparing the author uid with
        // the logged-in account's uid.
        if (topicInfo.getPublicUid() == AccountManager.getAccount().getUid()) {
            tvAction.setVisibility(View.GONE);
        } else {
            tvAction.setVisibility(View.VISIBLE);
        }
        // Only the author sees the visibility label, and only when getVisible is non-null and
        // non-empty; otherwise the label and its placeholder are both gone.
        if (topicInfo.getPublicUid() == AccountManager.getAccount().getUid()) {
            tvPlaceholder.setVisibility(View.VISIBLE);
            tvTopicVisibility.setVisibility(View.VISIBLE);
            // 是否有'可见'文字
            if (topicInfo.getVisible() != null && !topicInfo.getVisible().isEmpty()) {
                tvTopicVisibility.setText(topicInfo.getVisible());
            } else {
                tvPlaceholder.setVisibility(View.GONE);
                tvTopicVisibility.setVisibility(View.GONE);
            }
        } else {
            tvPlaceholder.setVisibility(View.GONE);
            tvTopicVisibility.setVisibility(View.GONE);
        }
        // Builds a span from the raw content and its link data, with face images sized from the
        // content view's current text size in pixels.
        SpannableStringBuilder span = DynamicClassicFaceFactory.txtToImg(topicInfo.getContent(), topicInfo.getLinks(), mContext,
                (int) tvContent.getTextSize());
        tvContent.setText(span);
        // renderLike and renderReply each update the shared empty-list hint only when their own
        // tab is selected, so only one of them writes llDynamicReplyGone per bind.
        renderPhotoAndVideo();
        // The view count uses the same relative number formatter as likes and replies, wrapped in
        // the 浏览…次 text.
        tvBrowse.setText("浏览" + RelativeNumberFormatUtils.relativeNumberFormat(topicInfo.getViewCnt(), "PY") + "次");
        renderLike();
        renderReply();

        // 点击事件
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.gotoHomePage(topicInfo.getPublicUid(), topicInfo.getAvatar());
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.gotoHomePage(topicInfo.getPublicUid(), topicInfo.getAvatar());
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailEntity.getTopicInfo().isIsFollow()) {
                    listener.gotoChat(topicInfo.getPublicUid());
                } else {
                    listener.doFollow(topicInfo.getPublicUid(), 1);
                }
            }
        });
        llGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entity is checked again at tap time because the handler outlives this bind.
                // The second doLike argument is 1 when the topic is already liked and 0 when not,
                // with the topic id taken from the current entity.
                if (detailEntity == null || detailEntity.getTopicInfo() == null) {
                    return;
                }
                if (detailEntity.getTopicInfo().isIsLike()) {
                    listener.doLike(1, 1, detailEntity.getTopicInfo().getTopicId(), 0);
                } else {
                    listener.doLike(1, 0, detailEntity.getTopicInfo().getTopicId(), 0);
                }
            }
        });
        llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.inputClick(0, 0L, "");
            }
        });
        vTipsBannerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs first and renderTipsBanner then reads sp_dynamic_tips_banner,
                // so the banner hides only if that flag now reads true.
                listener.closeTipsBanner();
                renderTipsBanner();
            }
        });
        tvReplyList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab is restyled here before the listener is told; tapping the tab that is
                // already active changes nothing locally but still calls clickReplyTag.
                selectReplyIndexTag();

                listener.clickReplyTag();
            }
        });
        tvLikeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the reply tab, the listener is called after the static index has been
                // set, here to 1.
                selectLikeUserIndexTag();

                listener.clickReplyTag();
            }
        });
        ivSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is true for picture posts (type 2) and false otherwise, for example for
                // a type 3 video; the single preview always reports index 0.
                listener.photoVideoClick(detailEntity.getTopicInfo().getType() == 2, 0);
            }
        });
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid taps pass the tapped position in the grid.
                listener.photoVideoClick(detailEntity.getTopicInfo().getType() == 2, i);
            }
        });
    }

    /**
     * @desc 渲染点赞数据
     */
    private void renderLike() {
        // 是否点赞
        if (detailEntity.getTopicInfo().isIsLike()) {
            ivGood.setImageResource(R.drawable.ic_dynamic_love);
        } else {
            ivGood.setImageResource(R.drawable.ic_dynamic_love_empty);
        }
        // 点赞数量显示
        int likeCount = detailEntity.getTopicInfo().getLikeCnt();
        // With no likes the button shows the bare word 赞 instead of a count, while the tab below
        // always shows a number, reading 赞 0 for any count of 0 or less.
        tvGood.setText(likeCount <= 0 ? "赞" :
                RelativeNumberFormatUtils.relativeNumberFormat(likeCount, "PY"));

        tvLikeList.setText(likeCount <= 0 ? "赞 0" :
                "赞 " + RelativeNumberFormatUtils.relativeNumberFormat(likeCount, "PY"));

        // The empty hint belongs to whichever tab is selected, so it is touched here only while
        // index 1 (likes) is active.
        if (DynamicConstant.currentReplyLikeIndex == 1) {
            llDynamicReplyGone.setVisibility(likeCount <= 0 ? View.VISIBLE : View.GONE);
            tvDynamicReplyGone.setText("暂无点赞");
        }
    }

    /**
     * @desc 渲染评论数据
     */
    private void renderReply() {
        // 评论数量显示
        int replyCount = detailEntity.getTopicInfo().getReplyCnt();
        // Same scheme as likes: the bare word 评论 when there are none, otherwise the formatted
        // count.
        tvComments.setText(replyCount <= 0 ? "评论" :
                RelativeNumberFormatUtils.relativeNumberFormat(replyCount, "PY"));

        tvReplyList.setText(replyCount <= 0 ? "评论 0" :
                "评论 " + RelativeNumberFormatUtils.relativeNumberFormat(replyCount, "PY"));

        // The empty hint is updated here only while index 0 (replies) is active.
        if (DynamicConstant.currentReplyLikeIndex == 0) {
            llDynamicReplyGone.setVisibility(replyCount <= 0 ? View.VISIBLE : View.GONE);
            tvDynamicReplyGone.setText("暂无评论");
        }
    }

    /**
     * @desc 渲染论坛内容回复、点赞Tips横幅
     */
    private void renderTipsBanner() {
        // The default is false, so the banner shows until the flag is stored as true.
        if (SPTools.getUserSP().getBoolean("sp_dynamic_tips_banner", false)) {
            rlTipsBanner.setVisibility(View.GONE);
        } else {
            rlTipsBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @desc 渲染预览图和视频
     */
    private void renderPhotoAndVideo() {
        // 图片
        int detailType = detailEntity.getTopicInfo().getType();
        // For any type other than 2 or 3, neither block below runs, and the preview views keep
        // their previous visibility.
        if (detailType == 2) {
            List<DynamicPicture> picArr = detailEntity.getTopicInfo().getPics();
            // Exactly one picture uses the sized single preview; zero, several or a null list use
            // the grid, and a null list shows the grid without setting a new adapter.
            if (picArr == null || picArr.size() != 1) {
                // 图片显示
                ivVideoTag.setVisibility(View.GONE);
                ivSingle.setVisibility(View.GONE);
                gvPhoto.setVisibility(View.VISIBLE);
                if (picArr != null) {
                    // 使图标占据合适的区域
                    if (picArr.size() == 3) {
                        gvPhoto.setColumnWidth(SizeUtils.dp2px(88));
                        gvPhoto.setNumColumns(3);
                    } else {
                        gvPhoto.setColumnWidth(SizeUtils.dp2px(98));
                        gvPhoto.setNumColumns(2);
                    }
                    // A new adapter is built on each bind, over the topic's own picture list.
                    DynamicPhotoGvAdapter adapter = new DynamicPhotoGvAdapter(mContext, picArr, picArr.size());
                    gvPhoto.setAdapter(adapter);
                }
            } else {
                // 单个图片
                ivVideoTag.setVisibility(View.GONE);
                singlePhotoAndVideoLogic(picArr.get(0));
            }
        }

        // 视频
        if (detailEntity.getTopicInfo().getVideo() != null && detailType == 3) {
            ivVideoTag.setVisibility(View.VISIBLE);
            singlePhotoAndVideoLogic(detailEntity.getTopicInfo().getVideo());
        }
    }

    /**
     * @desc 选择了回复
     */
    private void selectReplyIndexTag() {
        // The early return keeps repeated taps on the active tab from restyling it or changing the
        // hint.
        if (DynamicConstant.currentReplyLikeIndex == 0) {
            return;
        }

        vLikeListTagPoint.setVisibility(View.GONE);
        tvLikeList.setTextColor(Color.parseColor("#ff999999"));
        tvLikeList.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        vReplyListTagPoint.setVisibility(View.VISIBLE);
        tvReplyList.setTextColor(Color.parseColor("#ff555555"));
        tvReplyList.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // 点赞列表类型不同，提示框显示不同
        llDynamicReplyGone.setVisibility(detailEntity.getTopicInfo().getReplyCnt() <= 0 ? View.VISIBLE : View.GONE);
        tvDynamicReplyGone.setText("暂无评论");
        // Written last; later binds read it in renderLike and renderReply to decide which hint to
        // show.
        DynamicConstant.currentReplyLikeIndex = 0;
    }

    /**
     * @desc 选择了点赞
     */
    private void selectLikeUserIndexTag() {
        if (DynamicConstant.currentReplyLikeIndex == 1) {
            return;
        }

        vReplyListTagPoint.setVisibility(View.GONE);
        tvReplyList.setTextColor(Color.parseColor("#ff999999"));
        tvReplyList.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        vLikeListTagPoint.setVisibility(View.VISIBLE);
        tvLikeList.setTextColor(Color.parseColor("#ff555555"));
        tvLikeList.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // 点赞列表类型不同，提示框显示不同
        llDynamicReplyGone.setVisibility(detailEntity.getTopicInfo().getLikeCnt() <= 0 ? View.VISIBLE : View.GONE);
        tvDynamicReplyGone.setText("暂无点赞");
        // Marks the like tab as selected for later binds and for other code that reads the static
        // index.
        DynamicConstant.currentReplyLikeIndex = 1;
    }

    /**
     * @desc 单个图片或视频预览逻辑处理
     */
    private void singlePhotoAndVideoLogic(DynamicPicture dynamicPicture) {
        // Shows the single view and hides the grid, both for a one-picture post and for a video.
        ivSingle.setVisibility(View.VISIBLE);
        gvPhoto.setVisibility(View.GONE);

        int width = dynamicPicture.getWidth();
        int height = dynamicPicture.getHeight();
        int max = 100;
        // The ratio uses integer division, so it is cut to two decimals before the loop. For
        // example, 1000x750 gives 100000/750 = 133, so acr is 1.33. A height of 0 is taken as
        // square.
        double acr = height == 0 ? 1.0 : Math.round(width * max / height) / 100.0;
        // The loop fits the width and then the height until both are within the limits. Example at
        // density 3 (limits 741x540): 1000x750 with acr 1.33 gives height 557 at width 741; 557 is
        // still over 540, so width becomes 718 at height 540, and the loop ends.
        while (width > maxPhotoWidth || height > maxPhotoHeight) {
            if (width > maxPhotoWidth) {
                height = (int) (maxPhotoWidth / acr);
                width = maxPhotoWidth;
            }
            if (height > maxPhotoHeight) {
                width = (int) (maxPhotoHeight * acr);
                height = maxPhotoHeight;
            }
        }

        // 图片圆角处理
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));

        // Loads the cover URL at the fitted size. The view's current drawable serves as the
        // placeholder, so a reused view keeps showing its old image while the new one loads.
        GlideApp.with(mContext)
                .load(dynamicPicture.getCoverUrl())
                .placeholder(ivSingle.getDrawable())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .apply(options)
                .centerCrop()
                .into(ivSingle);
    }

    /**
     * @desc 没有帖子
     */
    private void topicIsNil() {
        // Hides the placeholder, banner and tab strip; views showing the topic itself are left as
        // they are.
        vPlaceholder.setVisibility(View.GONE);
        rlTipsBanner.setVisibility(View.GONE);
        clReplyLikeTag.setVisibility(View.GONE);
    }

    /**
     * @desc 帖子有数据
     */
    private void topicHasData() {
        // Shows the placeholder and tab strip, and lets renderTipsBanner decide the banner from
        // the stored flag.
        vPlaceholder.setVisibility(View.VISIBLE);
        clReplyLikeTag.setVisibility(View.VISIBLE);
        renderTipsBanner();
    }
}
