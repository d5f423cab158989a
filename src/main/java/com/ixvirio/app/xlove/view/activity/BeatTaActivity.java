/*
 * Shows a photo the user picks from storage and counts taps on a beat button. Each tap plays a
 * GIF, a sound and a scale animation. The photo path and the count are kept in user preferences,
 * so the screen restores both on the next launch. When the count reaches a limit read from app
 * preferences, a task report is uploaded once. If that upload fails, each later tap retries it
 * until one succeeds. The screen closes itself on resume when the "common_setting_bianta" setting
 * is off.
 */
package com.ixvirio.app.xlove.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.presentation.home.view.widget.MagicTextView;
import com.ixvirio.app.ui.component.view.shapeimage.ShapeImageView;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.utils.BeatMediaPlayer;
import com.ixvirio.app.xlove.view.dialog.DeleteBeatTaDialog;

import java.io.IOException;

import permissions.dispatcher.PermissionUtils;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Description: 鞭他界面
 */
public class BeatTaActivity extends LoveTitleBarActivity {

    private ImageView mImgBinta;
    private ShapeImageView mImageView;
    private TopBarLayout mTopBarLayout;
    private TextView mTvTips;
    private TextView mNoTips;
    private LinearLayout mLeTips;
    private GifImageView mImgBianView;
    private LinearLayout mLeClick;
    private TextView mTvBianCount;

    /**
     * User-preference keys: the chosen photo path, the time it was picked, and the persisted tap
     * count.
     */
    public static final String IMG_URL = "beat_image_url";
    public static final String LEAVE_DATE = "beat_leave_date";
    public static final String BIANTA_COUNT = "beat_bianta_count";
    public static final String IS_FIRST = "beat_is_first";


    private FileExplorerHelper fileExplorerHelper;
    private GifDrawable gifDrawable;
    private int bianCount = 0;
    private PartyMixerRepository mixerRepository;
    private MagicTextView mMagicTextView;
    private NumberAnim mNumberAnim;
    /**
     * Tap count that triggers the task upload, read from app preference "beat_count" with a
     * default of 10000.
     */
    private int beatLimitCnt;
    private int beatTaskID = 10;
    /**
     * Becomes true after a failed upload, which lets taps past the limit retry it.
     */
    private boolean uploadError = false;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_beat_ta;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        //鞭他
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.beat");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so turning the setting off elsewhere closes this screen when
        // the user comes back.
        boolean isShow = UserConfig.getBoolean("common_setting_bianta", true);
        if (!isShow) {
            finish();
        }
    }

    private void initView() {
        mTopBarLayout = findViewById(R.id.tl_topbar);
        mTopBarLayout.addRightImageButton(R.drawable.more_circle, com.ixvirio.app.feature.forum.R.id.ui_topbar_item_rgiht).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(BeatTaActivity.this).asCustom(
                        new DeleteBeatTaDialog(BeatTaActivity.this,BeatTaActivity.this)).show();
            }
        });
        mImageView = findViewById(R.id.iv_avatar);
        mTvTips = findViewById(R.id.tv_text);
        mLeTips = findViewById(R.id.le_tips);
        mMagicTextView = findViewById(R.id.mtv_giftNum);
        mNoTips = findViewById(R.id.tv_no_tips);
        mImgBinta = findViewById(R.id.img_bian);
        mImgBianView = findViewById(R.id.img_bianta);
        mLeClick = findViewById(R.id.le_click);
        mTvBianCount = findViewById(R.id.tv_bian_count);
        // An optional stored text replaces the layout's default hint shown while no photo is
        // chosen.
        String tvTips = SPTools.getAppSP().getString("beat_desc");
        if (!TextUtils.isEmpty(tvTips))
            mNoTips.setText(tvTips);
        beatLimitCnt = SPTools.getAppSP().getInt("beat_count",10000);
        // Of the six flags, only updateHide, updateImg and updateCount change anything in
        // updateCount. This call hides the tips, loads the photo or a placeholder, and restores
        // the saved count.
        updateCount(true, true, true, true, true, true);
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.bianta);
            mImgBianView.setImageDrawable(gifDrawable);
            mImgBianView.setVisibility(View.GONE);
            gifDrawable.addAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationCompleted(int loopNumber) {
                    LogUtil.d("karma gif 播放完成");
                    gifDrawable.stop();
                    mImgBianView.setVisibility(View.GONE);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测sd卡权限
                if (PermissionUtils.hasSelfPermissions(BeatTaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    takePicFromPhoto();
                } else {
                    requestPermissionStorage();
                }

            }
        });
        mixerRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
        mNumberAnim = new NumberAnim();
        mImgBinta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLeTips.setVisibility(View.VISIBLE);
                // Pre-increment, so the label shows the new count, which is also saved at once.
                mMagicTextView.setText(String.valueOf(++bianCount));
                mNumberAnim.showAnimator(mMagicTextView);
                SPTools.getUserSP().put(BIANTA_COUNT, bianCount);
                mImgBianView.setVisibility(View.VISIBLE);
                gifDrawable.start();
                // Only the count flag is set: the tips stay visible, and bianCount is reloaded
                // from the value just saved.
                updateCount(false, false, false, false, true, false);
                BeatMediaPlayer.playFlapSound(BeatTaActivity.this);
                // && binds tighter than ||, so the upload fires on the tap that reaches the limit,
                // or on any later tap after a failure. With a limit of 10, tap 10 uploads 10. If
                // that fails, tap 11 uploads 11, and after a success tap 12 uploads nothing. The
                // flag is cleared before the call, so taps during a pending request do not resend.
                if (bianCount == beatLimitCnt || bianCount > beatLimitCnt && uploadError) {
                    uploadError = false;
                    mixerRepository.uploadTaskDo(beatTaskID, bianCount, new DefaultSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            uploadError = false;
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            uploadError = true;
                        }
                    });
                }

            }
        });
        mImgBinta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The button shrinks to 0.8 on press and returns to 1.0 on release. Returning
                // false lets the click listener still fire.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mImgBinta.setScaleX(0.8f);
                        mImgBinta.setScaleY(0.8f);
                        break;
                    case MotionEvent.ACTION_UP:
                        mImgBinta.setScaleX(1.0f);
                        mImgBinta.setScaleY(1.0f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Refreshes parts of the screen picked by flags. The visibility of le_tips is always set from
     * updateHide. updateImg reloads the photo, and updateCount reloads the counter from
     * preferences.
     */
    public void updateCount(boolean updateHide,boolean updateImg,
                                   boolean isFirst,boolean startActivity,
                                   boolean updateCount,boolean refreshCountBeat){
        mLeTips.setVisibility(updateHide ? View.GONE : View.VISIBLE);
        if (updateImg){
            // Despite its name, leaveDate holds the photo path stored under IMG_URL.
            String leaveDate = SPTools.getUserSP().getString(IMG_URL);
            // With no stored photo, the tap area is hidden, the hint is shown and an upload
            // placeholder is loaded.
            if (StringUtils.isEmpty(leaveDate)) {
                mLeClick.setVisibility(View.INVISIBLE);
                mNoTips.setVisibility(View.VISIBLE);
                mLeTips.setVisibility(View.GONE);
                GlideApp.with(mImageView.getContext())
                        .load(R.drawable.ic_beat_upload_photo)
                        .into(mImageView);
            } else {
                mLeClick.setVisibility(View.VISIBLE);
                mNoTips.setVisibility(View.GONE);
                GlideApp.with(mImageView.getContext())
                        .load(new GlideUriBuilder(leaveDate).build())
                        .defaultOptions(leaveDate)
                        .into(mImageView);
            }


        }
        if (updateCount){
            // Replaces the in-memory count with the stored one; a count of 0 hides the counter
            // view.
            bianCount = SPTools.getUserSP().getInt(BIANTA_COUNT, 0);
            if (bianCount == 0) {
                mTvBianCount.setVisibility(View.GONE);
            } else {
                mTvBianCount.setVisibility(View.VISIBLE);
                mTvBianCount.setText(String.valueOf(bianCount));
            }
        }
    }

    /**
     * The picker is created on first use and reused. Only the first returned file is kept, and its
     * path plus the current time are saved before the photo is reloaded.
     */
    private void takePicFromPhoto() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        fileExplorerHelper.start(this, 1, false, true, list -> {
            if (list != null && !list.isEmpty()) {
                FileExplorerHelper.ExploreFile f = list.get(0);
                String path = f.getPath();
                SPTools.getUserSP().put(IMG_URL, path);
                SPTools.getUserSP().put(LEAVE_DATE, System.currentTimeMillis());
                mNoTips.setVisibility(View.GONE);
                mLeClick.setVisibility(View.VISIBLE);
                updateCount(true, true, true, false, false, false);
            }
        });
    }

    @Override
    public void onPermissionAllowWithStorage() {
        super.onPermissionAllowWithStorage();
        takePicFromPhoto();
    }

    /**
     * Each call cancels the previous set, after removing its listeners, so rapid taps restart the
     * 200 ms pop from 1.3 instead of stacking animations.
     */
    public class NumberAnim{
        private Animator lastAnimator;
        public void showAnimator(View view) {

            if(lastAnimator !=null){
                lastAnimator.removeAllListeners();
                lastAnimator.cancel();
                lastAnimator.end();
            }

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(scaleX, scaleY);
            animSet.setDuration(200);

            lastAnimator = animSet;
            animSet.start();
        }
    }
}
