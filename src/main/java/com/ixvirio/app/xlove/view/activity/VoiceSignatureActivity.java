/*
 * Records a spoken self-introduction of up to three minutes, lets the user play it back or discard
 * it, and uploads it as a voice signature. One button drives the whole flow: onClick toggles
 * recording while no file path is held and toggles playback once one is. The progress view's
 * callback advances mCurSeconds, which stopRecord uses to keep or drop the take, and which later
 * sets the playback countdown and the duration sent on save. Prompt texts load once from the
 * profile repository and are reshuffled by the refresh button. Saving uploads the file, registers
 * the returned URL, and on success closes with RESULT_OK and posts a VoiceSignatureEvent.
 */
package com.ixvirio.app.xlove.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.VideoResult;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.messagelist.message.model.VoiceMessage;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.utils.VoiceRecorder;
import com.ixvirio.app.utils.voice.VoicePlayer;
import com.ixvirio.app.xlove.chat.api.UploadMediaApi;
import com.ixvirio.app.xlove.event.VoiceSignatureEvent;
import com.ixvirio.app.xlove.repository.XLProfileRepository;
import com.ixvirio.app.xlove.repository.api.XLProfileApi;
import com.ixvirio.app.xlove.repository.datasource.XLProfileRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_UploadVoice;
import com.ixvirio.app.xlove.repository.entity.VoiceContentEntity;
import com.ixvirio.app.xlove.view.dialog.ApplyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.DenyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.WCTipDialog;
import com.ixvirio.app.xlove.view.widget.MyRippleWidthProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observer;

public class VoiceSignatureActivity extends LoveTitleBarActivity {
    /**
     * Recording limit in seconds (180); the progress view stops the take when it reaches this.
     */
    private int mTotalSeconds = 3 * 60;
    /**
     * Length of the current take in seconds, fed by the progress callback; it also sets the
     * playback countdown and the duration sent when saving.
     */
    private int mCurSeconds = 0;

    /**
     * True only between a successful startRecord and the next stopRecord.
     */
    private boolean mRecordState = false;
    /**
     * True from playAudio until stopAudio; onClick reads it to choose play or stop.
     */
    private boolean mPlayState = false;

    private MyRippleWidthProgressView iv_play;
    private ImageView iv_play_icon;


    private TextView tv_time;
    private TextView tv_click_tip;
    private LinearLayout ll_reply;
    private LinearLayout ll_save;

    private VoiceRecorder mVoiceRecorder = new VoiceRecorder();

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_voice_signature;
    }

    private CountDownTimer mCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private TextView ll_refresh;

    private NumberAnim mNumberAnim;

    /**
     * Filled once by initData's request; it stays empty if that request yields nothing, and
     * updateVoiceContent then does nothing.
     */
    private List<VoiceContentEntity.ListBean> mVoiceContentEntityList;

	private XLProfileRepository     mXLProfileRepository;
	private UploadMediaApi          mUploadMediaApi;

    private void initView() {

        ll_refresh = findViewById(R.id.ll_refresh);
        ll_refresh.setOnClickListener(this);
        iv_play_icon = findViewById(R.id.iv_play_icon);
        tv_click_tip = findViewById(R.id.tv_click_tip);
        tv_time = findViewById(R.id.tv_time);
        iv_play = findViewById(R.id.iv_play);
        mTips = findViewById(R.id.tv_tip);
        mContent = findViewById(R.id.tv_content);


        iv_play.setOnClickListener(this);
        iv_play.setTotalSeconds(mTotalSeconds);
        // Each tick shows the elapsed time as mm:ss, so 75 seconds reads 01:15.
        iv_play.setProgressCallback(s -> {
            mCurSeconds = s;
            LogUtil.d("mCurSeconds={} {} {}", mCurSeconds, mCurSeconds / 60, mCurSeconds % 60);
            tv_time.setText(String.format("%02d:%02d", mCurSeconds / 60, mCurSeconds % 60));
            // Hitting exactly 180 seconds ends the take as if the user had tapped stop, and a
            // toast tells them the maximum length was exceeded.
            if (mCurSeconds == mTotalSeconds) {
                stopRecord(true);
                ToastUtils.showShort("录音超过最大时长");
            }
        });


        ll_reply = findViewById(R.id.ll_reply);
        ll_reply.setOnClickListener(this);
        ll_save = findViewById(R.id.ll_save);
        ll_save.setOnClickListener(this);


        //按下时缩小刷新按钮，抬起时恢复原大小
        ll_refresh.setOnClickListener(this);
        ll_refresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ll_refresh.setScaleX(0.8f);
                        ll_refresh.setScaleY(0.8f);
                        break;
                    case MotionEvent.ACTION_UP:
                        ll_refresh.setScaleX(1f);
                        ll_refresh.setScaleY(1f);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // after the scale feedback.
                return false;
            }
        });
    }

	private TextView mTips;
	private TextView mContent;


    private void initData() {
        mNumberAnim = new NumberAnim();
        mVoiceContentEntityList = new ArrayList<>();

        mXLProfileRepository = new XLProfileRepository(new XLProfileRemoteDataSource(new XLProfileApi()));
        mUploadMediaApi = new UploadMediaApi();
        // The prompt list arrives asynchronously; the first prompt is shown only once it has
        // loaded.
        mXLProfileRepository.obtainVoiceContent(new DefaultSubscriber<VoiceContentEntity>() {
            @Override
            public void onNext(VoiceContentEntity entity) {
                super.onNext(entity);
                mVoiceContentEntityList.addAll(entity.getList());
				updateVoiceContent();
            }
        });

    }

    private void updateVoiceContent() {
        if(mVoiceContentEntityList != null && mVoiceContentEntityList.size() > 0){
        	// One random index is used for both title and content, so they always come from the
        	// same entry; with three entries the index is 0, 1 or 2.
        	int index = new Random().nextInt(mVoiceContentEntityList.size());
        	mTips.setText(mVoiceContentEntityList.get(index).getTitle());
        	mContent.setText(mVoiceContentEntityList.get(index).getContent());
		}
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (iv_play != null) {
            iv_play.stopAnimator();
        }
        // Passing false stops any take in progress without the too-short dialog while the screen
        // is leaving; a take of 5 seconds or more is kept for playback.
        stopRecord(false);
        stopAudio();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_play) {
            // A held file path means a finished take exists, so the button plays or pauses it
            // instead of recording again.
            if (!StringUtils.isEmpty(mRecordFilePath)) {
                if (!mPlayState) {
                    playAudio();
                } else {
                    stopAudio();
                }
            } else {
                if (!mRecordState) {
                    startRecord();
                } else {
                    stopRecord(true);
                }
            }
        } else if (id == R.id.ll_reply) {
            replyRecord();
        } else if (id == R.id.ll_save) {
            saveRecord();
        } else if (id == R.id.ll_refresh) {
            mNumberAnim.showAnimator(v);
            updateVoiceContent();
        }
    }

    /**
     * Recording starts only if audio permission is already held; otherwise a dialog asks for it,
     * and the user must tap again after granting.
     */
    private void startRecord() {
        if (checkPermissionAudio()) {
            if (mVoiceRecorder.startRecord()) {
                mRecordState = true;
                iv_play.startAnimator();
                iv_play_icon.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                tv_click_tip.setVisibility(View.GONE);
            } else {
                // The recorder could not start, so no state changes and an error tip shows for 1.5
                // seconds.
                TipDialogTools.showError(this, com.ixvirio.app.chatcommon.R.string.chat_voice_recorder_error, 1500L, null);
            }
        } else {
            ApplyPermissionDialog dialog = new ApplyPermissionDialog(this, "AUDIO");
            dialog.setCallback(o -> requestPermissionAudio());
            dialog.show();
        }
    }

    private String mRecordFilePath;

    /**
     * showDialog controls only the too-short warning; the recorder is stopped and the UI reset
     * either way.
     */
    private void stopRecord(boolean showDialog) {
        mVoiceRecorder.stopRecording();
        mRecordState = false;
        // Takes of 5 seconds or more are kept: the file path is stored and the redo and save
        // buttons appear. A 4-second take falls to the else branch, where the path and counter are
        // cleared and the microphone icon returns.
        if (mCurSeconds >= 5) {
            iv_play.reset();
            ll_reply.setVisibility(View.VISIBLE);
            ll_save.setVisibility(View.VISIBLE);
            iv_play_icon.setVisibility(View.VISIBLE);
            iv_play_icon.setImageResource(R.drawable.wc_ic_voice_signature_play);
            mRecordFilePath = mVoiceRecorder.getVoicePath();
        } else {
            if (showDialog) {
                WCTipDialog.showDialog(this, R.drawable.wc_ic_my_voice_signature_error, "为了展现更好到自己，请录\n制5秒以上的录音介绍");
            }
            iv_play.reset();
            tv_time.setText(String.format("%02d:%02d", 0, 0));
            tv_time.setVisibility(View.GONE);
            tv_click_tip.setVisibility(View.VISIBLE);
            mRecordFilePath = null;
            mCurSeconds = 0;
            iv_play_icon.setVisibility(View.VISIBLE);
            iv_play_icon.setImageResource(R.drawable.wc_ic_voice_signature_microphone);
        }
    }

    /**
     * Discards the kept take and returns the screen to its initial record state, stopping playback
     * first so the player does not keep reading the file.
     */
    private void replyRecord() {
        stopAudio();
        ll_reply.setVisibility(View.GONE);
        ll_save.setVisibility(View.GONE);
        iv_play.reset();
        tv_time.setText(String.format("%02d:%02d", 0, 0));
        tv_time.setVisibility(View.GONE);
        tv_click_tip.setVisibility(View.VISIBLE);
        mRecordFilePath = null;
        mCurSeconds = 0;
        iv_play_icon.setVisibility(View.VISIBLE);
        iv_play_icon.setImageResource(R.drawable.wc_ic_voice_signature_microphone);
    }



    /**
     * Plays the kept file and runs a countdown alongside it, since the countdown, not the player,
     * decides when stopAudio runs.
     */
    private void playAudio() {
        mPlayState = true;
        iv_play_icon.setVisibility(View.VISIBLE);
        iv_play_icon.setImageResource(R.drawable.wc_ic_voice_signature_pause);
        VoiceMessage messageItem = new VoiceMessage();
        messageItem.setVoicePath(mRecordFilePath);
        VoicePlayer.getInstance().play(messageItem, null, true);
        // The extra second gives the countdown room for a full take: with mCurSeconds at 7 it runs
        // 8000 ms, ticking once a second.
        mCountDownTimer = new CountDownTimer((mCurSeconds + 1) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 6500 ms left displays as 00:06.
                long seconds = millisUntilFinished / 1000L;
                tv_time.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                stopAudio();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Also used as the countdown's finish handler and from onStop; it restores the take length in
     * the time label and cancels any timer so no stale tick overwrites it.
     */
    private void stopAudio() {
        tv_time.setText(String.format("%02d:%02d", mCurSeconds / 60, mCurSeconds % 60));
        mPlayState = false;
        iv_play_icon.setVisibility(View.VISIBLE);
        iv_play_icon.setImageResource(R.drawable.wc_ic_voice_signature_play);
        VoicePlayer.getInstance().stop();
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
    }

    /**
     * Uploads first, then sends the resulting URL with mCurSeconds to the profile repository; the
     * loading block is cleared on an error at either stage.
     */
    private void saveRecord() {
        showBlockLoading("正在上传中...");
		mUploadMediaApi.uploadChatVoice(mRecordFilePath,"audio-sig").subscribe(new Observer<VideoResult>() {
			@Override public void onCompleted() {

			}

			@Override public void onError(Throwable e) {
				hideBlockLoading();
			}

			@Override public void onNext(VideoResult result) {
				mXLProfileRepository.get_v1_auth_uploadvoice(result.getUrl(), mCurSeconds, new DefaultSubscriber<Entity_V1_Auth_UploadVoice>() {
					@Override
					public void onNext(Entity_V1_Auth_UploadVoice entity) {
						super.onNext(entity);
						hideBlockLoading();
						// The result is set before finish so the caller receives RESULT_OK, then
						// the success event is posted to main-thread listeners.
						setResult(RESULT_OK);
						finish();
						EventBus.postMain(VoiceSignatureEvent.class).onVoiceSignatureSuccessEvent();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						hideBlockLoading();
					}
				});
			}
		});


    }

    @Override
    public void onPermissionDeniedWithAudio() {
        new DenyPermissionDialog(this).show();
    }

    @Override
    public void onPermissionAllowWithAudio() {

    }

    @Override
    public void onPermissionDeniedAndNeverAskWithAudio() {
        new DenyPermissionDialog(this).show();
    }


    /**
     * Gives the refresh button a short pop on each tap.
     */
    public class NumberAnim {
        private Animator lastAnimator;

        public void showAnimator(final View view) {
            // A pending pop is stripped of listeners and stopped first, so rapid taps restart the
            // effect rather than stacking two animations on the same view.
            if (lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.cancel();
                lastAnimator.end();
            }
            // Both axes scale from 1.3 back to 1 together over 200 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, animator2);
            animatorSet.setDuration(200);
            lastAnimator = animatorSet;
            lastAnimator.start();
        }
    }
}
