/*
 * Shows a centered popup that describes one gift from a GiftCenterEntity. onCreate picks its
 * layout from the entity's isLook, isLover, isSend and gifType values and, for locked gifts, from
 * whether WCProfileDataHelper reports a male profile. The constructor only stores the entity, the
 * chat presenter and a heart ImageView, and every field read happens in onCreate, so the entity
 * must be fully filled before the popup is shown. For gifType 101 the action button sends a
 * heartbeat request, and a successful response starts WCHeartbeatGiftAnimation on the stored heart
 * view. The close button makes the presenter reload love info.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.presenter.WuCaiChatPresenter;
import com.ixvirio.app.xlove.repository.WCHeartbeatRepository;
import com.ixvirio.app.xlove.repository.api.WCHeartbeatApi;
import com.ixvirio.app.xlove.repository.datasource.WCHeartbeatRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_Do_Resp;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

public class GifCenterDialog extends CenterPopupView {
    private ImageView mClose,mGifImg, mAvator;
    private TextView mTitle, mCoin, mTv1, mTv2,mLoveCoin,mTvBtn;
    private GiftCenterEntity mGiftCenterEntity;
    private LinearLayout mLeView;
    private WuCaiChatPresenter mPresenter;
    /**
     * Target of the heart animation started after a successful heartbeat request; the caller
     * supplies it rather than it being looked up in this layout.
     */
    private ImageView mheartView;

    /**
     * Stores references only; nothing in the entity is read until onCreate runs.
     */
    public GifCenterDialog(@NonNull Context context, GiftCenterEntity giftCenterEntity, WuCaiChatPresenter presenter,ImageView iv) {
        super(context);
        mGiftCenterEntity = giftCenterEntity;
        mPresenter = presenter;
        mheartView =iv;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mClose = findViewById(R.id.img_close);
        mGifImg = findViewById(R.id.img_gift);
        mAvator = findViewById(R.id.img_avator);
        mTitle = findViewById(R.id.tv_title);
        mCoin = findViewById(R.id.tv_coin);
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mLoveCoin = findViewById(R.id.tv_love_coin);
        mTvBtn = findViewById(R.id.tv_btn);
        mLeView = findViewById(R.id.le_view);

        LogUtil.d("礼物头像：{} 用户头像：{}",mGiftCenterEntity.mIcon,mGiftCenterEntity.mUserAvatar);

        // First load of the gift icon, capped at 94dp square. The normal and locked branches start
        // a second load into the same view, which Glide uses in place of this one, while the
        // intimate branch preloads and sets the drawable itself.
        GlideApp.with(mGifImg.getContext()).load(new GlideUriBuilder(mGiftCenterEntity.mIcon).build())
                .override(SizeUtils.dp2px(94), SizeUtils.dp2px(94))
                .into(mGifImg);

        // Unlocked gifts split into intimate (isLover) and normal ones; locked gifts go to the
        // final else, where mTvBtn never gets a click listener.
        if (mGiftCenterEntity.isLook){
            //已经解锁
            if (mGiftCenterEntity.isLover){
                //亲密礼物
                GlideApp.with(mGifImg.getContext()).load(new GlideUriBuilder(mGiftCenterEntity.mIcon).build())
                        .error(R.drawable.wc_chat_gift_icon)
                        .placeholder(R.drawable.wc_chat_gift_icon)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide, so mGifImg
                                // keeps whatever the earlier load put in it.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // A preload has no view target, so the ready drawable is copied
                                // into mGifImg by hand. Returning false still lets the preload
                                // target receive it.
                                mGifImg.setImageDrawable(resource);
                                return false;
                            }
                        })
                        .preloadOptions()
                        .preload();

                if (mGiftCenterEntity.isSend){
                    //发送
                    mTvBtn.setVisibility(View.VISIBLE);
                    mLeView.setVisibility(View.GONE);
                    mTitle.setText(mGiftCenterEntity.mName);
                    mLoveCoin.setTextColor(Color.parseColor("#999999"));
                    // Love coin is wrapped in full-width parentheses plus a trailing space, so
                    // loveCoin "20" shows as （20） followed by a space.
                    mLoveCoin.setText("（"+mGiftCenterEntity.loveCoin+"） ");
                    mCoin.setText(mGiftCenterEntity.coin+"金币");
                    mTvBtn.setText("去聊天");
                }else {
                    //接收
                    mTvBtn.setVisibility(View.GONE);
                    mLeView.setVisibility(View.VISIBLE);
                    mTitle.setText(mGiftCenterEntity.mName);
                    GlideApp.with(mAvator.getContext()).load(new GlideUriBuilder(mGiftCenterEntity.mUserAvatar).build())
                            .circleCrop(DisplayHelper.dpToPx(40))
                            .into(mAvator);
                    mTv1.setVisibility(View.GONE);
                    mTv2.setText(mGiftCenterEntity.loverDesc);
                    mCoin.setText(mGiftCenterEntity.loverMultiple);
                    mCoin.setVisibility(View.VISIBLE);
                    mLoveCoin.setTextColor(Color.parseColor("#999999"));
                    // An empty times blanks the line instead of showing empty parentheses.
                    if (StringUtils.isEmpty(mGiftCenterEntity.times)){
                        mLoveCoin.setText("");
                    }else {
                        mLoveCoin.setText("（" + mGiftCenterEntity.times + "）");
                    }
                }

            }else {
                //普通礼物
                GlideApp.with(mGifImg.getContext()).load(new GlideUriBuilder(mGiftCenterEntity.mIcon).build())
                        .into(mGifImg);
                mTvBtn.setVisibility(View.VISIBLE);
                mLeView.setVisibility(View.GONE);
                // Name and count are joined with an x, so name Rose with multiple 3 gives Rosex3,
                // and loveCoin 5 gives （亲密度+5°C）.
                mTitle.setText(mGiftCenterEntity.mName+"x"+mGiftCenterEntity.multiple);
                mLoveCoin.setTextColor(Color.parseColor("#999999"));
                mLoveCoin.setText("（亲密度+"+mGiftCenterEntity.loveCoin +"°C）");
                // gifType 101 always shows the fixed price 1金币, and its button label depends on
                // isSend. Every other type shows coin followed by 金币 and the 去聊天 label.
                if (mGiftCenterEntity.gifType == 101) {
                    mCoin.setText( "1金币");
                    mTvBtn.setText(mGiftCenterEntity.isSend ? "继续赠送" : "回赠");
                }else {
                    mCoin.setText(mGiftCenterEntity.coin +"金币");
                    mTvBtn.setText("去聊天");
                }
            }

            mTvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup closes first in every case; only gifType 101 then does more work.
                    dismiss();
                    if (mGiftCenterEntity.gifType == 101) {
                        // A new repository chain is built for each click, and the request is made
                        // for the entity's userId.
                        WCHeartbeatRepository wcHeartbeatRepository = new WCHeartbeatRepository(new WCHeartbeatRemoteDataSource(new WCHeartbeatApi()));
                        wcHeartbeatRepository.get_V1_Heart_Do(mGiftCenterEntity.userId, new DefaultSubscriber<Entity_V1_Heart_Do_Resp>() {
                            @Override
                            public void onNext(Entity_V1_Heart_Do_Resp entity_v1_heart_do_resp) {
                                super.onNext(entity_v1_heart_do_resp);
                                // Clears the play flag, then animates the icon of the gift
                                // returned in the response toward the bottom of mheartView.
                                WCHeartbeatGiftAnimation.setIsPlay(false);
                                WCHeartbeatGiftAnimation.startHeartAnimation(getContext(),entity_v1_heart_do_resp.gift.icon,mheartView, WCHeartbeatGiftAnimation.Direction.BOTTOM);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Only BizException errors are inspected: their code is logged,
                                // and code 760403 opens WCAuthHelper.showTwoDialog. Other errors
                                // only reach the superclass handler.
                                if (e instanceof BizException) {
                                    BizErrorData data = ((BizException) e).getErrorBean();
                                    LogUtil.w("event_error_code={}", data.getCode());
                                    if (data.getCode() == 760403) {
                                        WCAuthHelper.showTwoDialog(getContext());
                                    }
                                }
                            }
                        });
                    }
                }
            });

        }else {
            //未解锁
            GlideApp.with(mGifImg.getContext()).load(new GlideUriBuilder(mGiftCenterEntity.mIcon).build())
                    .into(mGifImg);
            mTvBtn.setVisibility(View.GONE);
            mLeView.setVisibility(View.VISIBLE);
            mTitle.setText(mGiftCenterEntity.mName);
            GlideApp.with(mAvator.getContext()).load(new GlideUriBuilder(mGiftCenterEntity.mUserAvatar).build())
                    .circleCrop(DisplayHelper.dpToPx(40))
                    .into(mAvator);
            // Locked gift: the wording in the sender block depends on whether the current profile
            // is male.
            if (WCProfileDataHelper.isMale()) {
                //男
                mTv1.setVisibility(View.VISIBLE);
                mTv2.setText("的追求者");
                // status 1 replaces the price with a fixed message in #FD5068 and hides mCoin. Any
                // other status shows coin and the love value in parentheses.
                if (mGiftCenterEntity.status==1){
                    mLoveCoin.setText("\ud83c\udf89恭喜解锁无限畅聊，快去聊天吧！");
                    mLoveCoin.setTextColor(Color.parseColor("#FD5068"));
                    mCoin.setVisibility(View.GONE);
                }else {
                    mCoin.setText(mGiftCenterEntity.coin);
                    mCoin.setVisibility(View.VISIBLE);
                    mLoveCoin.setTextColor(Color.parseColor("#999999"));
                    mLoveCoin.setText("(亲密度"+mGiftCenterEntity.loveCoin+")");
                }
            } else {
                mTv1.setVisibility(View.GONE);
                mTv2.setText("已成为你的追求者");
                // multiple is followed by 倍积分, so multiple 2 shows 2倍积分; times is then handled as
                // in the received intimate branch.
                mCoin.setText(mGiftCenterEntity.multiple+"倍积分");
                mCoin.setVisibility(View.VISIBLE);
                mLoveCoin.setTextColor(Color.parseColor("#999999"));
                if (StringUtils.isEmpty(mGiftCenterEntity.times)){
                    mLoveCoin.setText("");
                }else {
                    mLoveCoin.setText("（"+mGiftCenterEntity.times+"）");
                }
            }
        }

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Runs after every close, so mPresenter must not be null.
                mPresenter.loadLoveInfo();
            }
        });
    }

    /**
     * Plain data holder read only in onCreate. The caller must set every field that the chosen
     * branch reads.
     */
    public static class GiftCenterEntity {
        /**
         * Gift image URL, passed through GlideUriBuilder before each load.
         */
        public String mIcon;
        public String mName;
        /**
         * Sender avatar URL, shown circle-cropped at 40dp whenever le_view is visible.
         */
        public String mUserAvatar;

        /**
         * 是否是亲密度礼物
         */
        public boolean isLover;

        /**
         * 是否是发送礼物
         */
        public boolean isSend;

        /**
         * Target user of the heartbeat request sent from the action button for gifType 101.
         */
        public long userId;

        /**
         * 是否是点亮礼物
         */
        public boolean isLook;

        /**
         * 个数
         */
        public int multiple;

        /**
         * 金币数量
         */
        public String coin, loveCoin;

        /**
         * Read only for a received intimate gift: loverDesc fills the caption and loverMultiple
         * the coin text.
         */
        public String loverDesc, loverMultiple;

        /**
         * Shown in full-width parentheses for a received intimate gift or a locked gift seen by a
         * non-male profile.
         */
        public String times;

        /**
         * Read only in the locked, male branch, where 1 selects the message text instead of the
         * price.
         */
        public int status;

        /** 礼物类型 */
        public int gifType;

    }
}
