package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.lxj.xpopup.core.PositionPopupView;
import com.dorrotro.common.event.EnterRoomCheckEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.utils.StatusUtils;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.event.InviteMicrophoneEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.supei.utils.MyStatusBarUtil;
import com.ixvirio.app.xlove.utils.WCAuthHelper;

/**
 * 连麦邀请Dialog
 *
 */
public class InviteMicrophoneDialog extends PositionPopupView implements InviteMicrophoneEvent {
    private int rid;
    private int index;
    private int user_id;
    private String msg;
    private TextView tv_msg, tv_agree, tv_refuse;
    private PartyMixerRepository roomRepository;
    private Context context;
    /**
     * Seconds left before the invite is refused automatically. The value is read from
     * PartyConstant.SP_INVITE_TIME in onCreate and written back on every tick.
     */
    private int countDownTime = 0;
    private final int HANDLER_COUNT_DOWN = 0;
    /**
     * Ticks once per second. When the count reaches 1, it sends a refusal (status 2) and
     * dismisses. For example, starting from 10, the refusal goes out 9 seconds after onCreate.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == HANDLER_COUNT_DOWN) {
                countDownTime--;
                PartyConstant.SP_INVITE_TIME = countDownTime;
                if (countDownTime <= 1) {
                    handler.removeMessages(HANDLER_COUNT_DOWN);
                    // In respondInvite, status 1 means accept and status 2 means refuse.
                    roomRepository.respondInvite(rid, index, user_id, 2, new DefaultSubscriber<String>());
                    dismiss();
                }
                tv_refuse.setText("拒绝(" + countDownTime + "s)");
                handler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
            }
            return false;
        }
    });

    public InviteMicrophoneDialog(@NonNull Context context, int rid, int user_id, int index, String msg) {
        super(context);
        this.context = context;
        this.rid = rid;
        this.user_id = user_id;
        this.index = index;
        this.msg = msg;
        roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_invite;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        countDownTime = PartyConstant.SP_INVITE_TIME;
        LogUtil.d("countTime:{}", countDownTime);
        EventBus.register(this);

        // The status bar spacer is sized to the status bar height, so the content starts below it.
        View statusBar = findViewById(R.id.statusBar);
        int statusHeight = MyStatusBarUtil.getStatusBarHeight(getContext());
        ConstraintLayout.LayoutParams barLayoutParams = (ConstraintLayout.LayoutParams) statusBar.getLayoutParams();
        barLayoutParams.height = statusHeight;
        statusBar.setLayoutParams(barLayoutParams);

        tv_msg = findViewById(R.id.tv_msg);
        tv_agree = findViewById(R.id.tv_agree);
        tv_refuse = findViewById(R.id.tv_refuse);
        tv_refuse.setText("拒绝(" + PartyConstant.SP_INVITE_TIME + "s)");
        tv_msg.setText(msg);
        tv_agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is cleared and stopped before the checks below. If either check
                // returns early, the dialog stays open with no countdown running.
                PartyConstant.SP_INVITE_TIME = 0;
                handler.removeCallbacksAndMessages(null);
                if (StatusUtils.is1v1() || StatusUtils.isFastMatching()){
                    ToastUtils.showShort("正在通话中...");
                    return;
                }
                // When the cert_config_mike flag is set, accepting a mic invite requires real-name
                // verification.
                if (SPTools.getAppSP().getBoolean("cert_config_mike") && !WCAuthHelper.isSuccessRealNameAuth()) {
                    EventBus.postMain(RealNameCheckEvent.class).realName();
                    return;
                }
                roomRepository.respondInvite(rid, index, user_id, 1, new DefaultSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        boolean isServiceRunning = ServiceUtils.isServiceRunning(PartyRoomService.class);
                        if (isServiceRunning) {
                            LogUtil.d("PartyRoomService clicking:{} {}", PartyConstant.running_rid, rid);
                        }
                        // The user is already in this room through the running service. Room data
                        // is only reloaded when any cached entity is missing. In that case,
                        // getSeatDataFinish does the dismissal after the data arrives.
                        if (isServiceRunning && PartyConstant.running_rid == rid) {
                            if (PartyConstant.roomInfoEntity == null ||
                                    PartyConstant.roomSettingsInfoEntity == null ||
                                    PartyConstant.seatsEntity == null) {
                                EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, false);
                                dismiss();
                            }
                        } else {
                            // The service is not running or is in another room, so the accept goes
                            // through the enter-room check.
                            EventBus.postMain(EnterRoomCheckEvent.class).enterRoomCheckEvent(true, rid);
                            dismiss();
                        }

                    }
                });
            }
        });
        tv_refuse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                PartyConstant.SP_INVITE_TIME = 0;
                roomRepository.respondInvite(rid, index, user_id, 2, new DefaultSubscriber<>());
                dismiss();
            }

        });
        handler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        LogUtil.d("countTime onDismiss");
        EventBus.unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs after the room data reload. The cached room, settings and seat entities are serialised
     * to JSON and passed to the room screen as a re-entry, with isFirstIn set to false.
     */
    @Override
    public void getSeatDataFinish() {
        Gson gson = AppTools.getGson();
        String roomInfoStr = gson.toJson(PartyConstant.roomInfoEntity);
        String roomSettingInfoStr = gson.toJson(PartyConstant.roomSettingsInfoEntity);
        String seatInfoStr = gson.toJson(PartyConstant.seatsEntity);
        LogUtil.d("seatInfoStr:{}", seatInfoStr);

        // The application context is used for the start call, not the popup's context.
        Router.Party.createPartyRoomActivityStation()
                .setRid(PartyConstant.getRoomRid())
                .setRoomType(PartyConstant.getRoomType())
                .setBackground(PartyConstant.getBackgroundId())
                .setIsFirstIn(false)
                .setRoomInfo(roomInfoStr)
                .setRoomSettingInfo(roomSettingInfoStr)
                .setSeatInfo(seatInfoStr)
                .start(Utils.getApp());
        dismiss();
    }
}
