/*
 * Binds each DynamicTopicInfo post into a feed row: the author's avatar, name and follow-or-chat
 * button, collapsible rich text, and then a single scaled image, a photo grid or a muted looping
 * video, plus comment and like counters. Taps open the profile, chat, detail, image preview or
 * video preview pages, and follow and like requests go to the SquarePresenter. The constructor
 * registers the adapter on EventBus and the owner must call unregister to end that. The
 * AttentionEvent and DoLikeEvent callbacks find the matching rows in the data list, patch them and
 * rebind them. Recycled rows stop their video.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.widget.ScrollGridview;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.entity.DynamicContentLinks;
import com.ixvirio.app.xlove.dynamic.entity.DynamicPicture;
import com.ixvirio.app.xlove.dynamic.entity.DynamicTopicInfo;
import com.ixvirio.app.xlove.dynamic.event.AttentionEvent;
import com.ixvirio.app.xlove.dynamic.event.DoLikeEvent;
import com.ixvirio.app.xlove.dynamic.presenter.SquarePresenter;
import com.ixvirio.app.xlove.dynamic.utils.RelativeNumberFormatUtils;
import com.ixvirio.app.xlove.dynamic.widget.DynamicClassicFaceFactory;
import com.ixvirio.app.xlove.dynamic.widget.expandabletext.ExpandableTextView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Rows are rebuilt from the DynamicTopicInfo on every bind, so any state shown in a row, such as
 * follow or like, must be written into the item first or a rebind will undo it.
 */
public class DynamicListAdapter extends BaseQuickAdapter<DynamicTopicInfo, BaseViewHolder> implements AttentionEvent, DoLikeEvent {

    private Context context;
    private SquarePresenter presenter;
    /**
     * The single image and the video are scaled to fit inside this box, which is 247dp by 180dp
     * converted to pixels.
     */
    private final int maxWidth;
    private final int maxHeight;

    /**
     * The EventBus registration here stays in place until unregister is called.
     */
    public DynamicListAdapter(@Nullable List<DynamicTopicInfo> data, Context context, SquarePresenter presenter) {
        super(R.layout.item_square_dynamic, data);
        this.context = context;
        this.presenter = presenter;
        maxWidth = SizeUtils.dp2px(247);
        maxHeight = SizeUtils.dp2px(180);
        EventBus.register(this);

    }

    public void unregister() {
        EventBus.unregister(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicTopicInfo item) {
        //用户基本信息
        ShapedImageView avatar = holder.getView(R.id.iv_head);
        // The avatar request is tied to the current activity, not to the context passed to the
        // constructor.
        GlideApp.with(AppUtils.currentActivity())
                .load(item.getAvatar())
                .placeholder(R.drawable.party_room_icon_placeholder)
                .into(avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.Wucai.createMyHomePageStation().setTargetId(item.getPublicUid()).start(context);
            }
        });
        TextView tv_name = holder.getView(R.id.tv_name);
        String nickName = item.getPublicName();
        boolean isVip = item.isIsVip();
        tv_name.setText(nickName);
        if (isVip) {
            tv_name.setTextColor(Color.parseColor("#F35B2C"));
        } else {
            tv_name.setTextColor(Color.parseColor("#777777"));
        }
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.Wucai.createMyHomePageStation().setTargetId(item.getPublicUid()).start(context);
            }
        });
        TextView tv_myAttention = holder.getView(R.id.tv_myAttention);
        boolean isFollow = item.isIsFollow();
        // The tv_myAttention label is shown only for authors the viewer already follows.
        if (isFollow) {
            tv_myAttention.setVisibility(View.VISIBLE);
        } else {
            tv_myAttention.setVisibility(View.GONE);
        }
        TextView tv_time = holder.getView(R.id.tv_time);
        String time = item.getPublicTime();
        tv_time.setText(time);

        TextView tv_action = holder.getView(R.id.tv_action);
        // The follow state also picks the button text and style: chat for followed authors, follow
        // for the rest.
        if (isFollow) {
            tv_action.setText("私聊");
            tv_action.setTextColor(Color.parseColor("#FD5068"));
            tv_action.setBackgroundResource(R.drawable.square_chat_bg);

        } else {
            tv_action.setText("关注");
            tv_action.setTextColor(Color.parseColor("#FFFFFF"));
            tv_action.setBackgroundResource(R.drawable.square_attention_bg);
        }
        // The button is hidden on the viewer's own posts, found by comparing the author uid with
        // the logged-in account's uid.
        if (item.getPublicUid() == AccountManager.getAccount().getUid()) {
            tv_action.setVisibility(View.GONE);
        } else {
            tv_action.setVisibility(View.VISIBLE);
        }

        //用户操作点击事件: 1、未关注的用户，显示关注按钮，点击关注。2、已关注的用户，显示私聊按钮，点击进入私聊。
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The follow flag is read from the item when the tap happens, not from the value
                // captured at bind time, so it reflects any update made since then.
                if (item.isIsFollow()) {
                    DynamicCommon.goToChat(context, item.getPublicUid());
                } else {
                    // 关注人逻辑
                    presenter.get_V1_Adore_Do(item.getPublicUid(), 1);
                }

            }
        });
        ExpandableTextView tv_content = holder.getView(R.id.tv_content);
        String content = item.getContent();
        // An empty or null text hides the view. Otherwise setExpandableTextView sets the width,
        // the line limit and the span handler before the text is passed in.
        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            setExpandableTextView(tv_content, item.getLinks(), content);
            tv_content.setOriginalText(content);
        }
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details page opens only when the text has no selection. Both bounds are -1
                // in that case, so a tap made while text is selected does nothing.
                if (tv_content.getSelectionStart() == -1 && tv_content.getSelectionEnd() == -1) {
                    Router.Xlove.createDynamicDetailsActivityStation().setTopicId(item.getTopicId()).start(context);
                }
            }
        });
        //单张图片
        FrameLayout fl_photo = holder.getView(R.id.fl_photo);
        ShapedImageView iv_single = holder.getView(R.id.iv_single);

        ScrollGridview gv_photo = holder.getView(R.id.gv_photo);
        iv_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview page gets the whole post as a JSON string, built by
                // DynamicCommon.getEntityFromList and Gson.
                Router.Xlove.createDynamicImagePreviewActivityStation().setDetailsStr(AppTools.getGson().toJson(DynamicCommon.getEntityFromList(item)))
                        .setFrom("dynamic_list").start(context);
            }
        });
        //多张图片
        gv_photo.setOnTouchInvalidPositionListener(new ScrollGridview.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });
        PLVideoTextureView videoView = holder.getView(R.id.plVideoView);
        View coverView = holder.getView(R.id.fl_cover);
        View loadingView = holder.getView(R.id.ll_loading);
        int type = item.getType();//2表示图文 3表示短视频
        if (type == 2) {//单张图片
            List<DynamicPicture> pics = item.getPics();
            // Exactly one picture uses the sized single image. Any other count goes to the grid,
            // and a null list shows the grid without setting a new adapter.
            if (pics != null && pics.size() == 1) {
                iv_single.setVisibility(View.VISIBLE);
                gv_photo.setVisibility(View.GONE);
                //给ImageView设置宽度和高度
                int width = item.getPics().get(0).getWidth();
                int height = item.getPics().get(0).getHeight();
                // Width*100/height is integer division, so the ratio is cut down to two decimals.
                // For example, 1080x1920 gives 108000/1920 = 56, which becomes 0.56. A height of 0
                // gives a ratio of 0.
                double pixProportion = height == 0 ? 0 : Math.round(width * 100 / height) / 100.0;//像素比例
                // Each pass clamps whichever side is too large and derives the other side from the
                // ratio. At density 3 the box is 741x540. A 1080x1920 image becomes 741x1323 and
                // then 540 high by 302 wide, which fits, so the loop ends.
                while (width > maxWidth || height > maxHeight) {//超过最大宽高，缩放一下
                    if (width > maxWidth) {
                        width = maxWidth;
                        height = (int) (width / pixProportion);
                    }
                    if (height > maxHeight) {
                        height = maxHeight;
                        width = (int) (height * pixProportion);
                    }
                }
                // All corners are rounded by 8dp. override asks Glide to load the image at the
                // computed size, and centerCrop fills that size.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(8), 0,
                        RoundedCornersTransformation.CornerType.ALL));
                GlideApp.with(context).load(pics.get(0).getCoverUrl()).placeholder(R.drawable.party_room_icon_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(width, height)
                        .apply(options)
                        .centerCrop().into(iv_single);
                //多张图片
            } else {
                iv_single.setVisibility(View.GONE);
                gv_photo.setVisibility(View.VISIBLE);
                if (pics != null) {
                    // Three pictures get three 88dp columns. Any other count gets two 98dp
                    // columns, so four pictures make a 2x2 grid and five make three rows.
                    if (pics.size() == 3) {
                        gv_photo.setColumnWidth(SizeUtils.dp2px(88));
                        gv_photo.setNumColumns(3);
                    } else {
                        gv_photo.setColumnWidth(SizeUtils.dp2px(98));
                        gv_photo.setNumColumns(2);
                    }
                    // A new grid adapter is built on every bind because recycled rows may hold
                    // another post's pictures.
                    DynamicPhotoGvAdapter dynamicPhotoGvAdapter = new DynamicPhotoGvAdapter(context, pics, pics.size());
                    gv_photo.setAdapter(dynamicPhotoGvAdapter);
                    // The tapped grid position is passed as the preview's starting index.
                    gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Router.Xlove.createDynamicImagePreviewActivityStation().setDetailsStr(AppTools.getGson().toJson(DynamicCommon.getEntityFromList(item)))
                                    .setIndex(position)
                                    .setFrom("dynamic_list").start(context);
                        }
                    });
                }
            }
        } else {
            // Any type other than 2 hides every media view first, and the block below shows the
            // video again only for type 3.
            iv_single.setVisibility(View.GONE);
            gv_photo.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);

            coverView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
        // A video is shown only when the type is 3 and a video object is present. The else branch
        // detaches the buffering and cover views, so a recycled row does not keep this player
        // state.
        if (item.getVideo() != null && type == 3) {
            LogUtil.d("videoUrl:{} content:{} CoverUrl:{}"
                    , item.getVideo().getUrl(), item.getContent(), item.getVideo().getCoverUrl());
            videoView.setLooping(true);
            videoView.setIOCacheSize(1024);
            videoView.setDisplayAspectRatio(1);
            videoView.setVolume(0, 0);//视频设置成静音
            // These are hidden again because the type check above also runs for videos, which are
            // type 3.
            iv_single.setVisibility(View.GONE);
            gv_photo.setVisibility(View.GONE);
            ShapedImageView iv_cover = holder.getView(R.id.iv_cover);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(8), 0,
                    RoundedCornersTransformation.CornerType.ALL));
            GlideApp.with(context).load(item.getVideo().getCoverUrl()).apply(options).into(iv_cover);
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            int videoWidth = item.getVideo().getWidth();
            int videoHeight = item.getVideo().getHeight();
            LogUtil.d("videoUrl:{} videoWidthO:{} videoHeightO:{}", item.getVideo().getUrl()
                    , videoWidth
                    , videoHeight);
            // The video is fitted the same way as the single image, using the same truncated
            // two-decimal ratio and the same 247dp by 180dp box.
            double pixProportion = videoHeight == 0 ? 0 : Math.round(videoWidth * 100 / videoHeight) / 100.0;//像素比例
            while (videoWidth > maxWidth || videoHeight > maxHeight) {//超过最大宽高，缩放一下
                if (videoWidth > maxWidth) {
                    videoWidth = maxWidth;
                    videoHeight = (int) (videoWidth / pixProportion);
                }
                LogUtil.d("videoUrl:{} videoWidth1:{} videoHeight1:{} ", item.getVideo().getUrl()
                        , videoWidth
                        , videoHeight);
                if (videoHeight > maxHeight) {
                    videoHeight = maxHeight;
                    videoWidth = (int) (videoHeight * pixProportion);
                }

            }
            LogUtil.d("videoUrl:{} maxWidth:{} maxHeight:{}", item.getVideo().getUrl()
                    , maxWidth
                    , maxHeight);
            LogUtil.d("videoUrl:{} videoWidth:{} videoHeight:{}", item.getVideo().getUrl()
                    , videoWidth
                    , videoHeight);
            // The fitted size is applied only to the player view's layout params. The cover image
            // is loaded without a resize.
            params.width = videoWidth;
            params.height = videoHeight;
            videoView.setLayoutParams(params);
            videoView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            // The loading and cover views are shown here and then registered with the player.
            videoView.setBufferingIndicator(loadingView);
            videoView.setCoverView(coverView);
            // The cache options are attached before setVideoPath is called on the player.
            AVOptions avOptions = new AVOptions();
            avOptions.setString("cache-dir", AppTools.getFileCachePath());
            avOptions.setString("cache-ext", "ext");
            videoView.setAVOptions(avOptions);
            videoView.setVideoPath(item.getVideo().getUrl());
            //视频点击事件，进入视频播放页面
            View cl_pl = holder.getView(R.id.cl_pl);
            // Tapping anywhere in cl_pl opens the full video preview with the post as JSON. The
            // inline player stays muted.
            cl_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.Xlove.createDynamicVideoPreviewActivityStation().setDetailsStr(AppTools.getGson().toJson(DynamicCommon.getEntityFromList(item)))
                            .setFrom("dynamic_list").start(context);
                }
            });
        } else {
            coverView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            videoView.setBufferingIndicator(null);
            videoView.setCoverView(null);
            videoView.setVisibility(View.GONE);
        }
        //评论事件
        holder.getView(R.id.ll_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the content tap, this passes the dynamic_comment origin to the details
                // page.
                Router.Xlove.createDynamicDetailsActivityStation().setTopicId(item.getTopicId()).setFrom("dynamic_comment").start(context);
            }
        });
        TextView tv_comments = holder.getView(R.id.tv_comments);
        int commentsCount = item.getReplyCnt();
        // A count of zero shows the label 评论 instead of the digit 0.
        if (commentsCount != 0) {
            tv_comments.setText(String.valueOf(commentsCount));
        } else {
            tv_comments.setText("评论");
        }
        //喜欢事件
        View ll_good = holder.getView(R.id.ll_good);
        ImageView iv_good = holder.getView(R.id.iv_good);
        TextView tv_good = holder.getView(R.id.tv_good);
        // The icon shows the current like state. The count text is set further down from likeCnt.
        if (item.isIsLike()) {
            iv_good.setImageResource(R.drawable.ic_dynamic_love);
        } else {
            iv_good.setImageResource(R.drawable.ic_dynamic_love_empty);
        }
        // The like is updated in the row before any server reply. The presenter gets 1 as its
        // second argument when unliking and 0 when liking, the icon and count change by one, and
        // then the flag is flipped. For example, a liked post with 5 likes shows 4 after the tap.
        ll_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isIsLike()) {
                    presenter.doLike(1, 1, item.getTopicId(), 0);
                    iv_good.setImageResource(R.drawable.ic_dynamic_love_empty);
                    item.setLikeCnt(item.getLikeCnt() - 1);
                } else {
                    presenter.doLike(1, 0, item.getTopicId(), 0);
                    iv_good.setImageResource(R.drawable.ic_dynamic_love);
                    item.setLikeCnt(item.getLikeCnt() + 1);
                }
                // The count is updated before the flag is flipped, so this text already shows the
                // new number. Zero shows 赞.
                tv_good.setText(item.getLikeCnt() == 0 ? "赞" : RelativeNumberFormatUtils.relativeNumberFormat(item.getLikeCnt(), "PY"));
                item.setIsLike(!item.isIsLike());
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.square_do_like);
                iv_good.startAnimation(animation);
            }
        });
        // This sets the count text at bind time, using the same zero rule as the tap handler.
        int likeCount = item.getLikeCnt();
        if (likeCount != 0) {
            tv_good.setText(RelativeNumberFormatUtils.relativeNumberFormat(likeCount, "PY"));
        } else {
            tv_good.setText("赞");
        }
    }

    /**
     * Collapses the text to 4 lines within the screen width minus 101dp, with no animation and no
     * close suffix. The handler turns the raw text into spans through DynamicClassicFaceFactory,
     * using the post's links and the view's text size truncated to an int.
     */
    public void setExpandableTextView(ExpandableTextView expandableTextView, List<DynamicContentLinks> links, String content) {
        expandableTextView.initWidth(DisplayHelper.getScreenWidth(context) - SizeUtils.dp2px(101));
        expandableTextView.setMaxLines(4);
        expandableTextView.setHasAnimation(false);
        expandableTextView.setCloseInNewLine(false);
        expandableTextView.setHasClose(false);
        expandableTextView.setOpenSuffixColor(Color.parseColor("#FD5068"));
        expandableTextView.setCloseSuffixColor(Color.parseColor("#FD5068"));
        expandableTextView.setCharSequenceToSpannableHandler(new ExpandableTextView.CharSequenceToSpannableHandler() {
            @NonNull
            @Override
            public SpannableStringBuilder charSequenceToSpannable(CharSequence text) {
                return DynamicClassicFaceFactory.txtToImg(text.toString(), links, context, (int) expandableTextView.getTextSize());
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    /**
     * Stops the player when a row leaves the pool, so a reused row does not keep playing the old
     * video. The null check covers a holder that lacks the view.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        PLVideoTextureView videoView = holder.getView(R.id.plVideoView);
        if (videoView != null) {
            videoView.stop();
        }
    }


    /**
     * Updates every row by the given author, since one author can have several posts. The follow
     * flag is true only when isFollow is 1, and each matching row is rebound so its button
     * switches between follow and chat.
     */
    @Override
    public void attentionSuccess(long userId, int isFollow) {
        List<DynamicTopicInfo> list = getData();
        for (int j = 0; j < list.size(); j++) {
            if (userId == list.get(j).getPublicUid()) {
                list.get(j).setIsFollow(isFollow == 1);
                notifyItemChanged(j);
            }
        }
    }

    /**
     * Sets the like flag on every row with this topic id and moves its count by one in the
     * direction given by like. The pre-increment or pre-decrement stores the new value, and then
     * the row is rebound.
     */
    @Override
    public void doLike(int topicId, boolean like) {
        List<DynamicTopicInfo> list = getData();
        for (int j = 0; j < list.size(); j++) {
            if (topicId == list.get(j).getTopicId()) {
                list.get(j).setIsLike(like);
                int likeCnt = list.get(j).getLikeCnt();
                list.get(j).setLikeCnt(like ? ++likeCnt : --likeCnt);
                notifyItemChanged(j);
            }
        }
    }
}
