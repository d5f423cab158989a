/*
 * Hosts the hold-to-talk voice recording panel: startRecord starts the recorder and two handler
 * loops, one polling the volume every 300 ms for the wave view and one ticking once per second to
 * update tips, a countdown and the timeout. Drag updates from outside set isCancel, and
 * sendVoiceMessage or cancelRecord end the session. total_time is the seconds counter shared by
 * the timer, the length checks and the send. Both handlers must be cleared before a session ends,
 * or stale ticks keep rescheduling themselves.
 */
package com.ixvirio.app.classes.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.chatcommon.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.di.components.DaggerChatFragmentComponent;
import com.ixvirio.app.utils.HandlerUtil;
import com.ixvirio.app.utils.VoiceRecorder;
import com.ixvirio.app.utils.VoiceUtils;

import javax.inject.Inject;

public class VoicePanelFragment extends BaseFragment {
    /**
     * Second at which the tip is swapped for a countdown and the device vibrates once, ten seconds
     * before MAX_VOICE_TIME ends the recording.
     */
    private static final int SHOW_VOICE_TIME = 50;
    private static final int MAX_VOICE_TIME = 60;
    /**
     * Scale from volume level to wave size; sizes are capped at 20 times this, so 200.
     */
    private static final int MAX_VU_SIZE = 10;
    private static final String TAG = "VoicePanelFragment";
    private static final int MIN_VOICE_TIME = 1;
    private View wrapLayout;
    private RelativeLayout layoutMicrophone;
    /**
     * Seconds counted by timeMsgListener; the timer always schedules total_time + 1, so it must be
     * back at 0 before a fresh recording or the count resumes where it stopped.
     */
    private int total_time = 0;
    private boolean isCancel = false;
    private boolean isRecorderError = false;
    private LinearLayout mLeCancel;
    private LinearLayout mLeShort;
    private IVoicePanelListener callback = null;
    /**
     * Each message's what field carries a volume level; 0 is raised to 1 so the wave never goes
     * flat, e.g. 0 gives 10, 7 gives 70 and 25 is capped at 200.
     */
    private HandlerUtil.MessageListener volumeMsgListener = new HandlerUtil.MessageListener() {
        @Override
        public void handleMessage(Message msg) {
            int volumeLevel = msg.what;
            if(msg.what == 0){
                volumeLevel = 1;
            }
            if (mWCVoiceView != null) {
                mWCVoiceView.addVoiceSize(Math.min(20 * MAX_VU_SIZE, volumeLevel * MAX_VU_SIZE));
            }
        }
    };

    private HandlerUtil.StaticHandler volumeHandler = new HandlerUtil.StaticHandler
            (volumeMsgListener);

    private void hideCancel() {
        mLeShort.setVisibility(View.GONE);
        mLeCancel.setVisibility(View.GONE);
        layoutMicrophone.setVisibility(View.VISIBLE);
    }

    private void showCancel() {
        mLeShort.setVisibility(View.GONE);
        mLeCancel.setVisibility(View.VISIBLE);
        layoutMicrophone.setVisibility(View.GONE);
    }

    private void showShort() {
        mLeShort.setVisibility(View.VISIBLE);
        mLeCancel.setVisibility(View.GONE);
        layoutMicrophone.setVisibility(View.GONE);
    }

    /**
     * msg.what is the elapsed second, and each tick under MAX_VOICE_TIME re-posts itself for the
     * next second, so the loop runs until the handlers are cleared. At 55, for example, the
     * countdown reads 60 - 55 = 5.
     */
    private HandlerUtil.MessageListener timeMsgListener = new HandlerUtil.MessageListener() {
        @Override
        public void handleMessage(Message msg) {
            FragmentActivity activity = VoicePanelFragment.this.getActivity();
            // Ticks can still arrive after the activity closes, so views are not touched then.
            if (activity == null || activity.isFinishing()) return;
            int sec = msg.what;
            total_time = sec;
            if (sec < SHOW_VOICE_TIME) {
                mTvRecordTips.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.GONE);
                if (timeHandler != null) {
                    timeHandler.sendEmptyMessageDelayed(total_time+1, 1000);
                }
            } else if (sec >= SHOW_VOICE_TIME && msg.what < MAX_VOICE_TIME) {
                mWCVoiceView.setVisibility(View.GONE);
                mTvTime.setText((MAX_VOICE_TIME - sec) + "''秒后将结束录音");
                mTvRecordTips.setVisibility(View.GONE);
                mTvTime.setVisibility(View.VISIBLE);
                if (sec == SHOW_VOICE_TIME) {
                    playVibrator();
                }
                if (timeHandler != null) {
                    timeHandler.sendEmptyMessageDelayed(total_time+1, 1000);
                }
            } else if (sec >= MAX_VOICE_TIME) {
                // A listener that is set takes over the timeout entirely; only without one does
                // the panel stop, clear its loops and send by itself.
                if(callback!=null){
                    callback.recordTimeoutCallback();
                }else{
                    stopRecord();
                    removeAllCallbacksFromHandler();
                    sendVoiceMessage();
                }
            }
        }
    };
    private HandlerUtil.StaticHandler timeHandler = new HandlerUtil.StaticHandler(timeMsgListener);

    private TextView mTvTime;
    private TextView mTvRecordTips;
    private WCVoiceView mWCVoiceView;
    private VoiceRecorder voiceRecorder = new VoiceRecorder();

    public void setCallback(IVoicePanelListener callback){
        this.callback=callback;
    }

    /**
     * Host hooks for the session outcome; recordComplete receives the recorder's voice path.
     */
    public interface IVoicePanelListener {
        void recordComplete(String duration);

        void recordTimeoutCallback();

        void recordCancel();

        void recordError();
    }

    @Inject
    protected UserConfigRepository userConfigRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        DaggerChatFragmentComponent.builder()
                .activityComponent(getActivityComponent())
                .fragmentModule(getFragmentModule())
                .build()
                .inject(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recorder is stopped and both loops cleared before the references are dropped, so no
        // queued tick or poll runs against a torn-down fragment.
        stopRecord();
        removeAllCallbacksFromHandler();
        voiceRecorder = null;
        callback = null;
        timeMsgListener = null;
        volumeMsgListener = null;
        vibrator = null;
        if(mWCVoiceView!=null){
            mWCVoiceView =null;
        }
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_voice_panel_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        wrapLayout = view.findViewById(R.id.wrapLayout);
        layoutMicrophone = view.findViewById(R.id.layoutMicrophone);
        mWCVoiceView = view.findViewById(R.id.btn_wx_voice);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvRecordTips = view.findViewById(R.id.tv_record_tips);
        mLeCancel = view.findViewById(R.id.le_cancel);
        mLeShort = view.findViewById(R.id.le_short);
        layoutMicrophone.setVisibility(View.VISIBLE);
        // Fetched from the application context, so the vibrator does not depend on this fragment's
        // activity.
        vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void setMainLayoutVisible(int visibility) {
        if(wrapLayout!=null){
            // A clickable view with a do-nothing listener consumes taps, so while the panel shows,
            // touches do not reach the views beneath it.
            if (visibility == View.VISIBLE) {
                wrapLayout.setClickable(true);
                wrapLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                wrapLayout.setClickable(false);
                wrapLayout.setOnClickListener(null);
            }

            wrapLayout.setVisibility(visibility);
        }
    }

    private void updateImageWithVolume() {
        // Polls the recorder, hands the level to volumeMsgListener through the handler, then
        // re-posts itself every 300 ms; it stops when the handler's callbacks are removed or
        // voiceRecorder is cleared.
        Runnable pollVolume = new Runnable() {
            @Override
            public void run() {
                if (voiceRecorder == null) return;
                if(volumeHandler!=null){
                    int volumeLevel = voiceRecorder.getVolumeLevel();
                    LogUtil.d("karma wc cai 声音级别={}",volumeLevel);
                    volumeHandler.sendEmptyMessage(volumeLevel);
                    volumeHandler.postDelayed(this, 300);
                }
            }
        };
        volumeHandler.post(pollVolume);
    }

    private void updateRecordTimer() {
        if (timeHandler != null) {
            timeHandler.sendEmptyMessageDelayed(total_time+1, 1000);
        }
    }

    private void removeAllCallbacksFromHandler() {
        if (volumeHandler != null) {
            volumeHandler.removeCallbacksAndMessages(null);
        }
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

    public void changePanelStateOnMoving(int valueY, int fragmentMoveParttmTop, int[] centerViewLocation) {
        // Only the vertical offset decides the state: moving more than 25 dp above the start (e.g.
        // -60 px when 25 dp converts to 50 px) turns on cancel mode, anything less turns it off.
        if (fragmentMoveParttmTop < 0-SizeUtils.dp2px(25)) {
            isCancel = true;
            showCancel();
        } else {
            isCancel = false;
            hideCancel();
        }
    }

    /**
     * 开始录制
     */
    public boolean startRecord() {
        // Returns false only when the audio permission is missing; a recorder that fails to start
        // still returns true, with isRecorderError set so the later sendVoiceMessage discards the
        // file.
        if (checkPermission()) {
            if (voiceRecorder.startRecord()) {
                mWCVoiceView.setCancel(false);
                updateImageWithVolume();
                updateRecordTimer();
                isRecorderError = false;
            } else {
                // Background audio is controlled with false on each failure path and in
                // stopRecord, so a failed start ends in the same state as a stopped one.
                VoiceUtils.controlBackgroudVoice(getContext(),false);
                isRecorderError = true;
                if (callback != null) {
                    callback.recordError();
                }
                TipDialogTools.showError(getActivity(), R.string.chat_voice_recorder_error,1500, new TipDialogTools.ITipDialogDismiss() {
                    @Override
                    public void dismiss(DialogInterface dialog) {
                        // The permission hint follows only after the error tip is dismissed.
                        showNeedPermissionMessage();
                    }
                });
            }
        } else {
            //没有录音权限
            VoiceUtils.controlBackgroudVoice(getContext(),false);
            return false;
        }
        return true;
    }

    private boolean checkPermission() {
        FragmentActivity activity = getActivity();
        // Without an attached activity the permission is treated as not granted.
        if (activity != null) {
            if (VoiceUtils.checkPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                return true;
            }
        }
        return false;
    }

    public void stopRecord() {
        VoiceUtils.controlBackgroudVoice(getContext(),false);
        if (voiceRecorder != null) voiceRecorder.stopRecording();
    }

    private void showTip(int id) {
        // Nothing is shown when no help page address is configured or the fragment has no context.
        String url = userConfigRepository.getString("help_page", "");
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        final ConfirmDialog tipDialog = new ConfirmDialog(context);
        tipDialog.setConfirmTextColor(Utils.getApp().getResources().getColor(R.color.color_confirm_dialog));
        tipDialog.hasCancelButton();
        tipDialog.setConfirmText(R.string.about_permission);
        tipDialog.setCancelText(R.string.close);
        tipDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                final String brand = AppTools.getAppInfo().getBrand();
                final String version = AppTools.getAppInfo().getDeviceVersion();
                // Opens the permission help page with the device brand and version so it can match
                // the device.
                VoiceUtils.jump2WebViewActivityForPermission(tipDialog.getContext(), brand, version, url, "recording");
            }
        });
        tipDialog.show();
        total_time=0;
    }

    /**
     * 取消录制
     */
    public void cancelRecord() {
        // The listener is told first, then recording and both loops stop and the counter resets
        // for the next session.
        if (callback != null) {
            callback.recordCancel();
        }
        stopRecord();
        removeAllCallbacksFromHandler();
        total_time=0;
    }

    public boolean isCancel() {
        return isCancel;
    }

    private Vibrator vibrator;

    private void playVibrator() {
        if (vibrator != null) {
            long[] pattern = {200, 150, 100, 80};   // 停止 开启 停止 开启
            vibrator.vibrate(pattern, -1);           // -1 表示不重复，只播放一次
        }
    }

    private void showNeedPermissionMessage() {
        // Below Android 6.0 there is no runtime permission prompt, so a failed or empty recording
        // is taken as a likely permission block and the help dialog is offered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showTip(R.string.chat_voice_recorder_maybe_no_permission);
        }
    }

    public void sendVoiceMessage() {
        // Cleared first so no pending tick can fire again while the recording is handled.
        removeAllCallbacksFromHandler();
        // A recording whose start failed is deleted and never sent.
        if (isRecorderError) {
            total_time=0;
            if (voiceRecorder != null) {
                voiceRecorder.delete();
            }
            return;
        }
        // A missing file with at least one counted second points to a permission block. This path
        // resets total_time before returning.
        if ((voiceRecorder != null && !voiceRecorder.hasFile()) && total_time >= MIN_VOICE_TIME) {
            showNeedPermissionMessage();
            total_time=0;
            return;
        }
        // Under one counted second, and not in cancel mode, the panel briefly shows the too-short
        // notice for 500 ms, then hides, and the file is deleted; e.g. a release before the first
        // tick leaves total_time at 0.
        if (!isCancel && total_time < MIN_VOICE_TIME) {
            if (getActivity() != null) {
                //说话时间太短了
                setMainLayoutVisible(View.VISIBLE);
                layoutMicrophone.setVisibility(View.INVISIBLE);
                showShort();
                mLeShort.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setMainLayoutVisible(View.GONE);
                    }
                }, 500);
            }
            total_time=0;
            if (voiceRecorder != null) {
                voiceRecorder.delete();
            }
            return;
        }
        FragmentActivity activity = getActivity();
        // Only a host activity implementing ChatMessageHandler receives the voice path and
        // seconds; total_time is reset only on this path.
        if (activity instanceof ChatMessageHandler) {
            ChatMessageHandler messageHandler = (ChatMessageHandler) activity;
            messageHandler.sendVoice(voiceRecorder.getVoicePath(), total_time);
            messageHandler.selectLastItem();
            total_time=0;
        }
        if (callback != null) {
            callback.recordComplete(voiceRecorder.getVoicePath());
        }
    }
}
