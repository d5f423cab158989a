/*
 * Plays a single dynamic (feed post) video full screen and lets the viewer like it, follow its
 * publisher, open its comments, report it, or save it to the gallery. onCreate wires the views,
 * listeners and data in that order, and the post arrives as a JSON string in the launching intent.
 * Playback progress feeds a seek bar through a self-rescheduling Handler message. Saving reads the
 * player's own cache file, transcodes it with a watermark into the DCIM folder, and waits for
 * buffering to reach 100 percent first. Like and follow results come back through the
 * DynamicDetailView callbacks and are rebroadcast on EventBus so earlier pages can update.
 */
package com.ixvirio.app.xlove.dynamic.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.xlove.DynamicVideoPreviewActivityStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.ToastUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.utils.extras.PermissionJumpManagement;
import com.ixvirio.app.xlove.dynamic.dialog.TipsLoadDialog;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailEntity;
import com.ixvirio.app.xlove.dynamic.entity.ReplyInfoEntity;
import com.ixvirio.app.xlove.dynamic.entity.ReplyListEntity;
import com.ixvirio.app.xlove.dynamic.entity.TopicLikeUsersEntity;
import com.ixvirio.app.xlove.dynamic.event.AttentionEvent;
import com.ixvirio.app.xlove.dynamic.event.DoLikeEvent;
import com.ixvirio.app.xlove.dynamic.presenter.DynamicDetailPresenter;
import com.ixvirio.app.xlove.dynamic.utils.RelativeNumberFormatUtils;
import com.ixvirio.app.xlove.dynamic.view.DynamicDetailView;
import com.ixvirio.app.xlove.dynamic.widget.SlidingFinishLayout;
import com.ixvirio.app.xlove.dynamic.widget.dragview.DragCloseListener;
import com.ixvirio.app.xlove.dynamic.widget.dragview.DragRelativeLayout;
import com.ixvirio.app.xlove.party.dialog.CommonBottomDialog;
import com.ixvirio.app.xlove.utils.WCHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view, though only showLikeResult and adoreResult do anything, and as an
 * AttentionEvent receiver, so follow changes made on any page reach the follow button here.
 */
public class DynamicVideoPreviewActivity extends BaseActivity implements DynamicDetailView, AttentionEvent {
    private View statusBar;
    private DragRelativeLayout dragLayout;
    private PLVideoTextureView plVideoView;
    private FrameLayout flCover;
    private ShapedImageView ivCover;
    private ImageView ivVideoTag;
    private LinearLayout llLoading;
    private RelativeLayout actionBar;
    private ImageView ivBack;
    private ImageView ivMore;
    private ConstraintLayout cl_right;
    private LinearLayout llComments;
    private TextView tvComments;
    private LinearLayout llGood;
    private ImageView ivGood;
    private TextView tvGood;
    private ShapedImageView ivHead;
    private ImageView ivAttention;
    private SeekBar seekBar;
    private TranslateAnimation dynamic_top_in;
    private TranslateAnimation dynamic_top_out;
    private ConstraintLayout cl_pl;
    private TranslateAnimation dynamic_bottom_in;
    private TranslateAnimation dynamic_bottom_out;
    private TranslateAnimation dynamic_right_in;
    private TranslateAnimation dynamic_right_out;
    private int maxVideoWidth;
    private int maxVideoHeight;
    private String previewFrom;

    private DynamicDetailEntity detailEntity;

    /**
     * Set when a save is requested while buffering is still running; the buffering listener checks
     * it at 100 percent and then starts the save.
     */
    private boolean isDown = false;
    /**
     * Starts true, so a save goes ahead at once if the player never reports a buffering percentage
     * below 100.
     */
    private boolean isFinishBuffer = true;
    private DynamicVideoPreviewActivityStation videoPreviewStation;
    private BasePopupView savaPop;
    private String srcFilePath;
    private String videoPath;
    private DynamicDetailPresenter presenter;
    /**
     * The only message the Handler handles; it drives the progress refresh loop.
     */
    private final int HANDLER_UPDATE_PROGRESS = 0;

    private SlidingFinishLayout mSlidingFinishLayout;

    /**
     * Each message refreshes the seek bar and schedules the next one 500 ms later, but only while
     * the player is playing, so the loop stops by itself on pause and has to be restarted by
     * onResume or the rendering-start info event.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_UPDATE_PROGRESS:
                    if (plVideoView.isPlaying()) {
                        setProgress();
                        sendEmptyMessageDelayed(HANDLER_UPDATE_PROGRESS, 500);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_video_preview);
        // Registered here and unregistered in onDestroy, so attentionSuccess can run for as long
        // as the activity exists.
        EventBus.register(this);
        initView();
        bindListener();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        plVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback paused in onPause and hides the video tag icon over the player.
        plVideoView.start();
        ivVideoTag.setVisibility(View.GONE);
        // Any pending progress message is removed before sending a new one, so only one 500 ms
        // refresh loop runs at a time.
        if (mHandler.hasMessages(HANDLER_UPDATE_PROGRESS)) {
            mHandler.removeMessages(HANDLER_UPDATE_PROGRESS);
        }
        mHandler.sendEmptyMessage(HANDLER_UPDATE_PROGRESS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        // Playback is stopped only here; onPause merely pauses, so the player keeps its state
        // while the activity is in the background.
        plVideoView.stopPlayback();

    }

    @Override
    public void finish() {
        super.finish();
        //去除转场动画
        overridePendingTransition(0, 0);
    }

    private void initView() {
        StatusBarHelper.setStatusBarLightMode(this);
        statusBar = findViewById(R.id.statusBar);
        StatusBarUtil.setTransparentForImageViewInFragment(this, statusBar);
        dragLayout = findViewById(R.id.dragLayout);
        plVideoView = findViewById(R.id.plVideoView);
        flCover = findViewById(R.id.fl_cover);
        ivCover = findViewById(R.id.iv_cover);
        ivVideoTag = findViewById(R.id.iv_videoTag);
        llLoading = findViewById(R.id.ll_loading);
        actionBar = findViewById(R.id.actionBar);
        ivBack = findViewById(R.id.iv_back);
        ivMore = findViewById(R.id.iv_more);
        cl_right = findViewById(R.id.cl_right);
        llComments = findViewById(R.id.ll_comments);
        tvComments = findViewById(R.id.tv_comments);
        llGood = findViewById(R.id.ll_good);
        ivGood = findViewById(R.id.iv_good);
        tvGood = findViewById(R.id.tv_good);
        ivHead = findViewById(R.id.iv_head);
        ivAttention = findViewById(R.id.iv_attention);
        seekBar = findViewById(R.id.seekBar);

        // The cache directory and the "ext" extension matter beyond playback: downVideo later
        // looks in this same directory for a file name containing ".ext" and uses it as the source
        // file for saving.
        AVOptions options = new AVOptions();
        options.setString("cache-dir", AppTools.getFileCachePath());
        options.setString("cache-ext", "ext");
        options.setInteger("mediacodec", 2);
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 3);

        options.setInteger("video-data-callback", 1);
        options.setInteger("video-data-callback", 1);
        plVideoView.setAVOptions(options);
        // Looping keeps the clip playing, which also keeps the Handler's isPlaying check true so
        // the progress loop keeps running.
        plVideoView.setLooping(true);
        plVideoView.setIOCacheSize(1024);
        plVideoView.setDisplayAspectRatio(1);

        int[] size = DisplayHelper.getRealScreenSize(this);
        maxVideoWidth = size[0];
        maxVideoHeight = size[1];

        mSlidingFinishLayout = (SlidingFinishLayout) findViewById(R.id.slide_layout);
        // A plain slide closes the page; a left slide opens the publisher's home page and reads
        // detailEntity, which is only set when the intent carried a details string.
        mSlidingFinishLayout.setOnSlidingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
            @Override
            public void onSlidingFinish() {
                finish();
            }

            /***
             * 添加左滑监听
             * */
            @Override
            public void onLeftSlidingFinish() {
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(detailEntity.getTopicInfo().getPublicUid())
                        .setBannerImgUrl(detailEntity.getTopicInfo().getAvatar())
                        .start(DynamicVideoPreviewActivity.this);
            }
        });
        // The layout tracks touches on itself, which is also the view that gets the tap and
        // long-press listeners in bindListener.
        mSlidingFinishLayout.setTouchView(mSlidingFinishLayout);
    }

    private void bindListener() {
        mSlidingFinishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the top bar, seek bar and right-hand action column together.
                // Visibility is changed before each animation starts, so the "out" animations play
                // on views already marked hidden. The animations are loaded at the end of
                // initData.
                if (actionBar.getVisibility() == View.VISIBLE) {
                    actionBar.setVisibility(View.INVISIBLE);
                    seekBar.setVisibility(View.GONE);
                    cl_right.setVisibility(View.GONE);
                    actionBar.startAnimation(dynamic_top_out);
                    seekBar.startAnimation(dynamic_bottom_out);
                    cl_right.startAnimation(dynamic_right_out);
                } else {
                    actionBar.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    cl_right.setVisibility(View.VISIBLE);
                    actionBar.startAnimation(dynamic_top_in);
                    seekBar.startAnimation(dynamic_bottom_in);
                    cl_right.startAnimation(dynamic_right_in);
                }
            }
        });

        // Returning true consumes the long press, so it is not also handled as the tap that
        // toggles the controls.
        mSlidingFinishLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMoreDialog();
                return true;
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });
        // Only the end of the drag-to-close animation acts; it closes the page without a
        // transition, like the back button and the overridden finish.
        dragLayout.setOnDragCloseListener(new DragCloseListener() {
            @Override
            public void onCloseAnimationEnd() {
                overridePendingTransition(0, 0);
                finish();
            }

            @Override
            public void onCloseAnimationStart() {

            }

            @Override
            public void onRollBackToNormalAnimationEnd() {

            }

            @Override
            public boolean contentViewNeedTouchEvent() {
                //这里不处理事件
                return false;
            }

            @Override
            public void moveStart() {

            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(detailEntity.getTopicInfo().getPublicUid())
                        .setBannerImgUrl(detailEntity.getTopicInfo().getAvatar())
                        .start(DynamicVideoPreviewActivity.this);
            }
        });

        // The follow request goes to the presenter; its answer comes back through adoreResult,
        // which broadcasts it, and the button itself is updated in attentionSuccess.
        ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.get_V1_Adore_Do(detailEntity.getTopicInfo().getPublicUid(), 1);
            }
        });

        llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from the detail page, this page returns result code 111 to it and
                // closes. From anywhere else it opens the detail page with from set to
                // "dynamic_comment".
                if (previewFrom.equals("dynamic_details")) {
                    setResult(111);
                    finish();
                } else {
                    Router.Xlove.createDynamicDetailsActivityStation()
                            .setTopicId(detailEntity.getTopicInfo().getTopicId())
                            .setFrom("dynamic_comment")
                            .start(DynamicVideoPreviewActivity.this);
                }
            }
        });

        llGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1 as the second argument when the topic is already liked and 0 when it is
                // not. The local flag is not changed here; showLikeResult flips it when the
                // presenter replies.
                if (detailEntity.getTopicInfo().isIsLike()) {
                    presenter.doLike(1, 1, detailEntity.getTopicInfo().getTopicId(), 0);
                } else {
                    presenter.doLike(1, 0, detailEntity.getTopicInfo().getTopicId(), 0);
                }
            }
        });

        plVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra, Object o) {
                LogUtil.d("setOnInfoListener:{}", what);
                switch (what) {
                    // 开始渲染后启动进度更新
                    case 3:
                        // Starts the progress loop once the player reports rendering; the earlier
                        // loop from onResume may already have ended because the player was not
                        // playing yet.
                        if (mHandler.hasMessages(HANDLER_UPDATE_PROGRESS)) {
                            mHandler.removeMessages(HANDLER_UPDATE_PROGRESS);
                        }
                        mHandler.sendEmptyMessage(HANDLER_UPDATE_PROGRESS);
                        break;
                }
            }
        });

        plVideoView.getDuration();

        plVideoView.getCurrentPosition();

        // Buffering progress also gates saving: below 100 percent, a requested save is held by the
        // isDown flag; at 100 percent it starts and the flag is cleared.
        plVideoView.setOnBufferingUpdateListener(new PLOnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int per) {
                LogUtil.d("onBufferingUpdate:{}", per);
                if (per == 100) {
                    isFinishBuffer = true;
                    //下载
                    if (isDown) {
                        downVideo();
                        isDown = false;
                    }

                } else {
                    isFinishBuffer = false;
                }

            }
        });

        plVideoView.setOnVideoFrameListener(new PLOnVideoFrameListener() {
            @Override
            public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
                LogUtil.d("VideoFrame ts:", ts);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void initData() {
        presenter = new DynamicDetailPresenter();
        presenter.setView(this);

        // The intent carries the whole post as JSON plus a from value that decides how the
        // comments button behaves.
        videoPreviewStation = Router.Xlove.getDynamicVideoPreviewActivityStation(getIntent());
        String detailsStr = videoPreviewStation.getDetailsStr();
        previewFrom = videoPreviewStation.getFrom();
        LogUtil.d("previewFrom:{}", previewFrom);

        // An empty details string returns here, so detailEntity, the video path and the show/hide
        // animations are never set.
        if (TextUtils.isEmpty(detailsStr)) {
            return;
        }
        detailEntity = AppTools.getGson().fromJson(detailsStr, DynamicDetailEntity.class);

        GlideApp.with(AppUtils.currentActivity())
                .load(detailEntity.getTopicInfo().getAvatar())
                .placeholder(R.drawable.party_room_icon_placeholder)
                .into(ivHead);
        // The second assignment below replaces this one: the follow button shows only when the
        // viewer does not follow the publisher and the publisher is not the logged-in account.
        ivAttention.setVisibility(detailEntity.getTopicInfo().isIsFollow() ? View.GONE : View.VISIBLE);
        //判斷是否自己，自己的話隐藏关注按钮
        ivAttention.setVisibility(!detailEntity.getTopicInfo().isIsFollow() && detailEntity.getTopicInfo().getPublicUid() != AccountManager.getAccount().getUid() ? View.VISIBLE : View.GONE);
        ivGood.setImageResource(detailEntity.getTopicInfo().isIsLike() ? R.drawable.ic_dynamic_video_good : R.drawable.ic_dynamic_video_good_empty);
        // A count of zero shows the text label instead of a number; any other count goes through
        // RelativeNumberFormatUtils with the "PY" argument.
        tvGood.setText(detailEntity.getTopicInfo().getLikeCnt() == 0 ? "赞" : RelativeNumberFormatUtils.relativeNumberFormat(detailEntity.getTopicInfo().getLikeCnt(), "PY"));
        tvComments.setText(detailEntity.getTopicInfo().getReplyCnt() == 0 ? "评论" : RelativeNumberFormatUtils.relativeNumberFormat(detailEntity.getTopicInfo().getReplyCnt(), "PY"));

        GlideApp.with(this)
                .load(detailEntity.getTopicInfo().getVideo().getCoverUrl())
                .into(ivCover);
        plVideoView.getLayoutParams();
        int videoWidthO = detailEntity.getTopicInfo().getVideo().getWidth();
        int videoHeightO = detailEntity.getTopicInfo().getVideo().getHeight();
        LogUtil.d("videoUrl:{} videoWidthO:{} videoHeightO:{}", detailEntity.getTopicInfo().getVideo().getUrl(), videoWidthO, videoHeightO);
        String gson = AppTools.getGson().toJson(detailEntity);
        LogUtil.d("detailEntity:{}", gson);
        plVideoView.setVisibility(View.VISIBLE);
        flCover.setVisibility(View.VISIBLE);

        // The player takes charge of the loading view as its buffering indicator and of the cover
        // frame as its cover, so both are shown here before playback starts.
        llLoading.setVisibility(View.VISIBLE);
        plVideoView.setBufferingIndicator(llLoading);
        plVideoView.setCoverView(flCover);

        // The URL is kept in a field because downVideo derives both the cache-file match and the
        // saved file name from it.
        videoPath = detailEntity.getTopicInfo().getVideo().getUrl();
        plVideoView.setVideoPath(videoPath);
        plVideoView.start();

        // These six animations are used only by the tap toggle in bindListener.
        dynamic_top_in = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dynamic_top_in);
        dynamic_top_out = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dynamic_top_out);
        dynamic_bottom_in = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dynamic_bottom_in);
        dynamic_bottom_out = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dynamic_bottom_out);
        dynamic_right_in = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dynamic_right_in);
        dynamic_right_out = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dynamic_right_out);

    }

    @Override
    public void showDynamicDetail(DynamicDetailEntity entity) {

    }

    @Override
    public void showDynamicReplies(ReplyListEntity replyListEntity) {

    }

    @Override
    public void showDynamicReplyInfo(ReplyInfoEntity replyListEntity) {

    }

    @Override
    public void showDynamicLikeUsers(TopicLikeUsersEntity entity) {

    }

    @Override
    public void showDynamicGone() {

    }

    @Override
    public void modifyStatusSuccess(int ispublic, int notice, int goodStatus, boolean isMy) {

    }

    @Override
    public void showLikeResult(long likeCnt, int status) {
        // The server status is not read; the local like flag is simply inverted. For example, a
        // liked topic becomes unliked and gets the empty icon, and the label shows the new count,
        // or the text label when it is 0.
        boolean isLike = !detailEntity.getTopicInfo().isIsLike();
        detailEntity.getTopicInfo().setIsLike(isLike);
        ivGood.setImageResource(detailEntity.getTopicInfo().isIsLike() ? R.drawable.ic_dynamic_video_good : R.drawable.ic_dynamic_video_good_empty);
        // The new state is posted on the main thread through DoLikeEvent so earlier pages can
        // refresh their copy of this topic.
        tvGood.setText(likeCnt == 0 ? "赞" : RelativeNumberFormatUtils.relativeNumberFormat(likeCnt, "PY"));
        //回调通知前页页面
        EventBus.postMain(DoLikeEvent.class).doLike(detailEntity.getTopicInfo().getTopicId(), isLike);
    }

    @Override
    public void replyTopicSuccess() {

    }

    /**
     * Broadcasts the follow result for this publisher; this activity receives it too and updates
     * its button in attentionSuccess.
     */
    @Override
    public void adoreResult(int result) {
        //回调通知前页页面
        EventBus.postMain(AttentionEvent.class).attentionSuccess(detailEntity.getTopicInfo().getPublicUid(), result);
    }

    /**
     * Item 0 of the bottom sheet saves the video and any other item opens the report page for this
     * topic. The sheet closes on an outside touch or the back key.
     */
    private void showMoreDialog() {
        CommonBottomDialog dialog = new CommonBottomDialog(this, "保存至本地", "举报");
        dialog.setItemClickListener(new CommonBottomDialog.ItemClickListener() {
            @Override
            public void itemClick(CommonBottomDialog dialog, List<CommonBottomDialog.TextBean> datas, int position) {
                if (position == 0) {
                    // Saving stops with a toast when the post's video is not marked as savable.
                    if (!detailEntity.getTopicInfo().getVideo().isSave()) {
                        ToastUtils.showShort("不支持保存");
                        return;
                    }
                    dialog.dismiss();
                    // Without storage permission only the permission request is made, and the user
                    // has to choose save again afterwards.
                    if (checkPermissionStorage()) {
                        // The progress popup cannot be closed by touch or back; every save path,
                        // success or failure, dismisses it through savaPop.
                        savaPop = new XPopup.Builder(DynamicVideoPreviewActivity.this)
                                .dismissOnTouchOutside(false)
                                // 是否点击返回键关闭
                                .dismissOnBackPressed(false)
                                .isLightStatusBar(true)
                                .asCustom(new TipsLoadDialog(DynamicVideoPreviewActivity.this, "正在保存…"))
                                .show();
                        //缓冲未完成，待缓冲结束后再下载
                        if (!isFinishBuffer) {
                            // The buffering listener will call downVideo once the percentage
                            // reaches 100.
                            isDown = true;
                            return;
                        }
                        //下载
                        downVideo();

                    } else {
                        requestPermissionStorage();
                    }
                } else {
                    // Passes the publisher id and topic id to the report page along with the fixed
                    // arguments 3 and -1.
                    WCHelper.jumpToReport(DynamicVideoPreviewActivity.this, detailEntity.getTopicInfo().getPublicUid(), 3, detailEntity.getTopicInfo().getTopicId(), -1);
                }
            }
        });
        new XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                // 是否点击返回键关闭
                .dismissOnBackPressed(true)
                .asCustom(dialog)
                .show();
    }

    /**
     * Saves by copying the player's cached file rather than downloading the URL again, so it only
     * works once that cache file exists. It then transcodes the file with a watermark into the
     * DCIM folder and adds it to the gallery.
     */
    private void downVideo() {
        // isDown stays true for the whole save and is cleared by each outcome: no cache file,
        // transcode success, or transcode failure.
        isDown = true;
        LogUtil.d("视频路径===>" + Arrays.toString(new File(AppTools.getFileCachePath()).list()));
        File[] files = new File(AppTools.getFileCachePath()).listFiles();
        // Takes the part of the URL between "rcp-" and ".mp4" as the key to look for in cache file
        // names. For example, ".../rcp-ab12.mp4" gives "ab12".
        String substring = videoPath.substring(videoPath.indexOf("rcp-") + 4, videoPath.indexOf(".mp4"));
        LogUtil.d("视频路径 substring---:{}", substring);
        boolean found = false;
        for (int i = 0; i < files.length; i++) {
            LogUtil.d("视频路径:{}", files[i].getAbsolutePath());
            srcFilePath = files[i].getAbsolutePath();
            LogUtil.d("视频路径:{} {} {}", srcFilePath.contains(substring), srcFilePath.contains("ext"), srcFilePath.endsWith("ext"));
            // A cache file matches when its path contains both the key and ".ext", the extension
            // set in the player options. The first match wins, and srcFilePath holds that path.
            if (srcFilePath.contains(substring) && srcFilePath.contains(".ext")) {
                found = true;
                break;
            }
        }
        // With no matching cache file, the save ends at once: the flag is cleared, the popup is
        // dismissed and a failure toast is shown.
        if (!found) {
            isDown = false;
            if (savaPop != null) {
                savaPop.dismiss();
            }
            ToastUtils.showShort("保存失败");
            return;
        }
        // The saved name is the MD5 of the URL plus ".mp4", so saving the same video again targets
        // the same DCIM file name.
        String urlMd5 = Md5Utils.encrypt(videoPath);
        String fileName = urlMd5 + ".mp4";
        String dstFilePath = AppTools.getDCIMPath() + File.separator + fileName;
        LogUtil.d("videoTransfer srcFilePath:{}  --- dstFilePath:{}", srcFilePath, dstFilePath);
        //视频转换接口
        PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(this, srcFilePath, dstFilePath);

        // Bitrate priority with the high profile, plus the source width, height and bitrate passed
        // to transcode below, keeps the output close to the source apart from the watermark.
        mShortVideoTranscoder.setBitrateMode(PLVideoEncodeSetting.BitrateMode.BITRATE_PRIORITY);
        mShortVideoTranscoder.setProfileMode(PLVideoEncodeSetting.ProfileMode.HIGH);
        // The time range runs from 0 to the source duration, so the whole clip is kept.
        mShortVideoTranscoder.setTimeRange(0, mShortVideoTranscoder.getSrcDurationMs());
        PLWatermarkSetting watermark = createWatermarkSetting();
        mShortVideoTranscoder.setWatermark(watermark);

        mShortVideoTranscoder.transcode(mShortVideoTranscoder.getSrcWidth(), mShortVideoTranscoder.getSrcHeight(),
                mShortVideoTranscoder.getSrcBitrate(), new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(final String s) {
                        LogUtil.d("videoTransfer 转换成功: " + s);
                        // Results are moved onto the UI thread before they touch the popup, show
                        // toasts or change isDown.
                        DynamicVideoPreviewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isDown = false;
                                if (savaPop != null) {
                                    savaPop.dismiss();
                                }
                                ToastUtils.showShort("已保存到系统相册");
                                // The file registered with the gallery is rebuilt from the DCIM
                                // path and the same MD5 file name used for dstFilePath.
                                ImageTools.addImageToGallery(new File(AppTools.getDCIMPath(), fileName));
                            }
                        });

                    }

                    @Override
                    public void onSaveVideoFailed(final int i) {

                        DynamicVideoPreviewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the error code is only logged; the user sees a
                                // generic failure toast.
                                isDown = false;
                                if (savaPop != null) {
                                    savaPop.dismiss();
                                }
                                ToastUtils.showShort("保存失败");
                                LogUtil.d("videoTransfer 转换失败: " + i);
                            }
                        });

                    }

                    @Override
                    public void onSaveVideoCanceled() {

                    }

                    @Override
                    public void onProgressUpdate(float v) {

                    }
                });
    }


    /**
     * Builds the watermark stamped onto every saved video, using a drawable resource.
     */
    private PLWatermarkSetting createWatermarkSetting() {
        PLWatermarkSetting watermark = new PLWatermarkSetting();
        watermark.setResourceId(R.drawable.ic_add_water_mask);
        // The two values set where the watermark sits in the frame.
        watermark.setPosition(0.68f, 0.92f);
        // An alpha of 128 out of 255 draws the mark at about half opacity.
        watermark.setAlpha(128);
        return watermark;
    }

    /**
     * Maps the playback position to a per-mille value for the seek bar. For example, 15000 ms into
     * a 60000 ms clip gives 1000 × 15000 / 60000 = 250.
     */
    private long setProgress() {
        if (plVideoView == null) {
            return 0;
        }

        long position = plVideoView.getCurrentPosition();
        long duration = plVideoView.getDuration();

        if (seekBar != null) {
            // A duration of 0 or less, before the player knows the length, leaves the bar
            // unchanged and avoids dividing by zero.
            if (duration > 0) {
                // Multiplying in long arithmetic before dividing keeps precision and avoids int
                // overflow on long clips.
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
        }
        // The return value is the raw position in milliseconds; the Handler loop ignores it.
        return position;
    }

    /**
     * If storage permission is permanently denied, the user is sent to the system settings page
     * instead of being asked again.
     */
    @Override
    public void onPermissionDeniedAndNeverAskWithStorage() {
        super.onPermissionDeniedAndNeverAskWithStorage();
        PermissionJumpManagement.goToSetting(this);
    }

    @Override
    public void attentionSuccess(long publicUid, int result) {
        // Events about other publishers are ignored; only this post's publisher changes the
        // button.
        if (publicUid != detailEntity.getTopicInfo().getPublicUid()) {
            return;
        }
        // A result of 1 shows the success icon and hides the button 1500 ms later. Any other
        // result restores the follow icon and shows the button again.
        if (result == 1) {
            ivAttention.setImageResource(R.drawable.ic_dynamic_video_attention_success);
            ivAttention.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivAttention.setVisibility(View.GONE);
                }
            }, 1500);
        } else {
            ivAttention.setImageResource(R.drawable.ic_dynamic_video_attention);
            ivAttention.setVisibility(View.VISIBLE);
        }
    }
}
