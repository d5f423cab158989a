/*
 * Binds one forum topic into a header-style view holder: group bar, author avatar, gender, name,
 * tags, title, body text, content images, banner, VIP badge and a rotating "packet" halo. render
 * is the entry point. It calls renderTags, setTopicContent, renderImage and the two showImage
 * overloads in turn. setTopicContent turns protocol placeholders into clickable icons and falls
 * back to plain URL linkifying when the protocol JSON cannot be parsed. Image load state lives in
 * view tags: id_key_1 holds the auto-load flag or a deferred URL, and id_key_2 holds what was last
 * loaded. Pending Glide bitmap requests are kept in mImageTargets so the next renderImage can
 * clear them, and every click is forwarded to mOnItemViewClick with a ForumConstant click type.
 */
package com.ixvirio.app.feature.forum.view.viewholder.topic.impl;

import android.app.Activity;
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

import org.json.JSONObject;
import com.ixvirio.app.feature.forum.constant.ForumConstant;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;

public class ForumTopicReviewContentHolder extends ForumTopicHolder {

    private TextView mGroupName;
    private ImageView mAvatar;
    private ImageView mSex;
    private TextView mTitle;
    private TextView mText;
    private TextView mTotleCout;
    private ImageView mBanner;
    private LinearLayout mPicContainer;
    private LinearLayout mGroupEnter;
    private LinearLayout mTeamContainer;
    private LinearLayout mGroupContainer;

    private FrameLayout flHalo;
    private ImageView ivHalo;

    private TextView mUserName;
    private View mFollowBtn;
    private TextView mRecommend;
    private TextView mNoRecommend;
    private ImageView mVipIcon;
    /**
     * Corner size of 3dp converted to pixels once in the constructor; it is passed to showImage
     * for content images, while the banner passes 0.
     */
    private int mRoundSize;
    private TextView mtime;
    private Animation rotateAnimation;

    private ClassicFaceFactory mClassicFaceFactory;
    private MultiActionTextViewClickListener mMultiActionTextViewClickListener;

    /**
     * Topic from the most recent render call, exposed through getTopicModel; it stays null until
     * render has run at least once.
     */
    private ForumTopicModel mTopicModel = null;
    private final Activity activity;
    /**
     * Bitmap requests submitted by the LargeImageView showImage overload; renderImage clears each
     * one through Glide before it rebuilds the image list, so a rebound holder does not keep
     * loading images for views it has discarded.
     */
    private final List<FutureTarget<Bitmap>> mImageTargets = new ArrayList<>();

    /**
     * initView must run first because it assigns mFollowBtn and the other views that the following
     * lines use.
     */
    public ForumTopicReviewContentHolder(Activity activity, View itemView, ForumTopicAdapter.OnItemViewClick onItemViewClick) {
        super(itemView, onItemViewClick);
        this.activity = activity;
        initView(itemView);
        mRoundSize = ScreenUtils.dip2px(itemView.getContext(), 3f);

        mFollowBtn.setOnClickListener(this);
        // 设置光晕动画
        rotateAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.forum_topic_packet_rotate);
        // The rotation animation is loaded once here and reused on every render; a linear
        // interpolator keeps the halo spinning at a constant speed.
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Looks up every view once for the life of the holder; the recommend buttons get their
     * listener here, whereas the group container and avatar listeners are set again on each
     * render.
     */
    private void initView(View view) {
        mGroupName = view.findViewById(R.id.item_detail_group_bar_name);
        mAvatar = view.findViewById(R.id.item_detail_user_info_avatar);
        mSex = view.findViewById(R.id.item_detail_user_info_sex);
        mUserName = view.findViewById(R.id.item_detail_user_info_name);
        mtime = view.findViewById(R.id.item_detail_user_info_time);
        mTitle = view.findViewById(R.id.tv_item_detail_title);
        mText = view.findViewById(R.id.tv_item_detail_text);
        mTotleCout = view.findViewById(R.id.tv_item_event_total_count);
        mBanner = view.findViewById(R.id.iv_item_event_banner);
        mVipIcon = view.findViewById(R.id.iv_item_detail_user_info_vip_icon);
        mPicContainer = view.findViewById(R.id.ll_item_detail_pic_container);
        mGroupEnter = view.findViewById(R.id.ll_item_detail_group_bar_enter);
        mTeamContainer = view.findViewById(R.id.ll_item_detail_user_info_container);
        mGroupContainer = view.findViewById(R.id.ll_item_detail_group_container);
        //halo
        ivHalo = view.findViewById(R.id.iv_halo);
        flHalo = view.findViewById(R.id.fl_halo);
        mFollowBtn = view.findViewById(R.id.btn_follow);
        mNoRecommend = view.findViewById(R.id.tv_no_recommend);
        mRecommend  = view.findViewById(R.id.tv_recommend);

        mNoRecommend.setOnClickListener(this);
        mRecommend.setOnClickListener(this);
    }

    @Override
    public void render(ItemModel itemModel, long serverTime, boolean loadImage, @Nullable Object extra) {

        LogUtil.d("autoLoad {}", loadImage);

        // The cast throws ClassCastException if the adapter passes any ItemModel that is not a
        // ForumTopicModel.
        ForumTopicModel forumTopicModel = (ForumTopicModel) itemModel;
        mTopicModel = forumTopicModel;
        // An empty group name hides the whole group bar instead of showing an empty label.
        if(StringUtils.isEmpty(forumTopicModel.getGroupName())){
            mGroupContainer.setVisibility(View.GONE);
        } else {
            mGroupContainer.setVisibility(View.VISIBLE);
            mGroupName.setText(forumTopicModel.getGroupName());
        }

        //加载头像
        String avatar = ImageTools.getImageUrl(forumTopicModel.getAvatar(), SizeUtils.dp2px(34), SizeUtils.dp2px(34));
        // The avatar URL is requested at 34dp square, so the server returns an image already
        // scaled for the small avatar view.
        GlideApp.with(activity)
                .load(new GlideUriBuilder(avatar).build())
                .defaultOptions(avatar)
                .into(mAvatar);
        // A non-negative total count marks an event topic, which shows a participant count and a
        // deadline instead of the post time.
        if (forumTopicModel.getTotalCount() >= 0){
            mTotleCout.setVisibility(View.VISIBLE);
            mTotleCout.setText(String.format(mTotleCout.getContext().getString(R.string.forum_item_event_total_count), forumTopicModel.getTotalCount()));

            // Once server time passes the event end timestamp the label reads "finished" in the
            // theme's reply-time color, falling back to a grey resource when the attribute is
            // unset.
            if (serverTime > forumTopicModel.getEndTs()) {
                mtime.setText(R.string.forum_event_finished);
                TypedArray typedArray = mtime.getContext().obtainStyledAttributes(new int[]{R.attr.forum_reply_time});
                mtime.setTextColor(typedArray.getColor(0, mtime.getContext().getResources().getColor(R.color.color_text_grey_ad)));
                // The TypedArray from obtainStyledAttributes is recycled right after its single
                // color is read.
                typedArray.recycle();
            } else {
                // Before the deadline the label is the remaining time formatted by day plus a
                // "finish" suffix, drawn in a fixed red (0xEA4242).
                String temp = TimeUtils.futureTimestampFormatByDay(itemView.getContext(), serverTime, forumTopicModel.getEndTs());
                temp += itemView.getContext().getResources().getString(R.string.forum_event_finish);
                mtime.setText(temp);
                mtime.setTextColor(Color.rgb(0xea, 0x42, 0x42));
            }

        } else {
            // A negative count other than REPLY_INVISIABLE shows the group entry and hides the
            // count; with either negative value the label ends up as the post time relative to
            // server time.
            if (forumTopicModel.getTotalCount() != ForumConstant.REPLY_INVISIABLE){
                mGroupEnter.setVisibility(View.VISIBLE);
                mTotleCout.setVisibility(View.GONE);
                mtime.setText(TimeUtils.timestampFormat(itemView.getContext(), serverTime, forumTopicModel.getTime()));
            }
            mtime.setText(TimeUtils.timestampFormat(itemView.getContext(), serverTime, forumTopicModel.getTime()));
        }
        //人物
        mSex.setImageResource(forumTopicModel.getSex() == ForumDataBaseModel.FORUM_GENDER_WEN ? R.drawable.forum_sex_female : R.drawable.forum_sex_male);
        mUserName.setText(forumTopicModel.getName());

        //渲染人物标签
        renderTags(forumTopicModel.getTeam());

        //帖子标题 和 内容
        mTitle.setText(forumTopicModel.getTitle());

        // Runs after setText so the emoticon rendering works on the new title text rather than the
        // previous binding's.
        ClassicFaceFactory.render(mTitle);

        setTopicContent(mText, forumTopicModel);
        renderImage(forumTopicModel, loadImage);

        ImageModel bannerImage = forumTopicModel.getBanner();
        if (bannerImage != null) {

            // Banner width is the full screen width and height keeps the image's aspect ratio,
            // multiplying before dividing to stay in integers: a 750x250 banner on a 1080px screen
            // gives 1080*250/750 = 360. A zero width falls back to a 3:1 ratio, also 360.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(itemView.getContext());
            if (bannerImage.getWidth() != 0) {
                params.height = params.width * bannerImage.getHeight() / bannerImage.getWidth();
            } else {
                params.height = params.width / 3;
            }
            final String bannerImageOriginUrl = bannerImage.getUrl();

            // id_key_1 records whether auto-load was on for this binding; onClick's banner branch
            // reads it to tell whether the full banner was already requested.
            mBanner.setTag(R.id.id_key_1, loadImage);

            // id_key_2 holds the URL of the last successful banner load, set by the ImageView
            // showImage overload, so rebinding the same banner skips a reload; a null tag becomes
            // the string "null" and so never matches.
            if (!String.valueOf(mBanner.getTag(R.id.id_key_2)).equals(bannerImageOriginUrl)) {
                showImage(mBanner, null, bannerImageOriginUrl, 0);
            }

            // This listener takes the place of the holder's onClick for the banner; with auto-load
            // off a tap asks the adapter to switch auto-loading, and with auto-load on the tap
            // does nothing.
            mBanner.setOnClickListener((v) -> {
                if (!loadImage) {
                    //点击大图逻辑
                    mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_SET_AUTOLOAD);
                }
            });

            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }


        // A "new" VIP always gets the newer badge; otherwise the older badge shows only when the
        // model is a plain VIP.
        if (forumTopicModel.isNewVip()) {
            mVipIcon.setVisibility(forumTopicModel.isNewVip() ? View.VISIBLE : View.GONE);
            mVipIcon.setImageResource(R.drawable.user_header_vip);
        } else {
            mVipIcon.setVisibility(forumTopicModel.isVIP() ? View.VISIBLE : View.GONE);
            mVipIcon.setImageResource(R.drawable.icon_vip);
        }
        if (forumTopicModel.isNewVip()) {
            mUserName.setTextColor(activity.getResources().getColor(R.color.forum_vip_color));
        } else {
            // The name color comes from a theme attribute, read through resourceId, so the
            // attribute must point at a color resource rather than hold a literal color.
            TypedValue tv = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.forum_topic_list_text_color, tv, true);
            int color = tv.resourceId;
            mUserName.setTextColor(activity.getResources().getColor(color));
        }

        // The topic is stored on the group container so whoever handles the CLICK_TYPE_ENTER_GROUP
        // callback can read it from the clicked view.
        mGroupContainer.setTag(forumTopicModel);

        mGroupContainer.setOnClickListener(this);
        if (mAvatar != null) {
            mAvatar.setOnClickListener(this);
        }

        //判断是否设置光晕 true设置，false不设置
        if (forumTopicModel.hasPacket()) {
            flHalo.setVisibility(View.VISIBLE);
            // Clearing first restarts the shared animation cleanly on a recycled view; in the
            // no-packet branch clearing stops a spin left over from an earlier binding.
            ivHalo.clearAnimation();
            ivHalo.startAnimation(rotateAnimation);
            flHalo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_PACKET);
                }
            });
        } else {
            flHalo.setVisibility(View.GONE);
            ivHalo.clearAnimation();
        }

    }

    /**
     * 渲染tag列表
     *
     * @param tagList
     */
    private void renderTags(List<String> tagList) {
        if (tagList == null || tagList.isEmpty()) {
            mTeamContainer.setVisibility(View.GONE);
            return;
        }
        mTeamContainer.setVisibility(View.VISIBLE);
        // When there are at least as many children as tags, the first N are filled and the rest
        // made INVISIBLE, which keeps their space: 3 children and 2 tags leave the third
        // invisible.
        if (mTeamContainer.getChildCount() >= tagList.size()) {
            //根据个数渲染数据
            for (int i = 0; i < mTeamContainer.getChildCount(); i++) {
                View view = mTeamContainer.getChildAt(i);
                if (view == null) {
                    continue;
                }
                if (i < tagList.size()) {
                    view.setVisibility(View.VISIBLE);
                    if (view instanceof TextView) {
                        ((TextView) view).setText(tagList.get(i));
                    }
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            //添加并渲染
            for (int i = 0; i < tagList.size(); i++) {
                View view = mTeamContainer.getChildAt(i);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    // The tag layout's root must be a TextView, since it is cast without a check;
                    // new tags get 1dp horizontal padding and a 2dp right margin.
                    view = LayoutInflater.from(mTeamContainer.getContext()).inflate(R.layout.view_forum_topic_tag, mTeamContainer, false);
                    ((TextView) view).setGravity(Gravity.CENTER);

                    int padding = ScreenUtils.dip2px(mTeamContainer.getContext(), 1);
                    view.setPadding(padding, 0, padding, 0);

                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearParams.setMargins(0, 0, ScreenUtils.dip2px(mTeamContainer.getContext(), 2), 0);
                    mTeamContainer.addView(view, linearParams);
                }

                if (view instanceof TextView) {
                    ((TextView) view).setText(tagList.get(i));
                }
            }
        }
    }


    /**
     * Empty text hides the body view; otherwise the text is set and emoticons are rendered before
     * any protocol placeholders are swapped for link icons.
     */
    private void setTopicContent(TextView textView, ForumTopicModel forumTopicModel){
        String rawContent = forumTopicModel.getText();
        String protocols = forumTopicModel.getProtocols();

        if(StringUtils.isEmpty(rawContent)){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(rawContent);

            // 渲染表情
            ClassicFaceFactory.render(textView);
            // Placeholder handling needs both a protocol JSON and non-empty rendered text; it
            // receives the view's current text, so any spans from emoticon rendering are carried
            // over.
            if(StringUtils.isEmpty(protocols) || StringUtils.isEmpty(textView.getText())) return;

            LogUtil.json(protocols);
            handleMultiActionTextView(textView, textView.getText(), protocols);
        }
    }

    /**
     * 渲染图片
     *
     * @param topic
     */
    private void renderImage(ForumTopicModel topic, boolean autoLoad) {
        List<ImageModel> list = topic.getImage();

        LayoutInflater inflater = LayoutInflater.from(mPicContainer.getContext());
        if (list != null && list.size() > 0) {
            LogUtil.e("show image count={}", list.size());
            mPicContainer.setVisibility(View.VISIBLE);
            mPicContainer.removeAllViews();
            for (FutureTarget<Bitmap> target : mImageTargets) {
                Glide.with(mPicContainer.getContext()).clear(target);
            }
            mImageTargets.clear();
            // Display width is the screen width minus 20dp, e.g. 1080 - 60 = 1020 at density 3.
            int maxWidth = ScreenUtils.getScreenWidth(mPicContainer.getContext()) - ScreenUtils.dip2px(mPicContainer.getContext(), 20f);
            for (int i = 0; i < list.size(); i++) {
                ShapeCoverLayout shapeCoverLayout = (ShapeCoverLayout) inflater.inflate(R.layout.item_topic_content_image, mPicContainer, false);
                LargeImageView imageView = shapeCoverLayout.findViewById(R.id.item_topic_content_updateImageView);
                ProgressView progressView = shapeCoverLayout.findViewById(R.id.item_topic_content_progressView);

                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = maxWidth;
                // Height keeps the aspect ratio: a 2000x3000 image at 1020 wide becomes
                // 3000*1020/2000 = 1530. A zero width instead scales whatever height the inflated
                // layout declares by 4/5.
                if(list.get(i).getWidth() != 0){
                    params.height = (list.get(i).getHeight() * params.width) / list.get(i).getWidth();
                }else{
                    params.height = 4 * params.height / 5;
                }
                LogUtil.d("params.width, params.height {} {} ", params.width, params.height);
                imageView.setLayoutParams(params);
                progressView.setType(ProgressView.TYPE_GREY);
                progressView.setVisibility(View.INVISIBLE);

                //对同一个view可以设置多个key-value值，只需要为key设置不同的id即可，这里id_key_1为上次加载大图的状态，加入防止重复加载的时候判断
                imageView.setTag(i); //第几张图
                imageView.setId(R.id.id_key_1);
                imageView.setTag(R.id.id_key_1, autoLoad);
                int A = list.get(i).getHeight();
                int B = list.get(i).getWidth();

                //如果原图片高度大于9999，那么处理成9999,并且宽度等比例缩小,防止加载图片失败
                if (A > 9999) {
                    B = (params.width * 9999) / params.height;
                    A = 9999;
                }

                String imageUrl;
                // When the display is narrower than the (possibly clamped) source width, the image
                // is requested at display size, e.g. 1020x1530 for a 2000x3000 source; otherwise
                // it is requested at the source size, e.g. 499x9999 in the clamped case.
                if (params.width < B) {
                    //裁剪大小为宽*高
                    imageUrl = ImageTools.getImageUrl(list.get(i).getUrl(), params.width, params.height);
                } else {
                    //按原图宽高加载
                    imageUrl = ImageTools.getImageUrl(list.get(i).getUrl(), B, A);
                }
                LogUtil.d("params.width < list.get(i).getWidth() :{}", imageUrl + "  " + autoLoad);
                imageView.setOnClickListener(this);
                // Each image gets its own listener carrying the topic id and final URL, so
                // out-of-memory failures can be reported per image.
                imageView.setOnLoadStateChangeListener(new MyOnLoadStateChangeListener(topic.getTopicId(), imageUrl));
                // Loading is deferred only when auto-load is off, the image is not already in
                // Glide's disk cache, and Wi-Fi is off; in any other case the image loads right
                // away.
                if (!autoLoad && !GlideAppTools.hasDiskCacheFile(imageUrl) && !NetworkStateUtil.isWifiEnabled(itemView.getContext())) {

                    //可点击显示大图
                    imageView.setTag(R.id.id_key_1, imageUrl);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Object tag = v.getTag(R.id.id_key_1);
                            LogUtil.d("url = {}", tag);
                            if (tag == null || String.valueOf(tag).isEmpty() || tag.equals(String.valueOf(v.getTag()))) {
                                return;
                            }
                            // The first tap loads the image; afterwards clicks go to the holder's
                            // onClick, so the next tap opens the preview.
                            showImage(imageView, progressView, String.valueOf(tag), mRoundSize);

                            //重新设置点击事件
                            v.setOnClickListener(ForumTopicReviewContentHolder.this);
                        }
                    });

                } else {
                    //这里设置大图开启的状态
                    imageView.setTag(R.id.id_key_1, true);
                    //如果没有加载过才加载
                    if (!String.valueOf(imageView.getTag(R.id.id_key_2)).equals(imageUrl)) {
                        showImage(imageView, progressView, imageUrl, mRoundSize);
                    }

                }
                LogUtil.d("imageView.width, imageView.height :{}: {}: {}", imageView.getWidth(), imageView.getHeight(), imageUrl);
                mPicContainer.addView(shapeCoverLayout);
            }
        } else {
            mPicContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setClassicFaceFactory(ClassicFaceFactory classicFaceFactory) {
        mClassicFaceFactory = classicFaceFactory;
    }

    public void setMultiActionTextViewClickListener(MultiActionTextViewClickListener multiActionTextViewClickListener) {
        mMultiActionTextViewClickListener = multiActionTextViewClickListener;
    }

    /**
     * 内容链接处理
     * @param textView
     * @param content
     */
    private void handleContentLink(TextView textView, CharSequence content){
        textView.setText(content);
        Linkify.addLinks(textView, Patterns.WEB_URL, "ixvirio://profile?url=", (s, start, end) -> true,
                (match, url) -> {
                    if (!url.matches("[0-9a-z-A-Z]+://.+")) {
                        url = "http://" + url;
                    }
                    return url;
                });
    }

    /**
     * 渲染超链接icon
     * @param textView
     * @param inputTextViewin
     * @param protocols
     */
    private void handleMultiActionTextView(TextView textView, CharSequence inputTextViewin, String protocols){
        Drawable drawable = textView.getResources().getDrawable(R.drawable.forum_link_icon);
        if (drawable != null) {
            int iconLeft = ScreenUtils.dip2px(textView.getContext(), 16);
            int iconTop = ScreenUtils.dip2px(textView.getContext(), 10);
            // The icon is drawn 16dp wide and 26dp (16 + 10) tall; the same drawable is shared by
            // every icon span in the text.
            drawable.setBounds(0, 0, iconLeft, iconLeft + iconTop);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(inputTextViewin);
            try {
                //生成"$"符号的链接
                JSONObject jsonObject = new JSONObject(protocols);
                Iterator<?> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    //"$"符号的key
                    String text = iterator.next().toString();
                    //"$"符号中间内容
                    String value = jsonObject.optString(text, "");

                    LogUtil.d("key = {}", text);
                    LogUtil.d("value = {}", value);

                    JSONObject linkObject = new JSONObject(value);
                    String title = linkObject.optString("title");
                    linkObject.optInt("type");
                    String content = linkObject.optString("value");
                    // Entries with an empty key or an empty click value are skipped, so they stay
                    // as plain text.
                    if(StringUtils.isEmpty(text) || StringUtils.isEmpty(content)) continue;

                    //每个链接使用单独的图标span
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    //原始占位符
                    CharSequence tempCharSequence = "icon" + title;
                    // The ImageSpan covers only the four "icon" characters, so the title after
                    // them remains visible text. A key such as $1$ with title "Docs" becomes
                    // "iconDocs", where the icon is drawn in place of the first four characters.
                    SpannableString spannableString = new SpannableString(tempCharSequence);
                    spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Only the first occurrence of each key is replaced. The index is searched
                    // again on the edited builder for every key, so earlier replacements that
                    // change the text length do not shift later matches.
                    int startSpan = spannableStringBuilder.toString().indexOf(text);
                    int endSpan = startSpan + text.length();
                    LogUtil.d("start = {} end = {} length = {}", startSpan, endSpan, spannableStringBuilder.length());

                    if (startSpan < 0 || endSpan > spannableStringBuilder.length()) {
                        LogUtil.w("endSpan > length");
                        continue;
                    }

                    //用图标代替文本
                    spannableStringBuilder.replace(startSpan, endSpan, spannableString);

                    //生成图片点击处理对象
                    InputObject inputObject = new InputObject();
                    // The click range covers the whole replacement, icon plus title, from the same
                    // start index.
                    inputObject.setStartSpan(startSpan);
                    inputObject.setEndSpan(startSpan + spannableString.length());
                    inputObject.setStringBuilder(spannableStringBuilder);
                    if (mMultiActionTextViewClickListener != null) {
                        inputObject.setMultiActionTextViewClickListener(mMultiActionTextViewClickListener);
                    }
                    //获取点击内容
                    inputObject.setInputObject(content);

                    MultiActionTextView.addActionOnTextViewWithoutLink(inputObject);
                }
                // Applied once, after every key is processed, with the forum link color for the
                // clickable ranges.
                MultiActionTextView.setSpannableText(textView, spannableStringBuilder, textView.getResources().getColor(R.color.forum_topic_content_link_color));
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.e(e.getMessage());
                handleContentLink(textView, inputTextViewin);
            }
        }
    }

    /**
     * If Glide already has the file in its disk cache, LargeImageView decodes it straight from the
     * file. Otherwise a bitmap request is submitted and tracked in mImageTargets so renderImage
     * can clear it on rebind.
     */
    private void showImage(final LargeImageView iv, final ProgressView progressView, final String url, final int roundSize) {
        File originCacheFile = GlideAppTools.getDiskCacheFile(url);
        if (originCacheFile != null && originCacheFile.exists()) {
            //加载出来的图片存在本地缓存并且存在
            iv.setImage(new FileBitmapDecoderFactory(originCacheFile));
        } else {
            mImageTargets.add(GlideApp.with(iv.getContext())
                    .asBitmap()
                    .load(new GlideUriBuilder(url).build())
                    .addListener(new SimpleLoadingListener<Bitmap>() {
                        @Override
                        public void onLoadingStarted() {
                            super.onLoadingStarted();
                            iv.setTag(R.id.id_key_2, null);
                            if(progressView != null){
                                progressView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onLoadingComplete(Bitmap bitmap) {
                            super.onLoadingComplete(bitmap);
                            if(progressView != null){
                                progressView.setVisibility(View.INVISIBLE);
                            }
                            // After the download the cache file is preferred over the in-memory
                            // bitmap when it now exists, letting LargeImageView decode from the
                            // file.
                            File file = GlideAppTools.getDiskCacheFile(url);
                            if (file != null && file.exists()) {
                                //加载出来的图片存在本地缓存并且存在
                                iv.setImage(new FileBitmapDecoderFactory(file));
                            } else {
                                iv.setImage(bitmap);
                            }

                            //加载成功后缓存本次加载的图片
                            iv.setTag(R.id.id_key_2, bitmap);

                        }

                        @Override
                        public void onLoadingFailed(Exception exception) {
                            super.onLoadingFailed(exception);
                            if(progressView != null){
                                progressView.setVisibility(View.INVISIBLE);
                            }
                            iv.setTag(R.id.id_key_2, null);
                            // On failure the loading drawable is shown and id_key_2 cleared, so a
                            // later bind tries again.
                            iv.setImage(R.drawable.forum_image_loading);
                        }

                    }).submit());
        }

    }

    /**
     * Loads straight into a plain ImageView, used for the banner. On success the URL goes into
     * id_key_2, which render checks to skip loading the same banner again.
     */
    private void showImage(final ImageView draweeView, final ProgressView progressView, final String url, final int roundSize) {
        GlideApp.with(draweeView.getContext())
                .load(new GlideUriBuilder(url).build())
                .addListener(new SimpleLoadingListener<Drawable>(){
                    @Override
                    public void onLoadingFailed(Exception exception) {
                        super.onLoadingFailed(exception);
                        if(progressView != null){
                            progressView.setVisibility(View.INVISIBLE);
                        }
                        draweeView.setTag(R.id.id_key_2, null);
                        // The placeholder is centered inside, whereas a loaded image is
                        // center-cropped to fill the computed banner size.
                        draweeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        draweeView.setImageResource(R.drawable.forum_image_loading);
                    }

                    @Override
                    public void onLoadingComplete(Drawable drawable) {
                        super.onLoadingComplete(drawable);
                        if(progressView != null){
                            progressView.setVisibility(View.INVISIBLE);
                        }

                        draweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        draweeView.setTag(R.id.id_key_2, url);
                    }

                    @Override
                    public void onLoadingStarted() {
                        super.onLoadingStarted();
                        draweeView.setTag(R.id.id_key_2, null);
                        if(progressView != null){
                            progressView.setVisibility(View.VISIBLE);
                        }
                    }
                }).into(draweeView);
    }

    /**
     * 大图加载出现OOM时上报
     */
    private static class MyOnLoadStateChangeListener implements BlockImageLoader.OnLoadStateChangeListener {

        private String url;
        private final int topicId;

        public MyOnLoadStateChangeListener(int topicId, String url) {
            this.url = url;
            this.topicId = topicId;
        }

        @Override
        public void onLoadStart(int what, Object arg) {

        }

        @Override
        public void onLoadFinished(int what, Object arg, boolean success, Throwable e) {
            if (e instanceof OutOfMemoryError) {
                String crashName = "ForumTopicContentHolder topicId:" + topicId + " url:" + url + "loadType:" + what + " OutOfMemoryError";
                Exception ex = new Exception(crashName, e);
                CrashReport.postCatchedException(ex);
            }
        }
    }

    /**
     * Dispatches by view id to the adapter's callback with the matching click type; content images
     * carry id_key_1 as their id and map to image preview.
     */
    @Override
    public void onClick(View v) {

        LogUtil.d("click image ");
        int id = v.getId();
        if (id == R.id.ll_item_detail_group_container) {
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_ENTER_GROUP);

        } else if (id == R.id.ll_item_detail_reply_discuss_order) {
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_CHANGE_ORDER);

        } else if (id == R.id.id_key_1) {
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_IMAGE_PREVIEW);

        } else if (id == R.id.iv_item_event_banner) {
            //这里判断是否加载过大图,防止重复加载
            if(!Boolean.valueOf(String.valueOf(v.getTag(R.id.id_key_1)))){
                v.setTag(R.id.id_key_1, true);
                Object tag = v.getTag(R.id.id_key_2);
                LogUtil.d("url = {}", tag);
                if (tag == null || String.valueOf(tag).isEmpty() || tag.equals(String.valueOf(v.getTag()))) {
                    return;
                }
                showImage((ImageView) v, null, String.valueOf(tag),  0);
            }

        } else if (id == R.id.item_detail_user_info_avatar) {
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_AVATAR);
        } else if (id == R.id.btn_follow) {
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_FOLLOW);
        } else if(id == R.id.tv_no_recommend){
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_NO_RECOMMEND);

        } else if(id == R.id.tv_recommend){
            mOnItemViewClick.onClick(v, ForumConstant.CLICK_TYPE_RECOMMEND);

        }
    }

    /**
     * Returns the topic from the latest render, or null before the first render.
     */
    public ForumTopicModel getTopicModel() {
        return mTopicModel;
    }
}
