/*
 * Shows a popup announcing a matched user. On creation it fills the avatar, info text and label
 * chips from the given user, vibrates, and starts fetching an SVGA bell animation from a URL kept
 * in app preferences. When the animation has been parsed, the user's rate text is drawn into a
 * bitmap and injected as the animation's "Number" image, and the animation starts. A bell sound is
 * then loaded into a one-stream SoundPool, which plays it on load unless the user's bell-voice
 * preference is off. At animation step 89 the tips text gives way to the user info group and a
 * scale-in avatar. The sound pool is stopped and released on dismiss and on destroy.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lxj.xpopup.core.PositionPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.Utils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.presentation.home.view.widget.FlowLayout;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.repository.entity.BellUserEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class EncounterBellDialog extends PositionPopupView {
    private ConstraintLayout parent;
    private View statusBar;
    private ImageView ivClose;
    private SVGAImageView svgaBell;
    private TextView tvTips;
    private Group groupInfo;
    private ShapedImageView ivAvatar;
    private TextView tvInfo;
    private FlowLayout flTag;
    private TextView tvChat;

    /**
     * Loaded once in the constructor and replayed on the avatar when the animation reaches the
     * reveal step.
     */
    private final Animation scaleAnimation;
    private BellUserEntity.User user;
    /**
     * Read in onCreate before bindListener starts the SVGA fetch, so it is set by the time the
     * parse callback draws it into the "Number" bitmap.
     */
    private String rate;
    private long userId;
    private Vibrator vibrator;
    /**
     * Created in the constructor and released on dismiss or destroy; the constructor is the only
     * place a new pool is built, so a released pool is not replaced within the same instance.
     */
    private SoundPool soundPool;
    /**
     * Holds the id reported to the load-complete callback; it stays 0 when the bell-voice
     * preference is off, because the callback returns before assigning it.
     */
    private int bell;

    public EncounterBellDialog(@NonNull Context context, BellUserEntity.User user) {
        super(context);
        this.user = user;
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_small_to_big);
        vibrator = (Vibrator) Ixvirio.getInstance().getSystemService(Context.VIBRATOR_SERVICE);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build();

        // A single stream means at most one sound from this pool plays at a time.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttributes)
                .build();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_encounter_bell;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        MobclickAgent.onEvent(Utils.getApp(),"com.xiaoenailove.meetring");

        parent = findViewById(R.id.parent);
        statusBar = findViewById(R.id.statusBar);
        ivClose = findViewById(R.id.iv_close);
        svgaBell = findViewById(R.id.svga_bell);
        tvTips = findViewById(R.id.tv_tips);
        groupInfo = findViewById(R.id.group_info);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvInfo = findViewById(R.id.tv_info);
        flTag = findViewById(R.id.fl_tag);
        tvChat = findViewById(R.id.tv_chat);

        // These fields must be filled before bindListener runs, because its click and parse
        // callbacks read userId and rate.
        userId = user.getUserId();
        String avatar = user.getAvatar();
        rate = user.getRate();
        String show = user.getShowInfo();
        GlideApp.with(getContext()).load(avatar).placeholder(new ColorDrawable(Color.WHITE)).error(new ColorDrawable(Color.GRAY)).into(ivAvatar);
        tvInfo.setText(show);
        // The labels are copied into a new list before the chips are built; null labels leave the
        // tag area untouched.
        if (user.getLabels() != null) {
            ArrayList<String> temp = new ArrayList<>(user.getLabels());
            updateMyTagData(temp);
        }
        bindListener();

        long[] pattern = {200, 150, 100, 80};
        // One fixed 500 ms vibration each time the popup is created.
        vibrator.vibrate(500);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        soundPool.stop(bell);
        soundPool.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.stop(bell);
        soundPool.release();
    }

    private void bindListener() {
        // Registered before any load is requested; the load is only started from the SVGA parse
        // callback, so the completion cannot arrive before this listener exists.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                // The preference defaults to true when unset; when it is false the sound is still
                // loaded but never played.
                boolean isOpen = SPTools.getUserSP().getBoolean("sp_status_bell_voice_rec",true);
                if(!isOpen){
                    return;
                }
                bell = i;
                // Plays at full volume on both channels with priority 1, loop count 0 (play once)
                // and normal rate 1.
                soundPool.play(i, 1, 1, 1, 0, 1);
            }
        });
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        svgaBell.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {
                LogUtil.d("onStep i:{} v:{}", i, v);
                // The swap runs when the player reports step 89; if playback never reaches that
                // step, the info group stays hidden and the tips text remains.
                if (i == 89) {
                    tvTips.setVisibility(View.GONE);
                    groupInfo.setVisibility(View.VISIBLE);
                    ivAvatar.startAnimation(scaleAnimation);
                }
            }
        });

        // The animation source comes from app-level preferences rather than from the user entity.
        String uri = SPTools.getAppSP().getString("bell_meet_svga");
        LogUtil.d("CountRules svgaUrl:{}", uri);
        URL url = null;
        // A string that is not a valid URL leaves url null, so neither the animation nor the bell
        // sound is started.
        try {
            url = new URL(uri);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (url != null) {
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

                    // The rendered rate text replaces the animation's image keyed "Number".
                    dynamicEntity.setDynamicImage(createNumberBitmap(rate), "Number");
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                    svgaBell.setImageDrawable(drawable);
                    svgaBell.startAnimation();
                    // The sound is requested only after a successful parse; onError is empty, so a
                    // failed fetch leaves the popup with no animation and no sound.
                    soundPool.load(getContext(), R.raw.encounter_bell, 1);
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

        // Dismisses first, then opens the chat for the userId captured in onCreate.
        tvChat.setOnClickListener(v -> {
            dismiss();
            DynamicCommon.goToChat(getContext(),userId);
        });

    }

    /**
     * Draws the content in white bold 12sp text onto a transparent 114×48 ARGB bitmap, centred
     * both horizontally and vertically.
     */
    public static Bitmap createNumberBitmap(String content) {
        int width = 114;
        int height = 48;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint tp = new Paint();
        tp.setColor(Color.WHITE);
        tp.setTypeface(Typeface.DEFAULT_BOLD);
        tp.setTextSize(SizeUtils.sp2px(12));
        tp.setAntiAlias(true);

        Paint.FontMetrics fm = tp.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;
        // Centres the text box vertically: with fontHeight 40 and fm.bottom 8, baseline = 48 − (48
        // − 40) / 2 − 8 = 36.
        float baseline = bitmap.getHeight() - (bitmap.getHeight() - fontHeight) / 2 - fm.bottom;
        float x = tp.measureText(content);

        Bitmap iconBitmap = bitmap;
        // Centres horizontally: text 50px wide gives x = (114 − 50) / 2 = 32; text wider than 114
        // gives a negative x and is clipped at both sides.
        x = (114f - x) / 2;
        canvas.drawBitmap(iconBitmap, new Matrix(), tp);
        canvas.drawText(content, x, baseline, tp);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    public void updateMyTagData(List<String> myTagDatas) {
        LogUtil.d("updateMyTagData:{}", myTagDatas);
        // A null or empty list returns early, so any existing chips and the tag area's visibility
        // are left as they were.
        if (myTagDatas == null || myTagDatas.size() == 0) {
            return;
        }

        ViewGroup.MarginLayoutParams mMyTagParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 5dp right margin separates adjacent chips.
        mMyTagParams.setMargins(0, 0, DisplayHelper.dpToPx(5), 0);
        // Clearing first keeps repeated calls from appending duplicate chips.
        flTag.removeAllViews();
        for (int i = 0; i < myTagDatas.size(); i++) {
            View view = LayoutInflater.from(this.getContext()).inflate(R.layout.bell_tag_item, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_label);
            tvName.setText(myTagDatas.get(i));
            flTag.addView(view, mMyTagParams);
        }
        flTag.setVisibility(View.VISIBLE);
    }


}
