/*
 * Binds a recommendation list that mixes user cards (TEXT_TYPE) and banner images (any other type)
 * to two item layouts. A user card shows avatar, badges, a voice-intro chip played through the
 * shared VoicePlayer singleton, and a button that either greets the user or opens a chat. A greet
 * click goes through WCHeartbeatPresenter, whose success callback runs a press animation, marks
 * the user greeted in the data and flies a gift icon toward the heart ImageView given to the
 * constructor. The caller feeds the visible range to setMinOrMax, which loops a greet GIF on one
 * random ungreeted card. Voice state (isPlay, oldPosition, the position-to-URL map) is shared by
 * every card, and the recycle and attach hooks restore the chip from a Boolean tag on its
 * animation view.
 */
package com.ixvirio.app.xlove.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.Utils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.messagelist.message.model.VoiceMessage;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.utils.voice.VoicePlayer;
import com.ixvirio.app.widget.HeartView;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.presenter.WCHeartbeatPresenter;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_RecBannerResp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.NearListEntity;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;
import com.ixvirio.app.xlove.view.MyHeartbeatView;
import com.ixvirio.app.xlove.view.dialog.WCHeartbeatGiftAnimation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 推荐好友页面
 */
public class RecommendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View types registered in the constructor. convert treats any type other than TEXT_TYPE as a
     * banner.
     */
    public static final int TEXT_TYPE = 0;
    public static final int IMG_TYPE = 1;
    public Activity activity;
    /**
     * Target view for the flying gift in showHeartAnimation, owned by the hosting screen.
     */
    private ImageView mHeartView;//移动的心的目标位置
    /**
     * One presenter per adapter; its view callbacks are installed in the constructor.
     */
    private WCHeartbeatPresenter wcHeartbeatPresenter = new WCHeartbeatPresenter();
    private NearListEntity.ListBean listBean;
    /**
     * Blocks a second greet request from any card while one is pending. It is set on click and
     * cleared by updateHeartError or by updateItem once the greeted user is found.
     */
    public boolean isClickHeart;
    /**
     * Used only to fetch group info before opening a chat from a greeted card.
     */
    private WCFateRepository mRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));

    /**
     * Step counter for startPlayHeart, running 0 to 4 and read and written only while holding
     * Counter.lock.
     */
    private int count = 0;
    Random random = new Random();
    /**
     * Data indices, without the header offset, of the ungreeted cards collected by the last
     * setMinOrMax call. The next call uses them to stop old animations before refilling.
     */
    private List<Integer> randomList = new ArrayList<>();
    /**
     * Layout position of the last card whose voice was started, or -1 before the first play.
     */
    private int oldPosition = -1;
    /**
     * One playing flag for the whole adapter, set and cleared by the VoicePlayer callbacks and by
     * SVGA decode errors.
     */
    private boolean isPlay = false;
    private int currentPosition;
    /**
     * Layout position to voice URL. Entries are put in convert for cards that show the voice chip,
     * and the bottom-row click looks them up by the holder's current layout position.
     */
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Scratch field that convert overwrites for each bound card that has a voice URL.
     */
    String voiceUrl;

    /**
     * The data list becomes the adapter's backing list. Each item type is tied to its layout
     * before any binding happens.
     */
    public RecommendAdapter(Activity activity, List<MultiItemEntity> data, ImageView mHeartView) {
        super(data);
        this.activity = activity;
        this.mHeartView = mHeartView;
        addItemType(TEXT_TYPE, R.layout.item_recommend);
        addItemType(IMG_TYPE, R.layout.item_recommend_banner);

        // Only updateHeartViewSuccess and updateHeartError add behaviour; the two result callbacks
        // only call the base implementation.
        wcHeartbeatPresenter.setView(new MyHeartbeatView.AbsMyHeartbeatView() {
            @Override
            public void on_V1_Heart_Do_Result_Fail(long userId) {
                super.on_V1_Heart_Do_Result_Fail(userId);
            }

            @Override
            public void on_V1_Heart_Do_Result_Success(Activity activity, Entity_V1_Heart_Do_Resp entity, long userId) {
                super.on_V1_Heart_Do_Result_Success(activity, entity, userId);
            }

            @Override
            public void updateHeartViewSuccess(Entity_V1_Heart_Do_Resp entity, NearListEntity.ListBean listBean, GifImageView love_view, TextView tv_heart, View rl_bottom) {
                super.updateHeartViewSuccess(entity, listBean, love_view, tv_heart, rl_bottom);
                // Keeps the greeted bean in the adapter field before the button animation runs.
                RecommendAdapter.this.listBean = listBean;
                updateHeartView(entity, listBean, love_view, tv_heart, rl_bottom);
            }

            @Override
            public void updateHeartError() {
                // Re-enables the greet button after a failed request.
                isClickHeart = false;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Anything that is not TEXT_TYPE falls to the default branch and is cast to the banner
        // entity.
        switch (item.getItemType()) {
            case TEXT_TYPE:
                ImageView img_avator = helper.getView(R.id.img_avator);
                ImageView img_heart = helper.getView(R.id.img_heart);
                // TEXT_TYPE items must be NearListEntity.ListBean. This local shadows the listBean
                // field for the rest of the case.
                NearListEntity.ListBean listBean = (NearListEntity.ListBean) item;
                // The avatar URL comes from ImageTools with the view's measured width and height.
                // The loading avatar serves as both placeholder and error image, and results are
                // cached in memory and on disk.
                GlideApp.with(img_avator.getContext())
                    .load(new GlideUriBuilder(ImageTools.getImageUrl(listBean.getBase_info().getAvatar(), SizeUtils.getMeasuredWidth(img_avator),
                        SizeUtils.getMeasuredHeight(img_avator)), false).build())
                    .placeholder(R.drawable.avatar_loading)
                    .error(R.drawable.avatar_loading)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img_avator);
                helper.setVisible(R.id.online_status, listBean.isOnline());//在线状态
                helper.setVisible(R.id.img_new, listBean.isFresh());//是否是新用户
                helper.setText(R.id.tv_name, listBean.getBase_info().getNickname());
                // VIP nicknames are drawn red and all others black.
                helper.setTextColor(R.id.tv_name, listBean.getBase_info().isIs_vip() ? activity.getResources().getColor(R.color.red) : activity.getResources().getColor(R.color.black));

                helper.setVisible(R.id.img_true_person, listBean.getAuth_info().isReal());//是否真人认证
                helper.setVisible(R.id.img_true_heart, listBean.getAuth_info().isOfficial());//是否实名认证
                // With sex 1, only the women icon can show, and only when certified; any other
                // value shows only the man icon under the same rule.
                if (listBean.getBase_info().getSex() == 1) {
                    helper.setVisible(R.id.img_man, false);
                    helper.setVisible(R.id.img_women, listBean.getAuth_info().isCertify());
                } else {
                    helper.setVisible(R.id.img_man, listBean.getAuth_info().isCertify());
                    helper.setVisible(R.id.img_women, false);
                }
                // A null show_info becomes empty text, so a reused row never keeps the previous
                // card's text.
                helper.setText(R.id.tv_info, listBean.getShow_info() != null ? listBean.getShow_info() : "");

                //判断是否有语音
                if (listBean != null && listBean.getBase_info() != null && listBean.getBase_info().getVoice() != null && listBean.getBase_info().getVoice().getUrl() != null) {
                    voiceUrl = listBean.getBase_info().getVoice().getUrl();
                    // The chip shows only for a non-empty URL when the user is not in a party. A
                    // user in a party gets neither chip nor intro text, because intro visibility
                    // is the negation of isPlayingParty.
                    if (TextUtils.isEmpty(voiceUrl) || isPlayingParty(listBean.getParty_info())) {
                        helper.setVisible(R.id.tv_introduce, !isPlayingParty(listBean.getParty_info()));
                        helper.setVisible(R.id.rl_voice, false);
                        helper.setText(R.id.tv_introduce, listBean.getBase_info().getIntroduce());
                    } else {
                        // Stored so the bottom-row click can find the URL for this position.
                        map.put(helper.getLayoutPosition(), voiceUrl);
                        helper.setVisible(R.id.tv_introduce, false);
                        helper.setVisible(R.id.rl_voice, true);
                        // Duration gets two apostrophes appended, so a time of 12 reads as 12''.
                        helper.setText(R.id.tv_second, String.valueOf(listBean.getBase_info().getVoice().getTime()) + "''");
                    }
                } else {
                    helper.setVisible(R.id.tv_introduce, !isPlayingParty(listBean.getParty_info()));
                    helper.setVisible(R.id.rl_voice, false);
                    helper.setText(R.id.tv_introduce, listBean.getBase_info().getIntroduce());
                }

                // The party row shows when party_info has rid > 0, and tapping its status follows
                // the user into that room.
                if (isPlayingParty(listBean.getParty_info())) {
                    helper.setVisible(R.id.rl_bottom3, true);
                    TextView tv_party_status = helper.getView(R.id.tv_party_status);
                    tv_party_status.setVisibility(View.VISIBLE);
                    tv_party_status.setText(listBean.getParty_info().getParty_status());
                    tv_party_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PartyCommon.followToRoom(listBean.getParty_info().getRid());
                        }
                    });
                } else {
                    helper.setVisible(R.id.rl_bottom3, false);
                }

                // Routes tv_heart taps to the adapter's item-child click listener.
                helper.addOnClickListener(R.id.tv_heart);
                View rl_voice = helper.getView(R.id.rl_voice);
                View rl_bottom = helper.getView(R.id.rl_bottom);
                SVGAImageView svg_voice = helper.getView(R.id.svg_voice);
                TextView tv_second = helper.getView(R.id.tv_second);
                // The bottom row toggles voice playback and does nothing while the voice chip is
                // hidden.
                rl_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (rl_voice.getVisibility() != View.VISIBLE) {
                            return;
                        }

                        // Trace: with card 3 playing, tapping card 3 stops playback and returns,
                        // since oldPosition equals currentPosition. Tapping card 5 instead stops
                        // card 3, falls through, sets oldPosition to 5 and plays map.get(5). With
                        // nothing playing, any tap plays.
                        currentPosition = helper.getLayoutPosition();
                        LogUtil.d("ming voiceUrl:" + helper.getLayoutPosition() + " -- " + map.get(currentPosition));
                        if (isPlay) {
                            rl_voice.setBackgroundResource(R.drawable.bg_voice_normal);
                            svg_voice.setImageResource(R.drawable.icon_voice);
                            tv_second.setTextColor(Color.parseColor("#FD5068"));
                            VoicePlayer.getInstance().stop();

                            if (oldPosition == -1 || oldPosition == currentPosition) {
                                return;
                            }
                        }

                        LogUtil.d("currentPosition:" + currentPosition + " --- " + oldPosition);
                        // Recorded before play starts, so the next tap can tell a same-card stop
                        // from a switch.
                        oldPosition = currentPosition;
                        VoiceMessage voiceMessage = new VoiceMessage();
                        voiceMessage.setVoicePath(map.get(currentPosition));
                        // Each callback mirrors isPlay into the svg_voice tag, which
                        // onViewRecycled and onViewAttachedToWindow read. Stop, complete, error
                        // and download failure all restore the idle chip look.
                        VoicePlayer.getInstance().play(voiceMessage, new VoicePlayer.VoicePlayerListener() {
                            @Override
                            public void onVoicePlayStart(VoiceMessage voiceMessage) {
                                isPlay = true;
                                svg_voice.setTag(isPlay);
                                LogUtil.d("VoicePlayer start");
                            }

                            @Override
                            public void onVoicePlayStop(VoiceMessage voiceMessage) {
                                isPlay = false;
                                svg_voice.setTag(isPlay);
                                rl_voice.setBackgroundResource(R.drawable.bg_voice_normal);
                                svg_voice.setImageResource(R.drawable.icon_voice);
                                tv_second.setTextColor(Color.parseColor("#FD5068"));
                                LogUtil.d("VoicePlayer stop");
                            }

                            @Override
                            public void onVoicePlayComplete(VoiceMessage voiceMessage) {
                                isPlay = false;
                                svg_voice.setTag(isPlay);
                                rl_voice.setBackgroundResource(R.drawable.bg_voice_normal);
                                svg_voice.setImageResource(R.drawable.icon_voice);
                                tv_second.setTextColor(Color.parseColor("#FD5068"));
                                LogUtil.d("VoicePlayer complete");
                            }

                            @Override
                            public void onVoicePlayError(VoiceMessage voiceMessage, int errorCode) {
                                // The error path also stops the player explicitly. Unlike stop and
                                // complete, it leaves the tag unchanged.
                                LogUtil.d("VoicePlayer onVoicePlayError");
                                isPlay = false;
                                VoicePlayer.getInstance().stop();
                                rl_voice.setBackgroundResource(R.drawable.bg_voice_normal);
                                svg_voice.setImageResource(R.drawable.icon_voice);
                                tv_second.setTextColor(Color.parseColor("#FD5068"));
                            }

                            @Override
                            public void onVoiceDownLoadStart(VoiceMessage voiceMessage) {
                                LogUtil.d("VoicePlayer onVoiceDownLoadStart");
                            }

                            @Override
                            public void onVoiceDownLoadProcess(VoiceMessage voiceMessage, long progress, long max) {
                                LogUtil.d("VoicePlayer onVoiceDownLoadProcess");
                            }

                            @Override
                            public void onVoiceDownLoadFail(VoiceMessage voiceMessage) {
                                LogUtil.d("VoicePlayer onVoiceDownLoadFail");
                                isPlay = false;
                                rl_voice.setBackgroundResource(R.drawable.bg_voice_normal);
                                svg_voice.setImageResource(R.drawable.icon_voice);
                                tv_second.setTextColor(Color.parseColor("#FD5068"));
                            }
                        }, true);

                        // The speaking animation is decoded from assets on every tap, alongside
                        // the player. On success it switches the chip to its playing look and
                        // starts at frame 0; on failure it restores the idle look and clears
                        // isPlay.
                        SVGAParser parser = new SVGAParser(mContext);
                        parser.decodeFromAssets("speech_svga.svga", new SVGAParser.ParseCompletion() {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.P)
                            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                if (svg_voice == null) return;
                                rl_voice.setBackgroundResource(R.drawable.bg_voice_play);
                                tv_second.setTextColor(Color.WHITE);
                                svg_voice.setVideoItem(videoItem);
                                svg_voice.stepToFrame(0, true);
                            }

                            @Override
                            public void onError() {
                                isPlay = false;
                                rl_voice.setBackgroundResource(R.drawable.bg_voice_normal);
                                svg_voice.setImageResource(R.drawable.icon_voice);
                                tv_second.setTextColor(Color.parseColor("#FD5068"));
                            }
                        }, new SVGAParser.PlayCallback() {
                            @Override
                            public void onPlay(@NotNull List<? extends File> list) {

                            }
                        });
                        LogUtil.d("voice isPlay:" + currentPosition + "---" + isPlay);
                    }
                });


                // An isHeart card is already greeted and shows a message button; any other card
                // shows the greet button.
                TextView tv_heart = helper.getView(R.id.tv_heart);
                RelativeLayout re_heart = helper.getView(R.id.re_heart);
                GifImageView love_view = helper.getView(R.id.love_view);
                if (listBean.isHeart()) {//私信
                    love_view.setVisibility(View.GONE);
                    img_heart.setBackgroundResource(R.drawable.wc_ic_my_heartbeat_me_do_message);
                    tv_heart.setText("私信");
                    tv_heart.setTextColor(Color.rgb(153, 153, 153));
                    re_heart.setBackgroundResource(R.drawable.bg_recommend_btn);
                    //跳转群聊
                    helper.getView(R.id.re_heart_empty).setOnClickListener(v -> {
                        LogUtil.d("re_heart 私信");
                        // Group info is fetched with an empty second argument. Only onNext is
                        // handled: it opens the chat with the returned group's id, avatar and
                        // name, and other outcomes are left to DefaultSubscriber.
                        mRepository.obtainGroupInfo(listBean.getBase_info().getUser_id(), "", new DefaultSubscriber<GroupInfo>() {
                            @Override
                            public void onNext(GroupInfo groupInfo) {
                                super.onNext(groupInfo);
                                Router.Wucai.createWCChatActivityStation()
                                        .setUserId(listBean.getBase_info().getUser_id())
                                        .setGroupId(groupInfo.getGroup().getGroup_id())
                                        .setUserAvatar(groupInfo.getGroup().getAvatar())
                                        .setUserName(groupInfo.getGroup().getName())
                                        .setGroup(groupInfo)
                                        .start(RecommendAdapter.this.activity);
                            }
                        });
                    });
                } else {    //播打招呼动画
                    // A fresh GIF is decoded on each bind. Its completion listener hides the view
                    // only while isClick is set, which updateHeartView does when the greeted card
                    // was not the randomly animated one.
                    GifDrawable gifDrawable = null;
                    try {
                        gifDrawable = new GifDrawable(mContext.getResources(), R.drawable.heart_view);
                        love_view.setImageDrawable(gifDrawable);
                        gifDrawable.addAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationCompleted(int loopNumber) {
                                if (isClick) {
                                    love_view.setVisibility(View.GONE);
                                    isClick = false;
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // isAnimat is true only on the card chosen by setMinOrMax, or until
                    // resetHeartView clears it.
                    if (listBean.isAnimat()) {
                        love_view.setVisibility(View.VISIBLE);
                    } else {
                        love_view.setVisibility(View.GONE);
                    }
                    img_heart.setBackgroundResource(R.drawable.icon_app);
                    tv_heart.setText("打招呼");
                    tv_heart.setTextColor(Color.rgb(153, 153, 153));
                    re_heart.setBackgroundResource(R.drawable.bg_recommend_btn);
                    helper.getView(R.id.re_heart_empty).setOnClickListener(new OnCustomClickListener() {
                        @Override
                        public void onCustomClick(View v) {
                            LogUtil.d("re_heart 打招呼");
                            // One flag covers every card. The analytics event is sent and the
                            // presenter is given this card's views, which come back in
                            // updateHeartViewSuccess.
                            if (!isClickHeart) {
                                //打招呼
                                MobclickAgent.onEvent(Utils.getApp(), "C0104_Lot_Heartbeat_Click");
                                wcHeartbeatPresenter.get_V1_Heart_Do(activity, false, listBean.getBase_info().getUser_id(), listBean, love_view, tv_heart, re_heart);
                                isClickHeart = true;
                            }
                        }
                    });

                }
                break;
            default:
                // Banner item. Its icon size drives the image height.
                Entity_V1_Conf_RecBannerResp._Normal dataBean = (Entity_V1_Conf_RecBannerResp._Normal) item;
                LogUtil.d("NNN convert() {} item={} {}", this.hashCode(), item.getItemType(), dataBean);
                ImageView iv_banner = helper.getView(R.id.iv_banner);
                // Without an icon, an empty URI is loaded so the static banner drawable shows as
                // placeholder and error image.
                if (dataBean.icon_url == null) {
                    GlideApp.with(iv_banner.getContext())
                        .load(new GlideUriBuilder("").build())
                        .placeholder(R.drawable.wc_suren_banner)
                        .error(R.drawable.wc_suren_banner)
                        .into(iv_banner);
                } else {
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) iv_banner.getLayoutParams();
                    // Height is (screen width minus 28dp) times the icon's height/width ratio. For
                    // a 1080 px screen where dip2px(28) returns 84, with a 750x300 icon: 996 × 0.4
                    // = 398.4, cast to 398. The cast requires a LinearLayout parent.
                    params1.height = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(28)) * (dataBean.icon_url.height * 1.0f / dataBean.icon_url.width));
                    iv_banner.setLayoutParams(params1);
                    GlideApp.with(iv_banner.getContext())
                        .load(new GlideUriBuilder(dataBean.icon_url.url).build())
                        .placeholder(R.drawable.wc_news_banner)
                        .error(R.drawable.wc_news_banner)
                        .into(iv_banner);
                }
                break;
        }
    }

    /**
     * When the greeted card was not the animating one, any random animation is cleared first and
     * isClick is set, so its GIF hides after one loop. The GIF is then shown, the text turns white
     * and the button gets the pressed shape before the animation starts.
     */
    private void updateHeartView(Entity_V1_Heart_Do_Resp entity, NearListEntity.ListBean listBean, GifImageView love_view, TextView tv_heart, View rl_bottom) {
        if (!listBean.isAnimat()) {
            resetHeartView();
            isClick = true;
        }
        love_view.setVisibility(View.VISIBLE);
        tv_heart.setTextColor(Color.WHITE);
        rl_bottom.setBackgroundResource(R.drawable.wc_shape_button);
        showHeartAnimation(entity, rl_bottom, listBean.getBase_info().getUser_id());
    }

    /**
     * @param entity      打招呼结果，提供礼物图标
     * @param rl_bottom   执行缩放动画的按钮
     * @param otherUserId 对方id
     */
    private void showHeartAnimation(final Entity_V1_Heart_Do_Resp entity, final View rl_bottom, long otherUserId) {
        // Both axes scale 1 → 0.8 → 1 over 500 ms. When the animation ends, the user is marked
        // greeted, which rebinds the card as a message button, and then the gift icon flies to
        // mHeartView.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rl_bottom, "scaleX", 1f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rl_bottom, "scaleY", 1f, 0.8f, 1f);
        set.playTogether(scaleX, scaleY);
        set.setDuration(500).start();
        final long userId = otherUserId;
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateItem(userId);
                WCHeartbeatGiftAnimation.setIsPlay(false);
                WCHeartbeatGiftAnimation.startHeartAnimation(activity, entity.gift.icon, mHeartView, WCHeartbeatGiftAnimation.Direction.BOTTOM);
            }
        });
    }

    /**
     * Set by updateHeartView, then read and cleared by the greet GIF's completion listener.
     */
    private boolean isClick;

    /**
     * 更新item
     */
    public void updateItem(long userId) {
        // Linear search for the first TEXT_TYPE item with this user id. The notified position adds
        // the header count, so both branches give the same index when there is no header. If no
        // card matches, isClickHeart is left as it is.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() != TEXT_TYPE) continue;
            NearListEntity.ListBean listBean = (NearListEntity.ListBean) mData.get(i);
            LogUtil.d("updateItem {} --- {} HeaderLayoutCount:{}", listBean.getBase_info().getUser_id(), userId, getHeaderLayoutCount());
            if (listBean != null && listBean.getBase_info().getUser_id() == userId) {
                isClickHeart = false;
                listBean.setHeart(true);
                if (getHeaderLayoutCount() != 0) {
                    notifyItemChanged(getHeaderLayoutCount() + i);
                } else {
                    notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /**
     * love_view is hidden, then a background thread drives four show steps about 400 ms apart.
     * Each step is posted to the view, and count returns to 0 at the end.
     */
    public void startPlayHeart(final HeartView love_view, TextView tv_heart, ImageView img_avator, long delay, boolean is) {
        LogUtil.d("心动动画执行");
        count = 0;
        love_view.hide();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Trace: count goes 1 → show(true,false), 2 → show(false,true), 3 →
                // show(true,false), 4 → show(false,false). The next pass sees 4, resets and exits.
                while (true) {
                    synchronized (Counter.lock) {
                        if (count == 4) {
                            resetLock();
                            return;
                        }
                        count++;
                        startPlayHeartView(love_view, count);
                        try {
                            // wait releases lock while pausing, and resetLock's notifyAll wakes
                            // any thread waiting here to recheck count.
                            Counter.lock.wait(400);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, "heartbeat_animation_th");
        mThread.start();
    }

    /**
     * HeartView is touched only on its own UI thread through post. Any position other than 1, 2 or
     * 3 takes the default branch.
     */
    private void startPlayHeartView(final HeartView love_view, final int position) {
        if (love_view.getContext() != null) {
            love_view.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("心动动画执行位置：{}", position);
                    love_view.setLoop(true);
                    switch (position) {
                        case 1:
                        case 3:
                            love_view.show(true, false);
                            break;
                        case 2:
                            love_view.show(false, true);
                            break;
                        default:
                            love_view.show(false, false);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 还原心动动画
     */
    private void resetLock() {
        // Called from the animation thread while it already holds this monitor, and Java monitors
        // are reentrant. notifyAll wakes any thread waiting in startPlayHeart.
        synchronized (Counter.lock) {
            count = 0;
            Counter.lock.notifyAll();
        }
    }

    /**
     * 还原心动动画
     */
    public void resetHeartView() {
        // Clears the random greet animation on every ungreeted card and rebinds each changed one
        // with the bean as payload, offset by the header count.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == TEXT_TYPE) {
                NearListEntity.ListBean bean = (NearListEntity.ListBean) getData().get(i);
                if (!bean.isHeart()) {
                    if (bean.isAnimat()) {
                        bean.setAnimat(false);
                        notifyItemChanged(getHeaderLayoutCount() + i, bean);
                    }
                }
            }
        }
    }

    /**
     * 在可见范围 [min, max) 内随机选一个未心动的item播放打招呼动画
     */
    public void setMinOrMax(int min, int max) {
        // A max exactly one past the data size is pulled back, so 11 becomes 10 for a 10-item
        // list. A range of (0,0) is ignored, and a range outside the data returns with nothing
        // changed.
        if (max - 1 == mData.size()) {
            max = max - 1;
        }
        LogUtil.d("心动可见最小：{} 最大：{} {} {}", min, max, mData.size(), randomList.size());
        if (max != 0 || min != 0) {
            if (mData.size() <= min || max > mData.size()) {
                return;
            }
            //停止所有的心动动画
            for (int i = 0; i < randomList.size(); i++) {
                // Indices from the previous call are bounds-checked because the data may have
                // shrunk since then.
                if (randomList.get(i) < mData.size()) {
                    if (mData.get(randomList.get(i)).getItemType() != TEXT_TYPE) continue;
                    if (!(mData.get(randomList.get(i)) instanceof NearListEntity.ListBean)) continue;
                    NearListEntity.ListBean bean = (NearListEntity.ListBean) mData.get(randomList.get(i));
                    if (!bean.isHeart()) {
                        if (bean.isAnimat()) {
                            bean.setAnimat(false);
                            notifyItemChanged(getHeaderLayoutCount() + randomList.get(i));
                            LogUtil.d("心动暂停动画：{}", randomList.get(i));
                        }
                    }
                }
            }
            //开启随机心动动画
            randomList.clear();//清空所有出现心动的item
            // Example: for min 2 and max 6, with 3 greeted and 5 a banner, candidates are [2, 4].
            // nextInt(2) picks one, and only that card gets isAnimat.
            for (int i = min; i < max; i++) {
                if (mData.get(i).getItemType() != TEXT_TYPE) continue;
                if (!(mData.get(i) instanceof NearListEntity.ListBean)) continue;
                if (((NearListEntity.ListBean) mData.get(i)).isHeart()) continue;
                randomList.add(i);//将所有的位置保存
            }
            //开始心动动画
            if (randomList.size() > 0) {
                int random = this.random.nextInt(randomList.size());//生成的位置
                int position = randomList.get(random);
                LogUtil.d("心动动画item：{}", position);
                if (mData.get(position) instanceof NearListEntity.ListBean) {
                    ((NearListEntity.ListBean) mData.get(position)).setAnimat(true);//开启打招呼动画
                    notifyItemChanged(getHeaderLayoutCount() + position);
                }
            }
        }
    }

    /**
     * 动画加锁
     */
    public static class Counter {
        /**
         * Static, so every adapter instance and every startPlayHeart thread shares this one
         * monitor.
         */
        public static final Object lock = new Object();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Banner holders have no voice views, so svg_voice is null for them and the reset is
        // skipped.
        super.onViewRecycled(holder);
        View rl_voice = holder.getView(R.id.rl_voice);
        SVGAImageView svg_voice = holder.getView(R.id.svg_voice);
        TextView tv_second = holder.getView(R.id.tv_second);
        // A recycled holder that has a tag is marked not playing and gets the idle chip back. A
        // holder with no tag is left untouched.
        if (svg_voice != null && svg_voice.getTag() != null) {
            svg_voice.setTag(false);
            rl_voice.setBackgroundResource(R.drawable.bg_voice_normal);
            svg_voice.setImageResource(R.drawable.icon_voice);
            tv_second.setTextColor(Color.parseColor("#FD5068"));
        }

    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // On reattach, a holder whose tag reads true gets the speaking animation decoded again and
        // the playing look back; the VoicePlayer itself is not touched.
        super.onViewAttachedToWindow(holder);
        View rl_voice = holder.getView(R.id.rl_voice);
        SVGAImageView svg_voice = holder.getView(R.id.svg_voice);
        TextView tv_second = holder.getView(R.id.tv_second);
        if (svg_voice != null && svg_voice.getTag() != null && (Boolean) svg_voice.getTag()) {
            SVGAParser parser = new SVGAParser(mContext);
            parser.decodeFromAssets("speech_svga.svga", new SVGAParser.ParseCompletion() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.P)
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    rl_voice.setBackgroundResource(R.drawable.bg_voice_play);
                    tv_second.setTextColor(Color.WHITE);
                    svg_voice.setVideoItem(videoItem);
                    svg_voice.stepToFrame(0, true);
                }

                @Override
                public void onError() {
                    // A decode failure clears the shared isPlay flag for the whole adapter, not
                    // only this holder.
                    isPlay = false;
                    rl_voice.setBackgroundResource(R.drawable.bg_voice_normal);
                    svg_voice.setImageResource(R.drawable.icon_voice);
                    tv_second.setTextColor(Color.parseColor("#FD5068"));
                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(@NotNull List<? extends File> list) {

                }
            });
        }
    }

    /**
     * A user counts as in a party when party_info is present with rid > 0.
     */
    private boolean isPlayingParty(NearListEntity.ListBean.PartyInfo partyInfo) {
        return partyInfo != null && partyInfo.getRid() > 0;
    }
}
