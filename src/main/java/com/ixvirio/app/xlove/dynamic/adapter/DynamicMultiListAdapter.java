/*
 * Binds social-feed posts into a list with four layouts (text, one picture, several pictures,
 * video), chosen by each item's type, and casts every item to DynamicTopicInfo. convert fills each
 * row: the author header with a follow or chat button, the expandable text, the media block for
 * the row's type, and the comment and like controls. Follow and like taps are handed to the
 * SquarePresenter. The adapter registers itself with EventBus when built, and unregister must be
 * called to undo that. attentionSuccess and doLike change the matching items in getData() and
 * rebind those rows. A single picture and a video are scaled into the same maxWidth by maxHeight
 * box.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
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

public class DynamicMultiListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements AttentionEvent, DoLikeEvent {
    /**
     * Largest on-screen size, in pixels, for a single picture or a video: 247 dp wide by 180 dp
     * tall, converted once in the constructor.
     */
    private final int maxWidth;
    private final int maxHeight;
    private SquarePresenter presenter;
    /**
     * Item type codes, each tied to a row layout in the constructor; getItemType of every item
     * must return one of these four.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMG_SINGLE = 1;
    public static final int TYPE_IMG_MORE = 2;
    public static final int TYPE_VIDEO = 3;
    private Context context;

    /**
     * The EventBus registration made here stays in place until unregister is called, so every
     * adapter built should be paired with one unregister call.
     */
    public DynamicMultiListAdapter(@Nullable List<MultiItemEntity> data, Context context, SquarePresenter presenter) {
        super(data);
        this.context = context;
        this.presenter = presenter;
        maxWidth = SizeUtils.dp2px(247);
        maxHeight = SizeUtils.dp2px(180);
        EventBus.register(this);
        addItemType(TYPE_TEXT, R.layout.item_square_dynamic_text);
        addItemType(TYPE_IMG_SINGLE, R.layout.item_square_dynamic_single_img);
        addItemType(TYPE_IMG_MORE, R.layout.item_square_dynamic_more_img);
        addItemType(TYPE_VIDEO, R.layout.item_square_dynamic_video);
    }

    public void unregister() {
        EventBus.unregister(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Every item must be a DynamicTopicInfo; any other MultiItemEntity makes this cast throw
        // ClassCastException.
        DynamicTopicInfo data = (DynamicTopicInfo) item;
        //头像
        ShapedImageView iv_head = (ShapedImageView) helper.getView(R.id.iv_head);
        // The avatar request is tied to the current activity, not to the adapter's context, and
        // the placeholder shows until it loads.
        GlideApp.with(AppUtils.currentActivity())
                .load(data.getAvatar())
                .placeholder(R.drawable.party_room_icon_placeholder)
                .into(iv_head);
        // Both the avatar and the name open the poster's home page, passing the uid and the avatar
        // URL.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳个人中心
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(data.getPublicUid())
                        .setBannerImgUrl(data.getAvatar())
                        .start(context);
            }
        });
        //昵称
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        String name = data.getPublicName();
        boolean isVip = data.isIsVip();
        tv_name.setText(name);
        // VIP authors get an orange name and everyone else grey; both branches set the colour, so
        // a recycled row never keeps the old one.
        if (isVip) {
            tv_name.setTextColor(Color.parseColor("#F35B2C"));
        } else {
            tv_name.setTextColor(Color.parseColor("#777777"));
        }
        //跳个人中心
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(data.getPublicUid())
                        .setBannerImgUrl(data.getAvatar())
                        .start(context);
            }
        });
        //我的关注
        TextView tv_myAttention = (TextView) helper.getView(R.id.tv_myAttention);
        // The follow flag drives both the "my attention" badge and the action button below, so the
        // two always agree after a bind.
        boolean isMyAttention = data.isIsFollow();
        if (isMyAttention) {
            tv_myAttention.setVisibility(View.VISIBLE);
        } else {
            tv_myAttention.setVisibility(View.GONE);
        }
        //时间
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        tv_time.setText(data.getPublicTime());
        //关注 私聊
        TextView tv_action = helper.getView(R.id.tv_action);
        if (isMyAttention) {
            //私聊
            tv_action.setText("私聊");
            tv_action.setTextColor(Color.parseColor("#FD5068"));
            tv_action.setBackgroundResource(R.drawable.square_chat_bg);
        } else {
            //关注
            tv_action.setText("关注");
            tv_action.setTextColor(Color.parseColor("#FFFFFF"));
            tv_action.setBackgroundResource(R.drawable.square_attention_bg);
        }
        //自己不显示关注
        if (data.getPublicUid() == AccountManager.getAccount().getUid()) {
            tv_action.setVisibility(View.GONE);
        } else {
            tv_action.setVisibility(View.VISIBLE);
        }
        // The flag is read when the tap happens, not when the row was bound. A followed author
        // opens chat; otherwise a follow request (type 1) goes to the presenter. The button itself
        // is only redrawn when attentionSuccess marks the item and rebinds the row.
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isIsFollow()) {
                    //私聊
                    DynamicCommon.goToChat(context, data.getPublicUid());
                } else {
                    presenter.get_V1_Adore_Do(data.getPublicUid(), 1);
                }
            }
        });
        //文本
        ExpandableTextView tv_content = helper.getView(R.id.tv_content);
        String content = data.getContent();
        // Null or empty content hides the text block, but it is still configured and given the
        // text.
        tv_content.setVisibility(!TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
        // Width, line limit and span handler are set first, and then setOriginalText receives the
        // raw content. The handler turns that content and its links into the displayed spans.
        setExpandableTextView(tv_content, data.getLinks(), content);

        tv_content.setOriginalText(content);
        // Tapping the text opens the post's detail page by topic id.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Xlove.createDynamicDetailsActivityStation()
                        .setTopicId(data.getTopicId())
                        .start(context);
            }
        });
        // Only the three media types bind anything here; TYPE_TEXT rows skip straight to comments
        // and likes.
        if (item.getItemType() == TYPE_IMG_SINGLE) {
            View.OnClickListener enlargeImgListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳图片阅览界面
                    Router.Xlove.createDynamicImagePreviewActivityStation()
                            .setDetailsStr(AppTools.getGson().toJson(DynamicCommon.getEntityFromList(data)))
                            .setFrom("dynamic_list")
                            .start(context);
                }
            };
            //单图
            ShapedImageView iv_single = helper.getView(R.id.iv_single);
            iv_single.setOnClickListener(enlargeImgListener);
            iv_single.setVisibility(View.VISIBLE);
            // Requires at least one picture. A first picture with a height of 0 is taken as
            // square.
            int width_O = data.getPics().get(0).getWidth();
            int height_O = data.getPics().get(0).getHeight();
            // The width-to-height ratio, truncated to two decimals by the integer division. For
            // 1080x1920: 108000 / 1920 = 56, which gives 0.56.
            double widthHeightRatio = height_O == 0 ? 1.0 : (double) Math.round(width_O * 100 / height_O) / 100;
            int width = width_O;
            int height = height_O;
            // Shrinks the picture into the box while keeping the ratio, repeating until both sides
            // fit. At a density of 3 the box is 741x540. For 1080x1920 with ratio 0.56, the width
            // is capped to 741, giving height 1323; the height is then capped to 540, giving width
            // 302. The result is 302x540.
            while (width > maxWidth || height > maxHeight) {
                if (width > maxWidth) {
                    width = maxWidth;
                    height = (int) (width / widthHeightRatio);
                }
                if (height > maxHeight) {
                    height = maxHeight;
                    width = (int) (height * widthHeightRatio);
                }
            }
            // Corners are rounded by 8 dp, and override asks Glide to decode at the scaled size
            // rather than the full original.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            // A placeholder stays on screen until the new picture loads.
            GlideApp.with(context)
                    .load(data.getPics().get(0).getCoverUrl())
                    .placeholder(R.drawable.party_room_icon_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(width, height)
                    .apply(options)
                    .centerCrop()
                    .into(iv_single);
        } else if (item.getItemType() == TYPE_IMG_MORE) {
            //多图
            ScrollGridview gv_photo = helper.getView(R.id.gv_photo);
            gv_photo.setVisibility(View.VISIBLE);
            List<DynamicPicture> pics = data.getPics();
            if (null != pics) {
                // Exactly three pictures get three 88 dp columns; any other count gets two 98 dp
                // columns. Passing pics.size() as the column count makes the grid adapter pick the
                // matching 88 dp or 98 dp cell size.
                if (pics.size() == 3) {
                    gv_photo.setColumnWidth(SizeUtils.dp2px(88));
                    gv_photo.setNumColumns(3);
                } else {
                    gv_photo.setColumnWidth(SizeUtils.dp2px(98));
                    gv_photo.setNumColumns(2);
                }
                // A new grid adapter is built on every bind, so it always shows this item's
                // pictures, even when the row view is reused.
                DynamicPhotoGvAdapter adapter = new DynamicPhotoGvAdapter(context, pics, pics.size());
                gv_photo.setAdapter(adapter);
                // The preview page gets the whole post as JSON plus the tapped position, so it
                // opens at that picture.
                gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //跳图片阅览界面
                        Router.Xlove.createDynamicImagePreviewActivityStation()
                                .setDetailsStr(AppTools.getGson().toJson(DynamicCommon.getEntityFromList(data)))
                                .setIndex(position)
                                .setFrom("dynamic_list")
                                .start(context);
                    }
                });
                gv_photo.setOnTouchInvalidPositionListener(new ScrollGridview.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                });
            }
        } else if (item.getItemType() == TYPE_VIDEO) {
            //动态视频
            PLVideoTextureView videoView = helper.getView(R.id.plVideoView);
            View cover = helper.getView(R.id.fl_cover);
            View loadingView = helper.getView(R.id.ll_loading);
            // Without video data, none of the video views are set up or shown in this bind.
            if (data.getVideo() != null) {
                LogUtil.d("videoUrl:{} content:{} CoverUrl:{}", data.getVideo().getUrl(), data.getContent(), data.getVideo().getCoverUrl());
                // In the list the video loops with both channels at zero volume.
                videoView.setLooping(true);
                videoView.setDisplayAspectRatio(1);
                videoView.setVolume(0, 0);
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                //算出宽高比
                int videoWidth = data.getVideo().getWidth();
                int videoHeight = data.getVideo().getHeight();
                LogUtil.d("videoUrl:{} videoWidthO:{} videoHeightO:{}", data.getVideo().getUrl(), videoWidth, videoHeight);
                // Same two-decimal width-to-height ratio as for single pictures, and the same
                // square for a height of 0.
                double videoWidthHeightRatio = videoHeight == 0 ? 1.0 : (double) Math.round(videoWidth * 100 / videoHeight) / 100;
                // The same box-fitting loop as for single pictures. It runs on copies of the
                // source size, which the log lines below show before and after scaling.
                while (videoWidth > maxWidth || videoHeight > maxHeight) {
                    if (videoWidth > maxWidth) {
                        videoWidth = maxWidth;
                        videoHeight = (int) (videoWidth / videoWidthHeightRatio);
                    }
                    LogUtil.d("videoUrl:{} videoWidth1:{} videoHeight1:{} ", data.getVideo().getUrl(), videoWidth, videoHeight);
                    if (videoHeight > maxHeight) {
                        videoHeight = maxHeight;
                        videoWidth = (int) (videoHeight * videoWidthHeightRatio);
                    }
                }
                LogUtil.d("videoUrl:{} maxWidth:{} maxHeight:{}", data.getVideo().getUrl(), maxWidth, maxHeight);
                LogUtil.d("videoUrl:{} videoWidth:{} videoHeight:{}", data.getVideo().getUrl(), videoWidth, videoHeight);
                // The video view and the cover image get the same scaled size, so the cover sits
                // exactly over the video frame.
                layoutParams.width = videoWidth;
                layoutParams.height = videoHeight;
                videoView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1 = iv_cover.getLayoutParams();
                layoutParams1.width = videoWidth;
                layoutParams1.height = videoHeight;
                iv_cover.setLayoutParams(layoutParams1);
                GlideApp.with(context).load(data.getVideo().getCoverUrl())
                        .override(videoWidth, videoHeight)
                        .into(iv_cover);
                videoView.setVisibility(View.VISIBLE);
                cover.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                // The loading view and the cover frame are handed to the player, which was just
                // made visible with both of them.
                videoView.setBufferingIndicator(loadingView);
                videoView.setCoverView(cover);
                // The player is given the app's file cache path as its cache directory, together
                // with a cache extension, before the path is set.
                AVOptions options = new AVOptions();
                String cachePath = AppTools.getFileCachePath();
                options.setString("cache-dir", cachePath);
                options.setString("cache-ext", "ext");
                videoView.setAVOptions(options);
                videoView.setVideoPath(data.getVideo().getUrl());
                // A tap anywhere on the video container opens the full video preview with the post
                // serialized as JSON.
                helper.getView(R.id.cl_pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳播放界面
                        Router.Xlove.createDynamicVideoPreviewActivityStation()
                                .setDetailsStr(AppTools.getGson().toJson(DynamicCommon.getEntityFromList(data)))
                                .setFrom("dynamic_list")
                                .start(context);
                    }
                });
            }
        }
        //评论，点赞
        helper.getView(R.id.ll_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Xlove.createDynamicDetailsActivityStation()
                        .setTopicId(data.getTopicId())
                        .setFrom("dynamic_comment")
                        .start(context);
            }
        });
        TextView tv_comments = helper.getView(R.id.tv_comments);
        int comments = data.getReplyCnt();
        // A zero reply count shows the word label instead of "0".
        if (comments != 0) {
            tv_comments.setText(String.valueOf(comments));
        } else {
            tv_comments.setText("评论");
        }
        View ll_good = helper.getView(R.id.ll_good);
        ImageView iv_good = helper.getView(R.id.iv_good);
        TextView tv_good = helper.getView(R.id.tv_good);
        // The heart icon is chosen from the like flag on every bind, so a reused row always shows
        // this item's state.
        if (data.isIsLike()) {
            iv_good.setImageResource(R.drawable.ic_dynamic_love);
        } else {
            iv_good.setImageResource(R.drawable.ic_dynamic_love_empty);
        }
        // Updates the row at once, without waiting for a reply. The current flag picks the request
        // (second argument 1 to unlike, 0 to like), the icon and the count change locally, and
        // only after the text is set is the flag flipped. Example: liked with 5 likes sends (1, 1,
        // id, 0), shows the empty heart and count 4, and leaves isLike false.
        ll_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isIsLike()) {
                    presenter.doLike(1, 1, data.getTopicId(), 0);
                    iv_good.setImageResource(R.drawable.ic_dynamic_love_empty);
                    data.setLikeCnt(data.getLikeCnt() - 1);
                } else {
                    presenter.doLike(1, 0, data.getTopicId(), 0);
                    iv_good.setImageResource(R.drawable.ic_dynamic_love);
                    data.setLikeCnt(data.getLikeCnt() + 1);
                }
                // A count that falls to zero shows the word label instead of a number, as the
                // initial bind does.
                tv_good.setText(data.getLikeCnt() == 0 ? "赞" : RelativeNumberFormatUtils.relativeNumberFormat(data.getLikeCnt(), "PY"));
                data.setIsLike(!data.isIsLike());
                //添加动画
                Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.square_do_like);
                iv_good.startAnimation(scaleAnimation);
            }
        });
        // Initial like text: zero shows the word label, and any other count goes through
        // relativeNumberFormat with "PY".
        int good = data.getLikeCnt();
        if (good != 0) {
            tv_good.setText(RelativeNumberFormatUtils.relativeNumberFormat(good, "PY"));
        } else {
            tv_good.setText("赞");
        }
    }

    /**
     * The text width is the screen width minus 101 dp, and the text collapses to four lines. With
     * animation and the close control turned off, it does not collapse again after being opened.
     */
    public void setExpandableTextView(ExpandableTextView tv_content, List<DynamicContentLinks> links, String content) {
        tv_content.initWidth(DisplayHelper.getScreenWidth(context) - SizeUtils.dp2px(101));
        tv_content.setMaxLines(4);
        tv_content.setHasAnimation(false);
        tv_content.setCloseInNewLine(false);
        tv_content.setHasClose(false);
        tv_content.setOpenSuffixColor(Color.parseColor("#FD5068"));
        tv_content.setCloseSuffixColor(Color.parseColor("#FD5068"));
        tv_content.setCharSequenceToSpannableHandler(new ExpandableTextView.CharSequenceToSpannableHandler() {
            @NonNull
            @Override
            public SpannableStringBuilder charSequenceToSpannable(CharSequence charSequence) {
                // The spans are built from the plain string, the post's links and the view's
                // current text size, taken as an integer.
                return DynamicClassicFaceFactory.txtToImg(charSequence.toString(), links, context, (int) tv_content.getTextSize());
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Stops video playback and shows the cover again when a video item is recycled.
     *
     * @param holder The ViewHolder containing the view that was recycled
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Only video rows hold a player, so every other type returns right after the base
        // handling.
        if (holder.getItemViewType() != TYPE_VIDEO) {
            return;
        }
        PLVideoTextureView videoTextureView = holder.getView(R.id.plVideoView);
        View cover = holder.getView(R.id.fl_cover);
        // Stopping the player and showing the cover again means a recycled row starts from its
        // cover image when it is bound to a new video.
        if (videoTextureView != null) {
            videoTextureView.stop();
            cover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every post by that author is updated, not only the first. Type 1 marks followed and any
     * other type unfollowed, and each matching row is rebound so its badge and button follow.
     */
    @Override
    public void attentionSuccess(long publicUid, int type) {
        List<MultiItemEntity> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            DynamicTopicInfo info = (DynamicTopicInfo) datas.get(i);
            if (publicUid == info.getPublicUid()) {
                if (1 == type) {
                    info.setIsFollow(true);
                } else {
                    info.setIsFollow(false);
                }
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Matches by topic id, widened to long. It sets the like flag and moves the count by one in
     * the given direction, then rebinds each matching row.
     */
    @Override
    public void doLike(int topicId, boolean isDoLike) {
        List<MultiItemEntity> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            DynamicTopicInfo info = (DynamicTopicInfo) datas.get(i);
            if ((long) topicId == info.getTopicId()) {
                info.setIsLike(isDoLike);
                int likeCnt = info.getLikeCnt();
                if (isDoLike) {
                    likeCnt++;
                } else {
                    likeCnt--;
                }
                info.setLikeCnt(likeCnt);
                notifyItemChanged(i);
            }
        }
    }
}
