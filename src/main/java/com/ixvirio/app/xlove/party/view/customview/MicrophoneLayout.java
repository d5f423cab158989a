/*
 * Seat widget for a party room that inflates one layout and shows an avatar, animated head frame,
 * speaking radar, mute icon, shimmering name, expression animation, game-owner badge and ready
 * label. The constructor reads the isGeneral and isGame attributes and resizes the children to
 * match. loadSvgaIcon and the svga_icon finish callback share pngBitmap, resultTs, isOwnerPlayExp
 * and expressionSeq. After an expression animation ends, the optional result image is shown for
 * resultTs seconds, the icon is hidden, and a finish event is posted if the owner played it. empty
 * and emptyGame clear a seat for reuse.
 */
package com.ixvirio.app.xlove.party.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.HtmlUtil;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.view.customview.shimmer.Shimmer;
import com.ixvirio.app.xlove.party.view.customview.shimmer.ShimmerTextView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MicrophoneLayout extends ConstraintLayout {
    private View view;
    private Context context;
    private RadarLayout radar;
    private ImageView iv_avatar;
    private SVGAImageView svga_head;
    private ImageView iv_shutUp;
    private ShimmerTextView tv_name;
    private SVGAImageView svga_icon;
    private ImageView iv_game_owner;
    private TextView tv_ready;
    private boolean isGeneral;
    private boolean isGame;
    private Shimmer shimmer;
    /**
     * Result image shown after the expression animation; null when there is none or it has not
     * loaded by the time the animation ends.
     */
    private Bitmap pngBitmap;
    /**
     * Seconds the result image stays visible before the icon is hidden.
     */
    private int resultTs;
    private boolean isOwnerPlayExp;
    private String oldHeadSvgaUrl;
    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs the view; it runs the delayed hide of the result image.
     */
    private final Handler resultHandler = new Handler();
    /**
     * Incremented on each loadSvgaIcon call so a bitmap from an earlier call that arrives late is
     * discarded.
     */
    private int expressionSeq;

    public MicrophoneLayout(@NonNull Context context) {
        this(context, null);
    }

    public MicrophoneLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicrophoneLayout(@NonNull Context mContext, @Nullable AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        this.context = mContext;

        // isGeneral defaults to true and isGame to false; the TypedArray is recycled once both are
        // read.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.MicrophoneLayout, 0, 0);
        isGeneral = typedArray.getBoolean(R.styleable.MicrophoneLayout_isGeneral, true);
        isGame = typedArray.getBoolean(R.styleable.MicrophoneLayout_isGame, false);
        typedArray.recycle();

        LogUtil.d("isGeneral:{}", isGeneral);
        LogUtil.d("isGame:{}", isGame);

        view = LayoutInflater.from(mContext).inflate(R.layout.item_party_microphone, this, true);
        radar = view.findViewById(R.id.radar);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        svga_head = view.findViewById(R.id.svga_head);
        iv_shutUp = view.findViewById(R.id.iv_shutUp);
        tv_name = view.findViewById(R.id.tv_name);
        svga_icon = view.findViewById(R.id.svga_icon);
        iv_game_owner = view.findViewById(R.id.iv_game_owner);
        tv_ready = view.findViewById(R.id.tv_ready);

        // If both flags are true, setGame runs second and overwrites the sizes, but the 12sp text
        // size from setGeneral remains.
        if (isGeneral) {
            setGeneral();
        }
        if (isGame) {
            setGame();
        }

        svga_icon.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // A null bitmap means the icon is hidden as soon as the animation ends; a bitmap
                // that loads later is never shown for this animation.
                if (pngBitmap == null) {
                    svga_icon.setVisibility(GONE);
                    if (isOwnerPlayExp) {
                        EventBus.postMain(PartyChatSendExpressionEvent.class).showExpressionFinish();
                    }
                } else {
                    // 动画结束后显示结果图片，resultTs 秒后隐藏
                    svga_icon.setImageBitmap(pngBitmap);
                    // Example: resultTs = 3 gives a 3000 ms delay. The long literal keeps the
                    // product in long arithmetic, and the next loadSvgaIcon cancels this runnable.
                    resultHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            svga_icon.setVisibility(GONE);
                            if (isOwnerPlayExp) {
                                EventBus.postMain(PartyChatSendExpressionEvent.class).showExpressionFinish();
                            }
                        }
                    }, resultTs * 1000l);
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    private void setGeneral() {
        tv_name.setTextSize(12f);
        LayoutParams layoutParams = (LayoutParams) tv_name.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(84f);
        tv_name.setLayoutParams(layoutParams);

        LayoutParams radarParams = (LayoutParams) radar.getLayoutParams();
        radarParams.width = SizeUtils.dp2px(116f);
        radarParams.height = SizeUtils.dp2px(116f);
        radar.setLayoutParams(radarParams);

        LayoutParams avatarParams = (LayoutParams) iv_avatar.getLayoutParams();
        avatarParams.width = SizeUtils.dp2px(64f);
        avatarParams.height = SizeUtils.dp2px(64f);
        iv_avatar.setLayoutParams(avatarParams);

        LayoutParams headParams = (LayoutParams) svga_head.getLayoutParams();
        headParams.width = SizeUtils.dp2px(86f);
        headParams.height = SizeUtils.dp2px(86f);
        svga_head.setLayoutParams(headParams);

        LayoutParams iconParams = (LayoutParams) svga_icon.getLayoutParams();
        iconParams.width = SizeUtils.dp2px(76f);
        iconParams.height = SizeUtils.dp2px(76f);
        svga_icon.setLayoutParams(iconParams);

    }

    /**
     * Smaller seat sizes for game rooms; the radar is 88 by 95 dp, so it is not square.
     */
    private void setGame() {
        LayoutParams layoutParams = (LayoutParams) tv_name.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(60f);
        tv_name.setLayoutParams(layoutParams);

        LayoutParams radarParams = (LayoutParams) radar.getLayoutParams();
        radarParams.width = SizeUtils.dp2px(88f);
        radarParams.height = SizeUtils.dp2px(95f);
        radar.setLayoutParams(radarParams);

        LayoutParams avatarParams = (LayoutParams) iv_avatar.getLayoutParams();
        avatarParams.width = SizeUtils.dp2px(48f);
        avatarParams.height = SizeUtils.dp2px(48f);
        iv_avatar.setLayoutParams(avatarParams);

        LayoutParams headParams = (LayoutParams) svga_head.getLayoutParams();
        headParams.width = SizeUtils.dp2px(66f);
        headParams.height = SizeUtils.dp2px(66f);
        svga_head.setLayoutParams(headParams);

        LayoutParams iconParams = (LayoutParams) svga_icon.getLayoutParams();
        iconParams.width = SizeUtils.dp2px(58f);
        iconParams.height = SizeUtils.dp2px(58f);
        svga_icon.setLayoutParams(iconParams);
    }

    public void updateRadarStatus(boolean status) {
        if (status) {
            radarStart();
        } else {
            radarStop();
        }
    }

    public void radarStart() {
        radar.setVisibility(VISIBLE);
        radar.start();
    }

    public void radarStop() {
        radar.setVisibility(GONE);
    }

    public void loadAvatar(String avatarurl) {
        GlideApp.with(context).load(avatarurl).into(iv_avatar);
    }

    /**
     * Empty input returns with the head visibility unchanged. A URL containing ".png" or ".jpg"
     * anywhere is loaded by Glide as a still image into the SVGA view, using the current activity
     * as the Glide context. Any other URL is parsed as SVGA, and a malformed URL or a parse error
     * leaves the head as it was.
     */
    public void loadSvgaHead(String svgaUrl) {
        if (TextUtils.isEmpty(svgaUrl)) return;
        LogUtil.d("svgaUrl:{}", svgaUrl);
        if (svgaUrl.contains(".png") || svgaUrl.contains(".jpg")) {
            GlideApp.with(AppUtils.currentActivity()).load(svgaUrl).into(svga_head);
            svga_head.setVisibility(VISIBLE);
        } else {
            URL url = null;
            try {
                url = new URL(svgaUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            }
            SVGAParser parser = new SVGAParser(context);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga_head.setImageDrawable(drawable);
                    svga_head.startAnimation();
                    svga_head.setVisibility(VISIBLE);
                }

                @Override
                public void onError() {

                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(@NonNull List<? extends File> list) {

                }
            });
        }
    }

    public void letSvgaHeadVisibility() {
        svga_head.setVisibility(VISIBLE);
    }

    /**
     * Only 0 hides the mute icon; any other value shows it.
     */
    public void isShowShutUp(int isShutUp) {
        if (isShutUp == 0) {
            iv_shutUp.setVisibility(GONE);
        } else {
            iv_shutUp.setVisibility(VISIBLE);
        }
    }

    /**
     * name must not be null. A 98dp width set by isInterval is not reset when isInterval is false,
     * so it stays for later calls.
     */
    public void setName(String name, String nameColor, String primaryColor, boolean isInterval) {
        tv_name.setVisibility(VISIBLE);
        LayoutParams layoutParams = (LayoutParams) tv_name.getLayoutParams();
        if (isInterval) {
            layoutParams.width = SizeUtils.dp2px(98f);
        }

        // A name containing ".png" or "jpg" gets a 7dp top margin instead of 9dp.
        if (name.contains(".png") || name.contains("jpg")) {
            layoutParams.topMargin = SizeUtils.dp2px(7f);
        } else {
            layoutParams.topMargin = SizeUtils.dp2px(9f);
        }

        tv_name.setLayoutParams(layoutParams);
        tv_name.setText(HtmlUtil.fromHtml(name, tv_name));

        LogUtil.d("nameColor:{} primaryColor:{}", nameColor, primaryColor);
        if (!TextUtils.isEmpty(nameColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // colors must be valid, for example "#FFCC00".
            int color = Color.parseColor(nameColor);
            tv_name.setPrimaryColor(color);
        }

        // A non-empty primaryColor starts a new 1800 ms shimmer using that color as the
        // reflection. An empty one cancels the shimmer started by the last call, if there was one.
        if (!TextUtils.isEmpty(primaryColor)) {
            shimmer = new Shimmer();
            shimmer.setDuration(1800);
            tv_name.setReflectionColor(Color.parseColor(primaryColor));
            shimmer.start(tv_name);
            LogUtil.d("isShimmering:{} name:{}", tv_name.isShimmering(), name);
        } else if (shimmer != null) {
            shimmer.cancel();
        }
    }

    public void letNameVisible() {
        tv_name.setVisibility(VISIBLE);
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so the 15dp square bounds must be
     * set before it, with a 4dp gap to the text.
     */
    public void setNameLeftDraw(int drawId) {
        Drawable drawable = context.getResources().getDrawable(drawId);
        tv_name.setCompoundDrawablePadding(SizeUtils.dp2px(4f));
        drawable.setBounds(0, 0, SizeUtils.dp2px(15f), SizeUtils.dp2px(15f));
        tv_name.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Resets the shared expression state and cancels any pending hide before starting. pngUrl must
     * not be null. The bitmap loads asynchronously and is kept only if no newer call has started;
     * for example, if call 2 starts before call 1's image arrives, seq 1 no longer equals 2 and
     * the image is dropped.
     */
    public void loadSvgaIcon(String svgaUrl, String pngUrl, int resultTs, int loops, boolean isOwnerPlayExp) {
        this.resultTs = resultTs;
        this.pngBitmap = null;
        this.isOwnerPlayExp = isOwnerPlayExp;
        resultHandler.removeCallbacksAndMessages(null);
        final int seq = ++expressionSeq;
        if (!pngUrl.isEmpty()) {
            GlideApp.with(context).asBitmap().load(pngUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (seq == expressionSeq) {
                        pngBitmap = resource;
                    }
                }
            });
        }
        // An empty or malformed svgaUrl returns without playing anything, so no result image is
        // shown and no finish event is posted.
        if (TextUtils.isEmpty(svgaUrl))
            return;
        URL url = null;
        try {
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        // Loops are set before decoding so the animation starts with the requested count when
        // onComplete runs.
        svga_icon.setLoops(loops);
        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svga_icon.setImageDrawable(drawable);
                svga_icon.startAnimation();
                svga_icon.setVisibility(VISIBLE);
            }

            @Override
            public void onError() {

            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {

            }
        });
    }

    /**
     * 更新游戏房主
     *
     * @param isOwner
     */
    public void updateGameOwner(boolean isOwner) {
        LogUtil.d("StateChange updateGameOwner:{}", isOwner);
        if (isOwner)
            iv_game_owner.setVisibility(VISIBLE);
        else
            iv_game_owner.setVisibility(GONE);
    }

    //0准备,1未准备,2游戏取消,3游戏开始,4游戏结束
    public void updateGameReadyStatus(int status) {
        LogUtil.d("StateChange updateGameReadyStatus:{}", status);
        if (status == 0) {
            tv_ready.setText("已准备");
            tv_ready.setBackgroundResource(R.drawable.party_ready_bg);
            tv_ready.setVisibility(VISIBLE);
        } else if (status == 1) {
            tv_ready.setText("未准备");
            tv_ready.setBackgroundResource(R.drawable.party_not_ready_bg);
            tv_ready.setVisibility(VISIBLE);
        } else if (status == 3) {
            tv_ready.setText("游戏中");
            tv_ready.setBackgroundResource(R.drawable.party_game_start_bg);
            tv_ready.setVisibility(VISIBLE);
        } else if (status == 2) {
            // Status 2 also hides the owner badge, which the other statuses leave untouched.
            LogUtil.d("StateChange updateGameReadyStatus:{}， 不在游戏", status);
            tv_ready.setText("");
            tv_ready.setBackground(null);
            tv_ready.setVisibility(GONE);
            iv_game_owner.setVisibility(GONE);
        } else if (status == 4) {
            // Status 4 keeps the previous label text. It reapplies the in-game background only if
            // that text is non-empty, and it shows the label even when the text is empty. Status
            // values outside 0 to 4 change nothing.
            if (!TextUtils.isEmpty(tv_ready.getText().toString())) {
                tv_ready.setBackgroundResource(R.drawable.party_game_start_bg);
            }
            tv_ready.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides every child except the mute icon, whose visibility is left as it is. It clears the
     * avatar image but does not cancel the shimmer or a pending result-image hide.
     */
    public void empty() {
        radar.setVisibility(GONE);
        iv_avatar.setImageDrawable(null);
        svga_head.setVisibility(GONE);
        tv_name.setVisibility(GONE);
        svga_icon.setVisibility(GONE);
        tv_ready.setVisibility(GONE);
        iv_game_owner.setVisibility(GONE);
        radarStop();
    }

    /**
     * Clears only the game badge and ready label, leaving the rest of the seat as it is.
     */
    public void emptyGame() {
        tv_ready.setVisibility(GONE);
        iv_game_owner.setVisibility(GONE);
    }

}
