/*
 * A developer test screen that wires buttons to a share sheet, a payment flow, push-to-talk voice
 * recording with playback, and a school-name search. createView inflates the layout, attaches a
 * VoicePanelFragment to the host activity and starts loading school data in the background. The
 * speech button's touch events drive recording: ACTION_DOWN checks permissions and starts the
 * panel, ACTION_MOVE repositions it, and ACTION_UP or ACTION_CANCEL stops and sends or cancels.
 * The fields isRecordIng, voiceRecorderTimeout and voicePanelFragment are shared by onTouch and
 * the recorder callbacks, and recordComplete stores the file that the play button replays.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.exception.PayException;
import com.dorrotro.common.pay.PayManager;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.http.HttpException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.VoicePanelFragment;
import com.ixvirio.app.classes.chat.messagelist.message.model.VoiceMessage;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.net.chat.MessageApi;
import com.ixvirio.app.feature.forum.view.widget.showlove.LoveShowPayBuilder;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.presentation.home.model.EnAiCoinModel;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareHelper;
import com.ixvirio.app.share.ShareInfo;
import com.ixvirio.app.utils.SchoolCsvSearchUtils;
import com.ixvirio.app.utils.IxvirioUtils;
import com.ixvirio.app.utils.extras.AndroidUtils;
import com.ixvirio.app.utils.extras.PermissionJumpManagement;
import com.ixvirio.app.utils.voice.VoicePlayer;
import com.ixvirio.app.utils.voice.VoicePlayerManager;

import java.util.Arrays;

import permissions.dispatcher.PermissionUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements three callback interfaces so one object receives share results, the speech button's
 * touch events and the voice panel's recorder callbacks.
 */
public class TestFragment extends BaseFragment implements PlatformShareActionListener, View.OnTouchListener, VoicePanelFragment.IVoicePanelListener {
    public static final String TAG = TestFragment.class.getName();
    private TopBarLayout tlTopbar;
    private MessageApi mMessageApi;
    private Button speechBtn;
    /**
     * True from a successful startRecord on ACTION_DOWN until the next ACTION_UP or ACTION_CANCEL;
     * it blocks a second start and gates the move and release handling.
     */
    private boolean isRecordIng;
    /**
     * Set by recordTimeoutCallback, which has already stopped and sent the clip, so the release
     * handler skips stopping and sending it a second time; cleared on each new recording attempt.
     */
    private boolean voiceRecorderTimeout = false;
    /**
     * Holds the file name from the last recordComplete and stays empty until a recording
     * completes; the play button passes it to the player.
     */
    private String voicePath = "";

    /**
     * 语音录制界面Fragment
     */
    private VoicePanelFragment voicePanelFragment;
    /**
     * Tag under which the panel is added to the activity's fragment manager, used to find and drop
     * a stale panel before adding a new one.
     */
    private static final String VOICE_TAG = "voice_TAG";


    @Override
    public void onAttach(Context context) {
        //由承载的父Activity调用以表明Fragment已依附。
        super.onAttach(context);
    }

    /**
     * Cached root view: it is inflated only on the first createView and reused afterwards, while
     * the listeners are set again on every call.
     */
    private View mRootView;

    /**
     * 创建fragment中的view
     */
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化数据
        initData();
        mMessageApi = new MessageApi();
        if (mRootView == null) {
            //注入布局文件
            mRootView = inflater.inflate(R.layout.wucai_test_fragment, container, false);
        }
        // The share button opens the share sheet, whose results come back through the onShare
        // callbacks below.
        mRootView.findViewById(R.id.btn_share).setOnClickListener(view -> {
            showShareDialog();
        });
        PayManager payManager = new PayManager();
        mRootView.findViewById(R.id.btn_pay).setOnClickListener(view -> {

            // The sheet's action listener receives the chosen channel as type, which becomes the
            // channel argument of pay.
            BottomSheet sheet = new LoveShowPayBuilder(getContext())
                    .title("需支付10")
                    .amount("")
                    .channel("wx,alipay")
                    .setOnBottomDialogDismissListener(dialogInterface -> {

                    })
                    .setActionListener((dialog, type) -> {
                        dialog.dismiss();
                        // Builds a fixed purchase item; pay reads only its module and product, and
                        // always passes quantity 1 on its own.
                        EnAiCoinModel.ListBean bean = new EnAiCoinModel.ListBean();
                        bean.setModule("wc_coin");
                        bean.setCount(1);
                        bean.setPrice("0");
                        bean.setProduct("com.wucai.coins.pingxx.60");
                        pay(getActivity(), type, bean);

                    }).build();
            sheet.setCanceledOnTouchOutside(true);
            sheet.show();

        });

        mRootView.findViewById(R.id.btn_send).setOnClickListener(view -> {
        });
        //触摸事件
        speechBtn = mRootView.findViewById(R.id.btn_pcm);
        speechBtn.setOnTouchListener(this);
        speechBtn.setOnClickListener(view -> {
        });//点击事件
        mRootView.findViewById(R.id.btn_pcm_play).setOnClickListener(view -> {

            // Replays the last recorded file, and does nothing useful until recordComplete has set
            // voicePath; all the player callbacks are empty, so there is no progress or error
            // feedback.
            VoiceMessage messages = new VoiceMessage();
            messages.setVoicePath(voicePath);

            VoicePlayerManager.getInstance().play(messages, new VoicePlayer.VoicePlayerListener() {
                @Override
                public void onVoiceDownLoadStart(VoiceMessage voiceMsg) {

                }

                @Override
                public void onVoiceDownLoadProcess(VoiceMessage voiceMsg, long totalBytes, long downloadBytes) {

                }

                @Override
                public void onVoiceDownLoadFail(VoiceMessage voiceMsg) {

                }

                @Override
                public void onVoicePlayStart(VoiceMessage voiceMsg) {

                }

                @Override
                public void onVoicePlayComplete(VoiceMessage voiceMsg) {

                }

                @Override
                public void onVoicePlayError(VoiceMessage voiceMsg, int error) {

                }

                @Override
                public void onVoicePlayStop(VoiceMessage voiceMsg) {

                }
            }, !UserConfig.getBoolean("Audio_mode", false));
        });//点击事件
        // Needs getActivity() to be non-null, which holds while createView runs because the
        // fragment is attached.
        addVoicePanelFragment();
        EditText et = mRootView.findViewById(R.id.et_print_school);
        // Loads the school data on a background thread each time the view is created, so a search
        // before loading finishes may see no data.
        AppTools.getAppExecutors().backThread().execute(new Runnable() {
            @Override
            public void run() {
                SchoolCsvSearchUtils.loadData(getActivity());
            }
        });

        mRootView.findViewById(R.id.btn_print_school).setOnClickListener(view -> {

            // Reads the field's text when the button is clicked and runs the search off the main
            // thread, showing the result's toString as a short toast.
            AppTools.getAppExecutors().backThread().execute(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(SchoolCsvSearchUtils.searchData(et.getText().toString()).toString());
                }
            });
        });
        return mRootView;
    }

    /**
     * 支付
     */
    private static void pay(Context context, String channel, EnAiCoinModel.ListBean listBean) {
        PayManager payManager = new PayManager();
        // recharge runs on the io scheduler and reports on the main thread, so the toasts in the
        // subscriber run on the UI thread.
        payManager.recharge((Activity) context, listBean.getModule(), listBean.getProduct(), 1, channel, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 错误类型 1 表示用户取消
                        if (e instanceof PayException && ((PayException) e).getErrorType() == 1) {
                            ToastUtils.showLong("支付取消");
                        } else if (e instanceof BizException) {
                            ToastUtils.showLong("支付失败");
                            LogUtil.d("支付失败：{}", ((BizException) e).getErrorBean().getMessage());


                        } else if (e instanceof HttpException) {

                            LogUtil.d("支付失败：{}", e.getMessage());
                            ToastUtils.showLong("支付失败");
                        } else {
                            LogUtil.d("支付失败");
                            ToastUtils.showLong("支付失败");
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Success is reported from onNext; onCompleted does nothing.
                        ToastUtils.showLong("支付成功");

                    }
                });


    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sends an analytics event when the view is created, and onHiddenChanged sends it again
        // each time the fragment is shown after being hidden.
        MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.alone");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.alone");
        }
    }


    //由承载的父Activity调用以表明Fragment已开始。
    @Override
    public void onStart() {
        super.onStart();
    }

    //由承载的父Activity调用以表明Fragment已恢复。
    @Override
    public void onResume() {
        super.onResume();
    }

    //由承载的父Activity调用以表明Fragment已暂停。
    @Override
    public void onPause() {
        super.onPause();
    }

    //由承载的父Activity调用以表明Fragment已停止。
    @Override
    public void onStop() {
        super.onStop();
    }

    //由承载的父Activity调用以表明Fragment已被销毁。
    @Override
    public void onDestroy() {
        // Removes the panel before super.onDestroy, while getActivity() still returns the host
        // activity.
        removeVoicePanelFragment();
        super.onDestroy();
    }

    private void showShareDialog() {

        // The platforms array limits the sheet to the listed targets, and share type 1 is passed
        // through as is.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(getString(R.string.app_name));
        shareInfo.setContent("无猜");
        shareInfo.setShortContent("无猜");
        shareInfo.setPlatforms(new String[]{"wxs", "qq"});
        shareInfo.setShareUrl(AppTools.getOfficialUrl());
        shareInfo.setShareType(1);
        // Passing this as the listener routes the share outcome to onShareComplete, onShareError
        // or onShareCancel, which each show a centered toast.
        ShareHelper shareHelper = new ShareHelper(getActivity(), shareInfo, this);
        shareHelper.showShare("无猜");
    }

    @Override
    public void onShareStart(String shareType) {

    }

    @Override
    public void onShareComplete(String shareType) {
        AndroidUtils.showToast(getContext(), R.string.share_success, Gravity.CENTER);

    }

    @Override
    public void onShareError(String shareType) {
        AndroidUtils.showToast(getContext(), R.string.share_failed, Gravity.CENTER);

    }

    @Override
    public void onShareCancel(String shareType) {
        AndroidUtils.showToast(getContext(), R.string.share_cancel, Gravity.CENTER);
    }

    /**
     * Switches the button between its pressed look with the release-to-send text and its idle
     * look; the null check covers calls before the view exists.
     */
    private void changeSpeechBtnState(boolean isPress) {
        if (speechBtn != null) {
            if (isPress) {
                speechBtn.setBackgroundResource(R.drawable.bg_btn_voice_press);
                speechBtn.setText(R.string.chat_voice_release_send);
            } else {
                speechBtn.setBackgroundResource(R.drawable.bg_btn_voice);
                speechBtn.setText(R.string.chat_voice_press_to_speech);
            }
        }
    }

    /**
     * 添加语音录制面板
     */
    public void addVoicePanelFragment() {
        // Returns early if a panel is already held, so repeated calls add only one panel per
        // fragment instance.
        if (voicePanelFragment != null) {
            return;
        }
        voicePanelFragment = new VoicePanelFragment();
        voicePanelFragment.setCallback(this);
        // If the activity layout has no rl_root container, a full-screen FrameLayout with that id
        // is added over the content, so the panel always has a host that covers the screen.
        if (getActivity().findViewById(R.id.rl_root) == null) {
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setId(R.id.rl_root);
            getActivity().addContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any panel left under the same tag is removed in the same transaction as the add, so the
        // activity holds at most one panel.
        Fragment oldPanel = fragmentManager.findFragmentByTag(VOICE_TAG);
        if (oldPanel != null) {
            transaction.remove(oldPanel);
        }
        transaction.add(R.id.rl_root, voicePanelFragment, VOICE_TAG);
        // Commits even after the activity's state is saved instead of throwing; a transaction
        // committed that late can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 移除语音录制面板
     */
    public void removeVoicePanelFragment() {
        // No-op when no panel is held; clearing the field afterwards lets a later
        // addVoicePanelFragment create a fresh panel.
        if (voicePanelFragment == null) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(voicePanelFragment);
        transaction.commitAllowingStateLoss();
        voicePanelFragment = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a panel, touches are only logged and nothing is recorded.
        if (voicePanelFragment == null) {
            LogUtil.d("voicePanelFragment == null");
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.d("MotionEvent.ACTION_DOWN");
                IxvirioUtils.controlBackgroudVoice(getContext(), true);
                // Stops any voice the shared player is playing so playback and recording don't
                // overlap.
                if (VoicePlayerManager.getInstance().isPlaying()) {
                    VoicePlayerManager.getInstance().stop();
                }
                // Storage is checked before audio; when either is missing, a request is made and
                // this press records nothing, so the user has to press again after granting.
                boolean havePermission = PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!havePermission) {
                    requestPermissionStorage();
                    return false;
                } else {
                    havePermission = PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.RECORD_AUDIO);
                    if (!havePermission) {
                        requestPermissionAudio();
                        return false;
                    }
                }
                // Starts only when not already recording; the button shows its pressed look before
                // startRecord, and on success the panel is shown and placed from the touch point
                // inside the button plus the button's screen location.
                if (!isRecordIng) {
                    voiceRecorderTimeout = false;
                    changeSpeechBtnState(true);
                    if (voicePanelFragment.startRecord()) {
                        isRecordIng = true;
                        voicePanelFragment.setMainLayoutVisible(View.VISIBLE);
                        int[] location = new int[2];
                        speechBtn.getLocationOnScreen(location);
                        voicePanelFragment.changePanelStateOnMoving((int) event.getX(), (int) event.getY(), location);
                    } else {
                        // When startRecord fails, a dialog offers to open the system settings
                        // through PermissionJumpManagement instead of recording.
                        LogUtil.d(true, "startRecord false");
                        isRecordIng = false;
                        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                        dialog.setTitle(getString(com.ixvirio.app.chatcommon.R.string.request_voice_permission_title));
                        dialog.setMessage(getString(com.ixvirio.app.chatcommon.R.string.request_voice_permission_msg));
                        dialog.hasCancelButton();
                        dialog.setConfirmText(R.string.open_permission);
                        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                PermissionJumpManagement.goToSetting(TestFragment.this.getActivity());
                            }
                        });
                        dialog.show();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // Release and cancel share one path, and the button is restored to idle even if
            // nothing was recorded.
            case MotionEvent.ACTION_CANCEL:
                LogUtil.d("MotionEvent.ACTION_UP");
                changeSpeechBtnState(false);
                if (isRecordIng) {
                    voicePanelFragment.setMainLayoutVisible(View.GONE);
                    // After a timeout the clip was already sent, so only the panel is hidden;
                    // otherwise the panel's isCancel state, set while moving, picks between
                    // discarding the clip and stopping and sending it.
                    if (!voiceRecorderTimeout) {
                        if (voicePanelFragment.isCancel()) {
                            voicePanelFragment.cancelRecord();
                        } else {
                            voicePanelFragment.stopRecord();
                            voicePanelFragment.sendVoiceMessage();
                        }
                    }
                }
                // Cleared on every release so the next ACTION_DOWN can start a new recording.
                isRecordIng = false;
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.d("MotionEvent.ACTION_MOVE");
                // Moves update the panel only during a recording, using the same coordinate scheme
                // as ACTION_DOWN.
                if (isRecordIng) {
                    int[] location = new int[2];
                    speechBtn.getLocationOnScreen(location);
                    voicePanelFragment.changePanelStateOnMoving((int) event.getX(), (int) event.getY(), location);
                }
                break;
            default:
                if (AppTools.isDebug()) {
                    LogUtil.v("MotionEvent.ACTION_XX", event.getAction());
                }
                break;
        }
        // Returns false for every event, so the touch is never consumed and the button's own
        // handling still receives it.
        return false;
    }

    @Override
    public void recordError() {

    }

    @Override
    public void recordTimeoutCallback() {
        // On timeout the clip is stopped and sent right away and the panel is hidden after 500 ms;
        // isRecordIng stays true until the finger is lifted, when the release handler sees the
        // flag and does not send again.
        voiceRecorderTimeout = true;
        changeSpeechBtnState(false);
        if (voicePanelFragment != null) {
            voicePanelFragment.stopRecord();
            voicePanelFragment.sendVoiceMessage();
            speechBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    voicePanelFragment.setMainLayoutVisible(View.GONE);
                }
            }, 500);
        }
    }

    @Override
    public void recordComplete(String fileName) {
        // Stores the finished file for the play button; the same path is replaced by each later
        // recording.
        voicePath = fileName;
        LogUtil.d("recordCancel() fileName = {}", fileName);

    }

    @Override
    public void recordCancel() {

    }

    /***
     * 检查权限 STORAGE
     */
    private void checkPermissions() {
        // Starts the permission chain: storage with request code 1, moving to audio with code 2
        // once storage is granted.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, 1 /* requestCode */);
    }

    /**
     * A null or empty permission ends the chain without doing anything; if the first is granted,
     * the call recurses on the second with code 2 and no further permission; otherwise it either
     * toasts when a rationale is due, without requesting, or requests the first permission alone.
     */
    void requestPermission(final String permission, String second_permission, final int requestCode) {
        if (permission == null || permission.length() == 0) {
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), permission)
                    == PackageManager.PERMISSION_GRANTED) {
                requestPermission(second_permission, null, 2 /* requestCode */);
            } else {
                // Should we show an explanation?
                if (shouldShowRequestPermissionRationale(permission)) {
                    Toast.makeText(getActivity(), "requestPermission() open " + permission + " permission", Toast.LENGTH_SHORT).show();

                } else {

                    // No explanation needed, we can request the permission.
                    requestPermissions(new String[]{permission},
                            requestCode);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 1 granted moves on to the audio request with code 2; an empty result array, which a
        // cancelled request gives, or a denial shows a toast naming the permissions; code 2 only
        // toasts on denial, and other codes are ignored.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.RECORD_AUDIO, null, 2 /* requestCode */);
                } else {
                    Toast.makeText(getActivity(), "onRequestPermissionsResult() Please open " + Arrays.toString(permissions) + " permission", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(getActivity(), "onRequestPermissionsResult() Please open " + Arrays.toString(permissions) + " permission", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }

    /**
     * 当Fragment可见性发生变化时回调
     *
     * @param isVisibleToUser true 不可见变为可见， false 可见变为不可见
     */
    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
    }
}
