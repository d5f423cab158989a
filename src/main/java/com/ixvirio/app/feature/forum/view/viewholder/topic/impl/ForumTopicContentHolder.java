/*
 * Binds one forum topic model into a list row. The header shows the group bar, avatar, gender
 * icon, name, VIP mark and team tags, and the time label shows either an event countdown or the
 * post time. Below come the title, the body text with inline action links, a banner, and a column
 * of large images, plus a rotating halo when the topic has a packet. render rebinds everything
 * only when a different model object arrives, while the halo state is refreshed on every call.
 * Images load through Glide. The view tags id_key_1 and id_key_2 carry the auto-load flag or
 * pending URL, and the loaded result, between render, showImage and the click handlers. Clicks are
 * forwarded to the adapter's OnItemViewClick with a ForumConstant click type.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.shizhefei.view.largeimage.BlockImageLoader;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ImageModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.utils.TimeUtils;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.view.viewholder.topic.ForumTopicHolder;
import com.ixvirio.app.ui.component.view.ProgressView;
import com.ixvirio.app.ui.component.view.shapeimage.ShapeCoverLayout;
import com.ixvirio.app.ui.component.view.textview.InputObject;
import com.ixvirio.app.ui.component.view.textview.MultiActionTextView;
import com.ixvirio.app.ui.component.view.textview.MultiActionTextViewClickListener;
import com.ixvirio.app.utils.extras.NetworkStateUtil;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONObject;
import com.ixvirio.app.feature.forum.constant.ForumConstant;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;

/**
 * One instance keeps its looked-up views across binds and reuses inflated tag views, so each
 * render must reset every view state it can change.
 */
public class ForumTopicContentHolder extends ForumTopicHolder {
    /**
     * Three dp in pixels, passed as the radius argument when content images are shown.
     */
    private int mRoundSize;
    private ImageView mAvatar;
    private ImageView mSex;
    private TextView mUserName;
    private TextView mtime;
    /**
     * The time label's colors from the layout, captured before any render overrides them, so
     * non-event topics can restore them.
     */
    private ColorStateList mTimeTextColors;
    private TextView mTitle;
    private TextView mText;
    private TextView mTotleCout;
    private ImageView mBanner;
    private ImageView mVipIcon;
    private LinearLayout mPicContainer;
    private LinearLayout mTeamContainer;
    /**
     * Last model bound; render compares by reference against it to skip a full rebind, and
     * getTopicModel returns it (null before the first render).
     */
    private ForumTopicModel mTopicModel = null;
    private View mFollowBtn;
    private LinearLayout mGroupContainer;
    private LinearLayout mGroupEnter;
    private TextView mGroupName;
    private ImageView ivHalo;
    private Animation rotateAnimation;
    private FrameLayout flHalo;
    private ClassicFaceFactory mClassicFaceFactory;
    private MultiActionTextViewClickListener mMultiActionTextViewClickListener;
    /**
     * Used for the avatar's Glide request and for resources and theme lookups in render.
     */
    private final Activity activity;
    /**
     * Bitmap requests submitted by the LargeImageView overload of showImage on a cache miss;
     * renderImage clears and empties the list before building a new image column.
     */
    private final List<FutureTarget<Bitmap>> mImageTargets = new ArrayList<>();

    public ForumTopicContentHolder(final Activity activity, View view, ForumTopicAdapter.OnItemViewClick click) {
        super(view, click);
        this.activity = activity;
        // initView must run first, because the follow button listener below needs mFollowBtn to be
        // assigned.
        initView(view);
        mRoundSize = ScreenUtils.dip2px(view.getContext(), 3);
        mFollowBtn.setOnClickListener(this);
        // Loaded once and shared by every render; the linear interpolator keeps the halo turning
        // at a constant speed instead of easing in and out.
        rotateAnimation = AnimationUtils.loadAnimation(view.getContext(),
                R.anim.forum_topic_packet_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Looks up every child view once; render and the helpers only change state on these
     * references.
     */
    private void initView(View view) {
        mGroupName = view.findViewById(R.id.item_detail_group_bar_name);
        mAvatar = view.findViewById(R.id.item_detail_user_info_avatar);
        mSex = view.findViewById(R.id.item_detail_user_info_sex);
        mUserName = view.findViewById(R.id.item_detail_user_info_name);
        mtime = view.findViewById(R.id.item_detail_user_info_time);
        // Read here, before render first changes the color, so the value reflects the layout and
        // not a previous topic.
        mTimeTextColors = mtime.getTextColors();
        mTitle = view.findViewById(R.id.tv_item_detail_title);
        mText = view.findViewById(R.id.tv_item_detail_text);
        mTotleCout = view.findViewById(R.id.tv_item_event_total_count);
        mBanner = view.findViewById(R.id.iv_item_event_banner);
        mVipIcon = view.findViewById(R.id.iv_item_detail_user_info_vip_icon);
        mPicContainer = view.findViewById(R.id.ll_item_detail_pic_container);
        mGroupEnter = view.findViewById(R.id.ll_item_detail_group_bar_enter);
        mTeamContainer = view.findViewById(R.id.ll_item_detail_user_info_container);
        mGroupContainer = view.findViewById(R.id.ll_item_detail_group_container);
        ivHalo = view.findViewById(R.id.iv_halo);
        flHalo = view.findViewById(R.id.fl_halo);
        mFollowBtn = view.findViewById(R.id.btn_follow);
    }

    @Override
    public void render(ItemModel item, final long timestamp, final boolean autoLoad,
            @Nullable Object data) {
        LogUtil.d("autoLoad {}", autoLoad);
        ForumTopicModel forumTopicModel = (ForumTopicModel) item;
        // Reference comparison, not equals, so re-rendering the same object skips the header,
        // content and image work and only reaches the halo block below.
        if (forumTopicModel != mTopicModel) {
            mTopicModel = forumTopicModel;
            if (StringUtils.isEmpty(forumTopicModel.getGroupName())) {
                mGroupContainer.setVisibility(View.GONE);
            } else {
                mGroupContainer.setVisibility(View.VISIBLE);
                mGroupName.setText(forumTopicModel.getGroupName());
            }
            // Requests the avatar at 34dp square in pixels, e.g. 102x102 at density 3.
            String url = ImageTools.getImageUrl(forumTopicModel.getAvatar(), SizeUtils.dp2px(34), SizeUtils.dp2px(34));
            GlideApp.with(activity)
                    .load(new GlideUriBuilder(url).build())
                    .defaultOptions(url)
                    .into(mAvatar);
            // Zero and any positive count mark an event topic; only negative values take the plain
            // post-time branch.
            if (forumTopicModel.getTotalCount() >= 0) {
                mTotleCout.setVisibility(View.VISIBLE);
                mTotleCout.setText(String.format(mTotleCout.getContext().getString(R.string.forum_item_event_total_count), forumTopicModel.getTotalCount()));
                // timestamp is the caller's current time; a value equal to the end time still
                // counts as running and shows the countdown.
                if (timestamp > forumTopicModel.getEndTs()) {
                    mtime.setText(R.string.forum_event_finished);
                    // Resolves the theme's forum_reply_time color, falling back to the grey
                    // resource; the array must be recycled after the read.
                    TypedArray typedArray = mtime.getContext().obtainStyledAttributes(new int[]{
                            R.attr.forum_reply_time
                    });
                    mtime.setTextColor(typedArray.getColor(0, mtime.getContext().getResources().getColor(R.color.color_text_grey_ad)));
                    typedArray.recycle();
                } else {
                    // Countdown text from now to the end time plus the finish suffix, drawn in red
                    // (0xEA4242).
                    String time = TimeUtils.futureTimestampFormatByDay(itemView.getContext(), timestamp, forumTopicModel.getEndTs());
                    time += (itemView
                            .getContext().getResources().getString(R.string.forum_event_finish));
                    mtime.setText(time);
                    mtime.setTextColor(Color.rgb(0xea, 0x42, 0x42));
                }
            } else {
                // For every negative count the time label ends up formatted from the topic's own
                // time and the count is hidden. Only values other than -2 also show the group entry.
                if (forumTopicModel.getTotalCount() != ForumConstant.REPLY_INVISIABLE) {
                    mGroupEnter.setVisibility(View.VISIBLE);
                    mTotleCout.setVisibility(View.GONE);
                    mtime.setText(TimeUtils.timestampFormat(itemView.getContext(), timestamp, forumTopicModel.getTime()));
                }
                mtime.setText(TimeUtils.timestampFormat(itemView.getContext(), timestamp, forumTopicModel.getTime()));
                mTotleCout.setVisibility(View.GONE);
                mtime.setTextColor(mTimeTextColors);
            }

            // Any gender value other than FORUM_GENDER_WEN gets the male icon, including unknown
            // values.
            mSex.setImageResource(forumTopicModel.getSex() == ForumDataBaseModel.FORUM_GENDER_WEN ? R.drawable.forum_sex_female : R.drawable.forum_sex_male);
            mUserName.setText(forumTopicModel.getName());
            renderTags(forumTopicModel.getTeam());
            mTitle.setText(forumTopicModel.getTitle());
            // Runs after setText because it works on the text already in the view.
            ClassicFaceFactory.render(mTitle);
            setTopicContent(mText, forumTopicModel);
            renderImage(forumTopicModel, autoLoad);

            // banner文章
            ImageModel bannerImage = forumTopicModel.getBanner();
            if (bannerImage != null) {
                LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) mBanner
                        .getLayoutParams();
                // The banner spans the full screen width and keeps the image's aspect ratio, e.g.
                // a 600x200 banner on a 1080 px screen gives 1080*200/600 = 360.
                bannerLayoutParams.width = ScreenUtils.getScreenWidth(itemView.getContext());
                if (bannerImage.getWidth() != 0) {
                    bannerLayoutParams.height = bannerImage.getHeight() * bannerLayoutParams.width
                            / bannerImage.getWidth();
                } else {
                    // With no width known, the height falls back to a third of the width, e.g.
                    // 1080 / 3 = 360.
                    bannerLayoutParams.height = bannerLayoutParams.width / 3;
                }
                String bannerUrl = bannerImage.getUrl();
                // The autoLoad flag is stored on the view so the banner branch of onClick can read
                // it.
                mBanner.setTag(R.id.id_key_1, autoLoad);
                // id_key_2 holds the URL only after a successful ImageView load, so an
                // already-loaded banner with the same URL is not fetched again; an absent tag
                // stringifies to "null" and never matches.
                if (!String.valueOf(mBanner.getTag(R.id.id_key_2)).equals(bannerUrl)) {
                    showImage(mBanner, null, bannerUrl, 0);
                }
                // The lambda captures autoLoad from this render; when it is false, a tap asks the
                // adapter to switch auto-loading on rather than opening anything here.
                mBanner.setOnClickListener(v -> {
                    if (!autoLoad) {
                        // 打开链接
                        mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_SET_AUTOLOAD);
                    }
                });
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
            //会员标识
            if (forumTopicModel.isNewVip()) {
                mVipIcon.setVisibility(forumTopicModel.isNewVip() ? View.VISIBLE : View.GONE);
                mVipIcon.setImageResource(R.drawable.user_header_vip);
            } else {
                mVipIcon.setVisibility(forumTopicModel.isVIP() ? View.VISIBLE : View.GONE);
                mVipIcon.setImageResource(R.drawable.icon_vip);
            }
            // The name color follows the same new-VIP flag; otherwise it is taken from the theme
            // attribute, which must resolve to a color resource id for getColor to succeed.
            if (forumTopicModel.isNewVip()) {
                mUserName.setTextColor(activity.getResources().getColor(R.color.forum_vip_color));
            } else {
                TypedValue typedValue = new TypedValue();
                activity.getTheme().resolveAttribute(R.attr.forum_topic_list_text_color, typedValue, true);
                mUserName.setTextColor(activity.getResources().getColor(typedValue.resourceId));
            }
            // The model travels as the view's tag so whoever receives the enter-group click can
            // read the topic.
            mGroupContainer.setTag(forumTopicModel);
            mGroupContainer.setOnClickListener(this);
            if (mAvatar != null) {
                mAvatar.setOnClickListener(this);
            }
        }

        // Kept outside the identity check, so the halo follows hasPacket on every render; clearing
        // first restarts the shared animation from the beginning.
        if (forumTopicModel.hasPacket()) {
            flHalo.setVisibility(View.VISIBLE);
            ivHalo.clearAnimation();
            ivHalo.startAnimation(rotateAnimation);
            // A new listener is attached on each render; taps are reported as packet clicks.
            flHalo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemViewClick.onClick(view, ForumConstant.CLICK_TYPE_PACKET);
                }
            });
        } else {
            flHalo.setVisibility(View.GONE);
            ivHalo.clearAnimation();
        }
    }

    /**
     * Reuses the container's existing children and inflates only when there are fewer children
     * than tags.
     */
    private void renderTags(List<String> team) {
        if (team != null && !team.isEmpty()) {
            mTeamContainer.setVisibility(View.VISIBLE);
            // Example: with 3 children and 2 tags, the first two get the text and the third turns
            // INVISIBLE, keeping its space.
            if (mTeamContainer.getChildCount() >= team.size()) {
                for (int i = 0; i < mTeamContainer.getChildCount(); i++) {
                    View tagView = mTeamContainer.getChildAt(i);
                    if (tagView != null) {
                        if (i < team.size()) {
                            tagView.setVisibility(View.VISIBLE);
                            if (tagView instanceof TextView) {
                                TextView textView = (TextView) tagView;
                                textView.setText(team.get(i));
                            }
                        } else {
                            // INVISIBLE rather than GONE, so surplus tags still occupy width in
                            // the row.
                            tagView.setVisibility(View.INVISIBLE);
                        }
                    }

                }
            } else {
                for (int i = 0; i < team.size(); i++) {
                    // getChildAt returns null past the current child count, which is what triggers
                    // inflation of the missing tags.
                    View tagView = mTeamContainer.getChildAt(i);
                    if (tagView != null) {
                        tagView.setVisibility(View.VISIBLE);
                    } else {
                        // Inflated without attaching so the explicit parameters below, with 1dp
                        // side padding and a 2dp right margin, are used by addView.
                        tagView = LayoutInflater.from(mTeamContainer.getContext()).inflate(R.layout.view_forum_topic_tag, mTeamContainer, false);
                        TextView textView = (TextView) tagView;
                        textView.setGravity(Gravity.CENTER);
                        int padding = ScreenUtils.dip2px(mTeamContainer.getContext(), 1);
                        tagView.setPadding(padding, 0, padding, 0);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, ScreenUtils.dip2px(mTeamContainer.getContext(), 2), 0);
                        mTeamContainer.addView(tagView, layoutParams);
                    }
                    if (tagView instanceof TextView) {
                        TextView textView = (TextView) tagView;
                        textView.setText(team.get(i));
                    }
                }
            }
        } else {
            // A null or empty team list hides the whole tag row, leaving any existing children in
            // place for later binds.
            mTeamContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Empty text hides the view. Otherwise the plain text is set and face-rendered, then replaced
     * with linked spans when protocol JSON is present.
     */
    private void setTopicContent(TextView textView, ForumTopicModel topic) {
        String content = topic.getText();
        String protocols = topic.getProtocols();
        if (StringUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
            ClassicFaceFactory.render(textView);
            if (!StringUtils.isEmpty(protocols) && !StringUtils.isEmpty(textView.getText())) {
                LogUtil.json(protocols);
                // Passes the view's current text, after face rendering, so the spans from that
                // step are carried into the link builder.
                handleMultiActionTextView(textView, textView.getText(), protocols);
            }
        }
    }

    private void renderImage(ForumTopicModel topicModel, final boolean autoLoad) {
        List<ImageModel> list = topicModel.getImage();
        LayoutInflater inflater = LayoutInflater.from(mPicContainer.getContext());
        // A null or empty image list only hides the container; its old children stay until a topic
        // with images rebuilds it.
        if (list != null && list.size() > 0) {
            // Earlier children are removed and the container is reset first, so image views are
            // rebuilt for each topic.
            mPicContainer.removeAllViews();
            // Cancels bitmap requests from the previous bind so their callbacks do not set images
            // into views that have just been removed.
            for (FutureTarget<Bitmap> target : mImageTargets) {
                Glide.with(mPicContainer.getContext()).clear(target);
            }
            mImageTargets.clear();
            mPicContainer.setVisibility(View.GONE);
            if (mPicContainer.getVisibility() != View.VISIBLE) {
                mPicContainer.setVisibility(View.VISIBLE);
                // Each image is shown at screen width minus 20dp, e.g. 1080 - 60 = 1020 px at
                // density 3.
                final int PIC_MAX_WIDTH = ScreenUtils.getScreenWidth(mPicContainer.getContext()) - ScreenUtils.dip2px(mPicContainer.getContext(), 20);
                for (int i = 0; i < list.size(); i++) {
                    ShapeCoverLayout view = (ShapeCoverLayout) inflater.inflate(R.layout.item_topic_content_image, mPicContainer, false);
                    LargeImageView imageView = view.findViewById(R.id.item_topic_content_updateImageView);
                    ProgressView loadingView = view.findViewById(R.id.item_topic_content_progressView);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = PIC_MAX_WIDTH;
                    if (list.get(i).getWidth() != 0) {
                        // Keeps the image's aspect ratio, e.g. an 800x1200 image at width 1020
                        // gets height 1200*1020/800 = 1530.
                        params.height = list.get(i).getHeight() * params.width / list.get(i).getWidth();
                    } else {
                        // With no width known, the inflated layout's own height is scaled by 4/5.
                        params.height = params.height * 4 / 5;
                    }
                    LogUtil.d("params.width, params.height {} {} ", params.width, params.height);
                    imageView.setLayoutParams(params);
                    loadingView.setType(ProgressView.TYPE_GREY);
                    loadingView.setVisibility(View.INVISIBLE);
                    // The plain tag holds the position; the id is set to id_key_1 so onClick
                    // routes taps to image preview; the id_key_1 tag first holds the autoLoad
                    // flag.
                    imageView.setTag(i);
                    imageView.setId(R.id.id_key_1);
                    imageView.setTag(R.id.id_key_1, autoLoad);
                    int img_height = list.get(i).getHeight();
                    int img_width = list.get(i).getWidth();
                    // cap the requested image height
                    if (img_height > 9999) {
                        img_height = 9999;
                        // Width is recomputed from the display ratio at the capped height, e.g.
                        // 1020*9999/1530 = 6666.
                        img_width = params.width * img_height / params.height;
                    }
                    String imgUrl;
                    // Requests the display size when the source is wider, e.g. 3000x2000 shown at
                    // 1020x680 is requested at 1020x680; otherwise the source's own size, capped
                    // as above.
                    if (params.width < img_width) {
                        imgUrl = ImageTools.getImageUrl(list.get(i).getUrl(), params.width, params.height);
                    } else {
                        imgUrl = ImageTools.getImageUrl(list.get(i).getUrl(), img_width, img_height);
                    }
                    LogUtil.d("params.width < list.get(i).getWidth() :{}", imgUrl);
                    imageView.setOnClickListener(this);
                    // Reports out-of-memory failures of the large image decoder together with the
                    // topic and URL.
                    BlockImageLoader.OnLoadStateChangeListener onLoadStateChangeListener
                            = new MyOnLoadStateChangeListener(topicModel.getTopicId(), imgUrl);
                    imageView.setOnLoadStateChangeListener(onLoadStateChangeListener);
                    // Loads at once when auto-load is on, the file is already in Glide's disk
                    // cache, or Wi-Fi is enabled; otherwise loading waits for a tap.
                    if (autoLoad || GlideAppTools.hasDiskCacheFile(imgUrl) || NetworkStateUtil.isWifiEnabled(itemView.getContext())) {
                        imageView.setTag(R.id.id_key_1, true);
                        // A freshly inflated view has no id_key_2 tag, which stringifies to
                        // "null", so the load starts here.
                        if (!String.valueOf(imageView.getTag(R.id.id_key_2)).equals(imgUrl)) {
                            showImage(imageView, loadingView, imgUrl, mRoundSize);
                        }
                    } else {
                        // For deferred images, id_key_1 holds the URL, and this listener replaces
                        // the preview click until the image is loaded.
                        imageView.setTag(R.id.id_key_1, imgUrl);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Object url = view.getTag(R.id.id_key_1);
                                LogUtil.d("url = {}", url);
                                // Loads the stored URL unless it equals the stringified position
                                // tag, then restores the holder as the listener so the next tap
                                // opens the preview.
                                if (url != null && !String.valueOf(url).isEmpty() && !url.equals(String.valueOf(view.getTag()))) {
                                    showImage(imageView, loadingView, String.valueOf(url), mRoundSize);
                                    view.setOnClickListener(ForumTopicContentHolder.this);
                                }
                            }
                        });
                    }
                    LogUtil.d("imageView.width, imageView.height :{}: {}: {}", imageView.getWidth(), imageView.getHeight(), imgUrl);
                    mPicContainer.addView(view);
                }
            }
        } else {
            mPicContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setClassicFaceFactory(ClassicFaceFactory classicFaceFactory) {
        // Stored from the adapter; the title and body rendering above call the factory's static
        // render method.
        mClassicFaceFactory = classicFaceFactory;
    }

    /**
     * Each InputObject built in handleMultiActionTextView gets this listener, so it must be set
     * before render for the links to report taps.
     */
    public void setMultiActionTextViewClickListener(MultiActionTextViewClickListener mMultiActionTextViewClickListener) {
        this.mMultiActionTextViewClickListener = mMultiActionTextViewClickListener;
    }

    /**
     * 处理跳转链接
     *
     * @param textView
     * @param clearContent
     */
    private void handleContentLink(TextView textView, CharSequence clearContent) {
        // Used as the fallback when the protocol JSON fails; it restores the unlinked text and
        // turns web URLs into links with the given scheme prefix.
        textView.setText(clearContent);
        Linkify.addLinks(textView, Patterns.WEB_URL, "ixvirio://profile?url=", new Linkify.MatchFilter() {
            @Override
            public boolean acceptMatch(CharSequence s, int start, int end) {
                // Every pattern match is accepted; filtering is left to Patterns.WEB_URL.
                return true;
            }
        }, new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher match, String url) {
                if (!url.matches("[0-9a-z-A-Z]+://.+")) {
                    url = "http://" + url;
                }
                return url;
            }
        });
    }

    /**
     * 处理 MultiActionText link 点击事件
     *
     * @param textView
     * @param clearContent
     * @param protocols
     */
    private void handleMultiActionTextView(TextView textView, CharSequence clearContent, String protocols) {
        // If the icon drawable is null, nothing happens and the text stays as setTopicContent left
        // it.
        Drawable d = textView.getResources().getDrawable(R.drawable.forum_link_icon);
        if (d != null) {
            final int mLinkBitmapWidth = ScreenUtils.dip2px(textView.getContext(), 16);
            final int mLinkBitmapHeight = mLinkBitmapWidth;
            // The icon is 16dp wide and 26dp tall, the extra 10dp above the bottom-aligned square,
            // e.g. 48x78 px at density 3.
            d.setBounds(0, 0, mLinkBitmapWidth, ScreenUtils.dip2px(textView.getContext(), 10) + mLinkBitmapHeight);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(clearContent);
            try {
                // Each key is placeholder text to find in the content, and each value is a JSON
                // string holding title, type and value (the link target).
                JSONObject jsonObject = new JSONObject(protocols);
                Iterator<?> it = jsonObject.keys();
                while (it.hasNext()) {
                    String keyStr = it.next().toString();
                    String value = jsonObject.optString(keyStr, "");
                    LogUtil.d("key = {}", keyStr);
                    LogUtil.d("value = {}", value);
                    // A value that is not a JSON object string throws, which jumps to the catch
                    // and discards every replacement made so far.
                    JSONObject object = new JSONObject(value);
                    String mTitle = object.optString("title");
                    int mType = object.optInt("type");
                    String mLinkUrl = object.optString("value");

                    // Entries with an empty key or an empty link target are skipped and leave
                    // their placeholder in the text.
                    if (!StringUtils.isEmpty(keyStr) && !StringUtils.isEmpty(mLinkUrl)) {
                        SpannableString tempSpannableString = new SpannableString("icon" + mTitle);
                        // The first four characters, the word icon, are drawn as the link image,
                        // so only the title shows as text, e.g. key [a] with title Docs becomes
                        // iconDocs.
                        tempSpannableString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Only the first occurrence is replaced, searched in the builder after
                        // earlier replacements, so offsets already reflect previous edits.
                        int start = spannableStringBuilder.toString().indexOf(keyStr);
                        int spanEnd = start + keyStr.length();
                        LogUtil.d("start = {} end = {} length = {}", start, spanEnd, spannableStringBuilder.length());
                        // indexOf gives -1 when the key is absent, and that entry is only logged.
                        if (start >= 0 && spanEnd <= spannableStringBuilder.length()) {
                            spannableStringBuilder.replace(start, spanEnd, tempSpannableString);
                            InputObject inputObject = new InputObject();
                            inputObject.setStartSpan(start);
                            // The action covers the whole replacement, e.g. start 10 with title
                            // Docs spans 10 to 18.
                            inputObject.setEndSpan(start + tempSpannableString.length());
                            inputObject.setStringBuilder(spannableStringBuilder);
                            if (mMultiActionTextViewClickListener != null) {
                                inputObject.setMultiActionTextViewClickListener(mMultiActionTextViewClickListener);
                            }
                            inputObject.setInputObject(mLinkUrl);
                            MultiActionTextView.addActionOnTextViewWithoutLink(inputObject);
                        } else {
                            LogUtil.w("endSpan > length");
                        }
                    }
                }
                // Runs once after all keys, applying the link color to the finished builder.
                MultiActionTextView.setSpannableText(textView, spannableStringBuilder, textView.getResources().getColor(R.color.forum_topic_content_link_color));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.getMessage());
                handleContentLink(textView, clearContent);
            }
        }
    }


    /**
     * A file already in Glide's disk cache is decoded by the large image view directly from disk;
     * otherwise a bitmap request is submitted and its target is tracked in mImageTargets.
     */
    private void showImage(final LargeImageView imageView, final ProgressView progressView, final String url, int radius) {
        File file = GlideAppTools.getDiskCacheFile(url);
        if (file != null && file.exists()) {
            imageView.setImage(new FileBitmapDecoderFactory(file));
        } else {
            mImageTargets.add(GlideApp.with(imageView.getContext())
                    .asBitmap()
                    .load(new GlideUriBuilder(url).build())
                    .addListener(new SimpleLoadingListener<Bitmap>() {
                        @Override
                        public void onLoadingStarted() {
                            super.onLoadingStarted();
                            // Cleared while loading so a half-finished request is not taken as
                            // loaded.
                            imageView.setTag(R.id.id_key_2, null);
                            if (progressView != null) {
                                progressView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onLoadingFailed(Exception e) {
                            super.onLoadingFailed(e);
                            if (progressView != null) {
                                progressView.setVisibility(View.INVISIBLE);
                            }
                            imageView.setTag(R.id.id_key_2, null);
                            // On failure the loading drawable is shown in place of the image.
                            imageView.setImage(R.drawable.forum_image_loading);
                        }


                        @Override
                        public void onLoadingComplete(Bitmap resource) {
                            super.onLoadingComplete(resource);
                            if (progressView != null) {
                                progressView.setVisibility(View.INVISIBLE);
                            }
                            // Checked again after completion so the file-backed decoder is
                            // preferred over holding the whole bitmap; the bitmap is used only
                            // when no cache file is found.
                            File file = GlideAppTools.getDiskCacheFile(url);
                            if (file != null && file.exists()) {
                                imageView.setImage(new FileBitmapDecoderFactory(file));
                            } else {
                                imageView.setImage(resource);
                            }
                            // Unlike the ImageView overload, this tag holds the Bitmap rather than
                            // the URL.
                            imageView.setTag(R.id.id_key_2, resource);
                        }


                    })
                    .submit());
        }
    }

    /**
     * Glide sets the drawable into the view; the listener switches between CENTER_INSIDE for the
     * failure drawable and CENTER_CROP for the loaded image.
     */
    private void showImage(final ImageView imageView, final ProgressView progressView, final String url, int radius) {

        GlideApp.with(imageView.getContext())
                .load(new GlideUriBuilder(url).build())
                .addListener(new SimpleLoadingListener<Drawable>() {

                    @Override
                    public void onLoadingFailed(Exception e) {
                        super.onLoadingFailed(e);
                        if (progressView != null) {
                            progressView.setVisibility(View.INVISIBLE);
                        }
                        imageView.setTag(R.id.id_key_2, null);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.forum_image_loading);
                    }


                    @Override
                    public void onLoadingComplete(Drawable resource) {
                        super.onLoadingComplete(resource);
                        if (progressView != null) {
                            progressView.setVisibility(View.INVISIBLE);
                        }
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Stores the URL on success, which render compares against to avoid
                        // reloading the same banner.
                        imageView.setTag(R.id.id_key_2, url);
                    }

                    @Override
                    public void onLoadingStarted() {
                        super.onLoadingStarted();
                        imageView.setTag(R.id.id_key_2, null);
                        if (progressView != null) {
                            progressView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .into(imageView);
    }

    /**
     * Static, so it holds no reference to the holder or its views while the loader keeps it.
     */
    private static class MyOnLoadStateChangeListener implements BlockImageLoader.OnLoadStateChangeListener {
        private String url;
        private final int topicId;

        public MyOnLoadStateChangeListener(int topicId, String url) {
            this.url = url;
            this.topicId = topicId;
        }

        @Override
        public void onLoadStart(int loadType, Object obj) {

        }

        @Override
        public void onLoadFinished(int loadType, Object obj, boolean async, Throwable throwable) {
            // Only out-of-memory errors are reported; any other failure or a null throwable is
            // ignored.
            if (throwable instanceof OutOfMemoryError) {
                String message = "ForumTopicContentHolder topicId:" + topicId + " url:" + url + "loadType:" + loadType + " OutOfMemoryError";
                CrashReport.postCatchedException(new Exception(message, throwable));
            }
        }
    }

    @Override
    public void onClick(final View view) {
        LogUtil.d("click image ");
        // Dispatches by view id; unmatched ids do nothing.
        int viewId = view.getId();
        if (viewId == R.id.ll_item_detail_group_container) {
            mOnItemViewClick.onClick(view, ForumConstant.CLICK_TYPE_ENTER_GROUP);
        } else if (viewId == R.id.ll_item_detail_reply_discuss_order) {
            mOnItemViewClick.onClick(view, ForumConstant.CLICK_TYPE_CHANGE_ORDER);
        } else if (viewId == R.id.id_key_1) {
            mOnItemViewClick.onClick(view, ForumConstant.CLICK_TYPE_IMAGE_PREVIEW);
        } else if (viewId == R.id.iv_item_event_banner) {
            // Boolean.valueOf gives true only for the text true, ignoring case; a missing tag
            // becomes "null" and reads as false.
            final boolean autoLoad = Boolean.valueOf(String.valueOf(view.getTag(R.id.id_key_1)));
            if (!autoLoad) {
                // 重新加载图片
                view.setTag(R.id.id_key_1, true);
                Object url = view.getTag(R.id.id_key_2);
                LogUtil.d("url = {}", url);
                // Skips the reload when the stored value equals the view's stringified plain tag.
                if (url != null && !String.valueOf(url).isEmpty() && !url.equals(String.valueOf(view.getTag()))) {
                    showImage((ImageView) view, null, String.valueOf(url), 0);
                }
            }
        } else if (viewId == R.id.item_detail_user_info_avatar) {
            mOnItemViewClick.onClick(view, ForumConstant.CLICK_TYPE_AVATAR);
        } else if (viewId == R.id.btn_follow) {
            mOnItemViewClick.onClick(view, ForumConstant.CLICK_TYPE_FOLLOW);
        }
    }

    /**
     * Returns the model from the last full rebind, null until render has run.
     */
    public ForumTopicModel getTopicModel() {
        return mTopicModel;
    }
}
