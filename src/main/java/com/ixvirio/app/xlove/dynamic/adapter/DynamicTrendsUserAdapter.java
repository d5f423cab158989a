/*
 * Binds each dynamic post (DynamicTopicInfo) to one list row: author avatar and name, follow
 * badge, time and text, then either pictures or a muted looping video, then comment and like
 * controls, with taps routed through Router to profile, detail or preview screens. Row views are
 * reused, so the branches reset the visibility of views that other branches show. Like state lives
 * on the items themselves. A tap flips it locally and calls SquarePresenter, while doLike,
 * delivered through EventBus after the constructor registers the adapter, applies a like change by
 * topic id and redraws that row. unregister must be called when the adapter is dropped, and
 * onViewRecycled stops the player in a recycled row.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.ixvirio.app.xlove.dynamic.event.DoLikeEvent;
import com.ixvirio.app.xlove.dynamic.presenter.SquarePresenter;
import com.ixvirio.app.xlove.dynamic.utils.RelativeNumberFormatUtils;
import com.ixvirio.app.xlove.dynamic.widget.DynamicClassicFaceFactory;
import com.ixvirio.app.xlove.dynamic.widget.expandabletext.ExpandableTextView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DynamicTrendsUserAdapter extends BaseQuickAdapter<DynamicTopicInfo, BaseViewHolder> implements DoLikeEvent {
    /**
     * Pixel bounds, taken from 247dp by 180dp, that the single picture and the video player are
     * shrunk to fit while keeping their aspect ratio.
     */
    private final int maxWidth;
    private final int maxHeight;
    private Context context;
    private SquarePresenter presenter;
    /**
     * When true, the visibility and view-count rows are hidden and their owner taps are not wired,
     * so the listener is only needed when this is false.
     */
    private boolean isVisit;
    /**
     * Called from the visibility text and icon when isVisit is false, so it must be set through
     * setListener before such a tap.
     */
    private TrendsUserClickListener listener;

    public void setListener(TrendsUserClickListener listener) {
        this.listener = listener;
    }


    /**
     * Registers with EventBus here, so like events keep arriving until unregister is called.
     */
    public DynamicTrendsUserAdapter(@Nullable List<DynamicTopicInfo> data, boolean isVisit, Context context, SquarePresenter presenter) {
        super(R.layout.item_square_dynamic_trends_user, data);
        this.context = context;
        this.presenter = presenter;
        this.isVisit = isVisit;
        maxWidth = SizeUtils.dp2px(247);
        maxHeight = SizeUtils.dp2px(180);

        EventBus.register(this);
    }

    public void unregister() {
        EventBus.unregister(this);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DynamicTopicInfo item) {
        final ShapedImageView ivHead = helper.getView(R.id.iv_head);
        // The avatar loads against the current activity rather than the stored context, with a
        // placeholder until the image arrives.
        GlideApp.with(AppUtils.currentActivity())
                .load(item.getAvatar())
                .placeholder(R.drawable.party_room_icon_placeholder)
                .into(ivHead);

        // Opens the author's home page, passing the author id and using the avatar as the banner
        // image; the name below does the same.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(item.getPublicUid())
                        .setBannerImgUrl(item.getAvatar())
                        .start(context);

            }
        });


        final TextView square_dynamic_name = helper.getView(R.id.tv_name);
        String name = item.getPublicName();
        boolean vip = item.isIsVip();
        square_dynamic_name.setText(name);
        // VIP authors get the highlight color, and any other name is reset to grey so a reused row
        // does not keep an earlier VIP color.
        if (vip) {

            square_dynamic_name.setTextColor(Color.parseColor("#F35B2C"));

        } else {
            square_dynamic_name.setTextColor(Color.parseColor("#777777"));
        }


        square_dynamic_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Router.Wucai.createMyHomePageStation()
                        .setTargetId(item.getPublicUid())
                        .setBannerImgUrl(item.getAvatar())
                        .start(context);
            }
        });


        TextView  tv_myAttention = helper.getView(R.id.tv_myAttention);
        // The follow badge shows only when the item says the author is followed.
        if(item.isIsFollow()){
            tv_myAttention.setVisibility(View.VISIBLE);

        }else {
            tv_myAttention.setVisibility(View.GONE);

        }

        TextView square_dynamic_time = helper.getView(R.id.tv_time);
        square_dynamic_time.setText(item.getPublicTime());


        LinearLayout ll_topic_visibility = helper.getView(R.id.ll_topic_visibility);
        LinearLayout ll_browse = helper.getView(R.id.ll_browse);


        // In visit mode both owner rows are hidden; otherwise they are shown, filled and wired to
        // the listener.
        if (isVisit) {
            ll_topic_visibility.setVisibility(View.GONE);
            ll_browse.setVisibility(View.GONE);

        } else {

            ll_topic_visibility.setVisibility(View.VISIBLE);
            ll_browse.setVisibility(View.VISIBLE);

            final TextView topic_visibility = helper.getView(R.id.tv_topic_visibility);
            topic_visibility.setText(item.getVisible());
            topic_visibility.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOwnerClick(item);
                }
            });

            ImageView iv_topic_visibility = helper.getView(R.id.iv_topic_visibility);
            iv_topic_visibility.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOwnerClick(item);
                }
            });

            TextView tv_browse = helper.getView(R.id.tv_browse);
            // The view count is formatted by RelativeNumberFormatUtils in "PY" mode and wrapped in
            // the label's prefix and suffix.
            tv_browse.setText("浏览" + RelativeNumberFormatUtils.relativeNumberFormat(item.getViewCnt(),"PY") + "次");

        }

        ExpandableTextView tv_content = helper.getView(R.id.tv_content);
        String content = item.getContent();
        // The view is configured before the emptiness check; for non-empty content it is
        // configured again and setOriginalText then supplies the text, while empty content only
        // hides the view.
        setExpandableTextView(tv_content, item.getLinks(), content);

        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            setExpandableTextView(tv_content, item.getLinks(), content);
            tv_content.setOriginalText(content);


        }


        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post details only when the text has no selection, with both ends at
                // -1; while a selection exists the tap does nothing here.
                if (tv_content.getSelectionStart() == -1 && tv_content.getSelectionEnd() == -1) {

                    Router.Xlove.createDynamicDetailsActivityStation()
                            .setTopicId(item.getTopicId())
                            .start(context);
                }
            }
        });


        FrameLayout flPhoto = helper.getView(R.id.fl_photo);
        final ShapedImageView ivSingle = helper.getView(R.id.iv_single);
        ScrollGridview gvPhoto = helper.getView(R.id.gv_photo);

        ivSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole item is converted by DynamicCommon and serialized to JSON with Gson,
                // so the preview screen gets the post rather than a single URL.
                Router.Xlove.createDynamicImagePreviewActivityStation()
                        .setDetailsStr(AppTools.getGson().toJson(DynamicCommon.getEntityFromList(item)))
                        .setFrom("dynamic_list")
                        .start(context);
            }
        });

        gvPhoto.setOnTouchInvalidPositionListener(new ScrollGridview.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });

        PLVideoTextureView plVideoView = helper.getView(R.id.plVideoView);
        View flCover = helper.getView(R.id.fl_cover);
        View llLoading = helper.getView(R.id.ll_loading);

        // Type 2 is a picture post and type 3 a video post; any type other than 2, including 3,
        // first passes the else branch that hides every media view.
        int type = item.getType();


        if (type == 2) {
            final List<DynamicPicture> pics = item.getPics();
            // Exactly one picture uses the single image view; a null list or any other count uses
            // the grid.
            if (pics != null && pics.size() == 1) {
                ivSingle.setVisibility(View.VISIBLE);
                gvPhoto.setVisibility(View.GONE);

                int imageWidth = item.getPics().get(0).getWidth();
                int imageHeight = item.getPics().get(0).getHeight();
                // Width over height to two decimals, computed in integer math before rounding:
                // 1000x500 gives 100000 / 500 = 200, then 2.0. A zero height falls back to 1.0 so
                // the divisions below stay defined.
                double imageZoomRatio = imageHeight == 0 ? 1.0 : Math.round(imageWidth * 100 / imageHeight) / 100.0;

                // At a density of 3 the bounds are 741 by 540 px. A 1000x500 picture becomes 741
                // wide and 741 / 2.0 = 370 high, which fits and ends the loop; a 400x1000 picture
                // (ratio 0.4) becomes 540 high and 216 wide.
                while (imageWidth > maxWidth || imageHeight > maxHeight) {

                    if (imageWidth > maxWidth) {
                        imageWidth = maxWidth;
                        imageHeight = (int) (imageWidth / imageZoomRatio);
                    }

                    if (imageHeight > maxHeight) {
                        imageHeight = maxHeight;
                        imageWidth = (int) (imageHeight * imageZoomRatio);
                    }
                }

                // Rounds all four corners by 8dp in the same options used for the video cover.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
                // A placeholder stays on screen until the new picture loads. override() makes the
                // load use the clamped size.
                GlideApp.with(context)
                        .load(pics.get(0).getCoverUrl())
                        .placeholder(R.drawable.party_room_icon_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(imageWidth, imageHeight)
                        .apply(options)
                        .centerCrop()
                        .into(ivSingle);

            } else {
                ivSingle.setVisibility(View.GONE);
                gvPhoto.setVisibility(View.VISIBLE);
                if (pics != null) {
                    // Three pictures use three 88dp columns; any other count, such as two or four,
                    // uses two 98dp columns. The grid adapter is rebuilt from this item's pictures
                    // on each bind, and a tapped cell passes its position as the preview index.
                    if (pics.size() == 3) {
                        gvPhoto.setColumnWidth(SizeUtils.dp2px(88));
                        gvPhoto.setNumColumns(3);
                    } else {
                        gvPhoto.setColumnWidth(SizeUtils.dp2px(98));
                        gvPhoto.setNumColumns(2);
                    }
                    gvPhoto.setAdapter(new DynamicPhotoGvAdapter(context, pics, pics.size()));
                    gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Router.Xlove.createDynamicImagePreviewActivityStation()
                                    .setDetailsStr(AppTools.getGson().toJson(DynamicCommon.getEntityFromList(item)))
                                    .setIndex(position)
                                    .setFrom("dynamic_list")
                                    .start(context);

                        }
                    });
                }
            }
        } else {
            // Hides the player views too, so a reused row from a video post shows no player unless
            // the video block below turns it back on.
            ivSingle.setVisibility(View.GONE);
            gvPhoto.setVisibility(View.GONE);
            plVideoView.setVisibility(View.GONE);
            flCover.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }

        // Runs only when the type is 3 and a video exists; otherwise the else branch detaches the
        // cover and buffering views from the player and hides all three.
        if (item.getVideo() != null && type == 3) {
            LogUtil.d("videoUrl:{} content:{} CoverUrl:{}", item.getVideo().getUrl(), item.getContent(), item.getVideo().getCoverUrl());
            // The player loops silently, with both volume channels at 0, and gets its cache size
            // before the path is set.
            plVideoView.setLooping(true);
            plVideoView.setIOCacheSize(1024);
            plVideoView.setDisplayAspectRatio(1);
            plVideoView.setVolume(0, 0);
            ivSingle.setVisibility(View.GONE);
            gvPhoto.setVisibility(View.GONE);


            ShapedImageView ivCover = helper.getView(R.id.iv_cover);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            GlideApp.with(context)
                    .load(item.getVideo().getCoverUrl())
                    .apply(options)
                    .into(ivCover);


            //设置播放器的尺寸
            ViewGroup.LayoutParams layoutParams = plVideoView.getLayoutParams();
            int videoWidth = item.getVideo().getWidth();
            int videoHeight = item.getVideo().getHeight();

            LogUtil.d("videoUrl:{} videoWidthO:{} videoHeightO:{}", item.getVideo().getUrl(), videoWidth, videoHeight);


            // The same ratio and clamping as for a single picture, but the result goes into the
            // player's layout params, so the player view itself takes the clamped size; the log
            // lines trace the original, intermediate and final sizes.
            double zoomRatio = videoHeight == 0 ? 1.0 : Math.round(videoWidth * 100 / videoHeight) / 100.0;


            while (videoWidth > maxWidth || videoHeight > maxHeight) {
                if (videoWidth > maxWidth) {
                    videoWidth = maxWidth;
                    videoHeight = (int) (videoWidth / zoomRatio);
                }
                LogUtil.d("videoUrl:{} videoWidth1:{} videoHeight1:{} ", item.getVideo().getUrl(), videoWidth, videoHeight);
                if (videoHeight > maxHeight) {
                    videoHeight = maxHeight;
                    videoWidth = (int) (videoHeight * zoomRatio);
                }
            }
            LogUtil.d("videoUrl:{} maxWidth:{} maxHeight:{}", item.getVideo().getUrl(), maxWidth, maxHeight);
            LogUtil.d("videoUrl:{} videoWidth:{} videoHeight:{}", item.getVideo().getUrl(), videoWidth, videoHeight);
            layoutParams.width = videoWidth;
            layoutParams.height = videoHeight;

            plVideoView.setLayoutParams(layoutParams);

            // The cover and loading views are shown and handed to the player as its cover and
            // buffering indicator before setVideoPath is called.
            plVideoView.setVisibility(View.VISIBLE);
            flCover.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.VISIBLE);
            plVideoView.setBufferingIndicator(llLoading);

            plVideoView.setCoverView(flCover);

            // Points the player's cache at the app's file cache path with the extension "ext";
            // these options are applied before the video path.
            AVOptions options1 = new AVOptions();
            options1.setString("cache-dir", AppTools.getFileCachePath());
            options1.setString("cache-ext", "ext");

            plVideoView.setAVOptions(options1);
            String videoPath = item.getVideo().getUrl();

            plVideoView.setVideoPath(videoPath);


            // Tapping the player container opens the video preview with the item's JSON and source
            // "dynamic_list".
            helper.getView(R.id.cl_pl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.Xlove.createDynamicVideoPreviewActivityStation()
                            .setDetailsStr(AppTools.getGson().toJson(DynamicCommon.getEntityFromList(item)))
                            .setFrom("dynamic_list")
                            .start(context);

                }
            });

        } else {
            flCover.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            plVideoView.setBufferingIndicator(null);
            plVideoView.setCoverView(null);
            plVideoView.setVisibility(View.GONE);
        }


        // The comments row opens the details screen with source "dynamic_comment", unlike the text
        // tap, which passes no source.
        helper.getView(R.id.ll_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Xlove.createDynamicDetailsActivityStation()
                        .setTopicId(item.getTopicId())
                        .setFrom("dynamic_comment")
                        .start(context);

            }
        });


        TextView tv_comments = helper.getView(R.id.tv_comments);
        int replyCnt = item.getReplyCnt();
        // A zero reply count shows the label text instead of a number.
        if (replyCnt != 0) {
            tv_comments.setText(String.valueOf(replyCnt));
        } else {
            tv_comments.setText("评论");
        }

        View llGood = helper.getView(R.id.ll_good);
        final ImageView iv_good = helper.getView(R.id.iv_good);
        final TextView tv_good = helper.getView(R.id.tv_good);
        boolean isLike = item.isIsLike();

        if (isLike == true) {
            iv_good.setImageResource(R.drawable.ic_dynamic_love);
        } else {
            iv_good.setImageResource(R.drawable.ic_dynamic_love_empty);
        }


        llGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The tap toggles at once, without waiting for a result. presenter.doLike gets 1
                // as its second argument when the item is currently liked and 0 when not, then the
                // icon and count change and the flag flips. Example: liked with 5 likes gives
                // doLike(1, 1, id, 0), an empty heart, a count of 4 and isLike false. A count of
                // zero or below shows the label.
                if (item.isIsLike()) {
                    presenter.doLike(1, 1, item.getTopicId(), 0);
                    iv_good.setImageResource(R.drawable.ic_dynamic_love_empty);
                    item.setLikeCnt(item.getLikeCnt() - 1);
                } else {
                    presenter.doLike(1, 0, item.getTopicId(), 0);
                    iv_good.setImageResource(R.drawable.ic_dynamic_love);
                    item.setLikeCnt(item.getLikeCnt() + 1);
                }
                tv_good.setText(item.getLikeCnt() <= 0 ? "赞" : RelativeNumberFormatUtils.relativeNumberFormat(item.getLikeCnt(),"PY"));
                item.setIsLike(!item.isIsLike());
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.square_do_like);
                iv_good.startAnimation(animation);
            }
        });


        // The initial count text formats any nonzero count, and zero shows the label.
        int likeCnt = item.getLikeCnt();
        if (likeCnt != 0) {
            tv_good.setText(RelativeNumberFormatUtils.relativeNumberFormat(likeCnt,"PY"));
        } else {
            tv_good.setText("赞");
        }
    }

    /**
     * Sets the text width to the screen width minus 101dp and collapses it to 4 lines, with an
     * open suffix in the accent color and no close suffix or animation. The span handler builds a
     * SpannableStringBuilder through DynamicClassicFaceFactory.txtToImg from the text, this post's
     * links and the view's text size in pixels, so the spans come from each post's own links.
     */
    public void setExpandableTextView(final ExpandableTextView expandableTextView, final List<DynamicContentLinks> links, String content) {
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
            public SpannableStringBuilder charSequenceToSpannable(CharSequence charSequence) {
                return DynamicClassicFaceFactory.txtToImg(
                        charSequence.toString(),
                        links,
                        context, (int) expandableTextView.getTextSize());

            }
        });
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    //回收View时触发(holder)
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

        PLVideoTextureView plVideoView = holder.getView(R.id.plVideoView);

        if (plVideoView != null) {
            plVideoView.stop();
        }
    }

    @Override
    public void doLike(int topicId, boolean like) {
        List<DynamicTopicInfo> topicInfoList = getData();
        for (int i = 0; i < topicInfoList.size(); i++) {
            if (topicInfoList.get(i).getTopicId() == (long) topicId) {
                topicInfoList.get(i).setIsLike(like);
                int likeCnt = topicInfoList.get(i).getLikeCnt();
                topicInfoList.get(i).setLikeCnt(like ? ++likeCnt : --likeCnt);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Receives the item whose visibility text or icon was tapped in owner mode.
     */
    public interface TrendsUserClickListener {
        void onOwnerClick(DynamicTopicInfo item);
    }
}
