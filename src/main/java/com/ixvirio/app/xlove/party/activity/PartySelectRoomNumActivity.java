/*
 * Lets the user pick a room number from a server-supplied batch and pay to open a premium voice
 * room with it. The presenter's getRandomRoomId result lands in showRoomId, which fills the grid,
 * clears the selection and starts a one-second Handler countdown to the batch's next update. When
 * the countdown runs out, a new batch is requested. A grid tap records roomNum, and the confirm
 * button shows a price dialog; after an optional real-name gate, that dialog calls
 * presenter.createRoom. Results come back through showCreateSuc, showGoldNotEnough and
 * showRoomNumExpired, and the EventBus registration lets finishActivity close the screen from
 * elsewhere.
 */
package com.ixvirio.app.xlove.party.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.xlove.party.adapter.GridViewRoomNumAdapter;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.dialog.RechargeNewDialogUtil;
import com.ixvirio.app.xlove.party.entity.RandomRoomIdEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.FinishEvent;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.party.presenter.SelectRoomNumPresenter;
import com.ixvirio.app.xlove.party.view.SelectRoomNumView;
import com.ixvirio.app.xlove.utils.WCAuthHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Description:选择房间号
 */
public class PartySelectRoomNumActivity extends LoveTitleBarActivity implements SelectRoomNumView, FinishEvent {
    private GridViewRoomNumAdapter adapter;
    private GridView gridView;
    private TextView tv_countDownTime, tv_change;
    private Button top_leftBtn, top_rightBtn;
    private SelectRoomNumPresenter presenter;
    /**
     * Shared with the adapter; showRoomId refills this same list in place so the adapter sees each
     * new batch.
     */
    private List<String> list = new ArrayList<>();
    /**
     * roomNum is the picked number, empty until a grid tap; openPrice comes from the latest batch.
     */
    private String roomNum, openPrice;
    /**
     * Seconds left before the batch refreshes, decremented once per handler tick.
     */
    private long second;
    /**
     * The msg.what value that marks countdown ticks.
     */
    private final int HANDLE_COUNT_DOWN = 0;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_select_room_num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
        gridView = (GridView) findViewById(R.id.gridView);
        tv_countDownTime = (TextView) findViewById(R.id.tv_countDownTime);
        tv_change = (TextView) findViewById(R.id.tv_change);

        // 创建adapter的实例
        adapter = new GridViewRoomNumAdapter(this, list);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is by position in the current batch, which showRoomId clears whenever
                // a new batch arrives.
                roomNum = list.get(position);
                adapter.setSelectedPosition(position);
            }
        });

        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown keeps running during the paid change; showRoomId replaces it once
                // the new batch arrives.
                // true is passed only from this button, whose label shows the change price.
                // Automatic and first loads pass false.
                presenter.getRandomRoomId(true);
            }
        });

        presenter = new SelectRoomNumPresenter(this);
        presenter.setView(this);
        // First load, using the unpaid request.
        presenter.getRandomRoomId(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the countdown neither updates views nor calls the presenter after
        // the screen is gone.
        EventBus.unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.removeAllLeftViews();
        top_leftBtn = topBarLayout.addLeftTextButton("取消", R.id.ui_topbar_item_left_back);
        top_rightBtn = topBarLayout.addRightTextButton("确定", R.id.ui_topbar_item_rgiht);
        top_rightBtn.setPadding(0, 0, SizeUtils.dp2px(16), 0);
        top_leftBtn.setPadding(SizeUtils.dp2px(16), 0, 0, 0);
        Typeface none = Typeface.defaultFromStyle(Typeface.BOLD);
        topBarLayout.setTitle("选择房间号").setTypeface(none);
        if (SkinManager.getInstance().isDefaultSkin()) {
            this.top_rightBtn.setTextColor(Color.parseColor("#333333"));
            this.top_leftBtn.setTextColor(Color.parseColor("#333333"));
        }

        top_leftBtn.setOnClickListener(v -> {
            finish();
        });
        top_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // roomNum is set only by tapping an item of a loaded batch, so a non-empty value
                // also means openPrice has been filled.
                if (TextUtils.isEmpty(roomNum)) {
                    ToastUtils.showShort("请选择你中意的房间号");
                    return;
                }
                showOpenRoomDialog();
            }
        });
    }

    private void showOpenRoomDialog() {


        CommonCenterDialog centerDialog = new CommonCenterDialog(PartySelectRoomNumActivity.this);
        centerDialog.setContentGravity(0);
        centerDialog.setContentLeftMargin(30);
        centerDialog.setContentRightMargin(30);
        centerDialog.hasCancel(true);
        centerDialog.setContent("确定花费" + openPrice + "金币并选择房间号" + roomNum + "来开通高级语音房吗？");
        centerDialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();

                // When the party certification flag is on and the user has not passed real-name
                // auth, a real-name event is posted and no room is created.
                if(SPTools.getAppSP().getBoolean("cert_config_party") && !WCAuthHelper.isSuccessRealNameAuth()){
                    EventBus.postMain(RealNameCheckEvent.class).realName();
                    return;
                }
                presenter.createRoom(1, roomNum, "", "音乐", 0, "");
            }
        });
        new XPopup.Builder(PartySelectRoomNumActivity.this)
                .popupWidth(SizeUtils.dp2px(315))
                .popupHeight(SizeUtils.dp2px(160))
                .shadowBgColor(Color.parseColor("#B3000000"))
                .asCustom(centerDialog)
                .show();
    }

    private void showGoldNotEnoughDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(PartySelectRoomNumActivity.this);
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage("您的金币不足，是否前往充值？");
        confirmDialog.hasCancelButton();
        confirmDialog.setCancelText("关闭");
        confirmDialog.setCancelTextColor(Color.parseColor("#007AFF"));
        confirmDialog.setConfirmText("充值");
        confirmDialog.setConfirmTextColor(Color.parseColor("#007AFF"));
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // This dialog is reached only when the presenter reports insufficient gold through
                // showGoldNotEnough.
                RechargeNewDialogUtil.showRechargeDialog();
            }
        });
        confirmDialog.show();
    }

    private void showExpiredDialog() {
        CommonCenterDialog centerDialog = new CommonCenterDialog(this);
        centerDialog.setContent("该房间号已过期，请重新选择");
        centerDialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();
                presenter.getRandomRoomId(false);
            }
        });
        // Back and outside taps are disabled, so the only way out is the button, which fetches a
        // fresh batch.
        new XPopup.Builder(PartySelectRoomNumActivity.this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(centerDialog)
                .show();
    }

    @Override
    public void showRoomId(RandomRoomIdEntity randomRoomIdEntity) {
        // A new batch makes the old pick invalid, so roomNum and the grid highlight are both
        // cleared.
        roomNum = "";
        list.clear();
        list.addAll(randomRoomIdEntity.getList());
        adapter.setSelectedPosition(-1);

        // NextUpdateTs is read as a count of seconds; a non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        second = Long.parseLong(randomRoomIdEntity.getNextUpdateTs());
        LogUtil.d("NextUpdateTs millis2MS:{} millis2S:{}", millis2MS(second * 1000));
        tv_countDownTime.setText(millis2MS(second * 1000));
        // Pending ticks are removed before restarting so two tick chains never run together and
        // double the countdown speed.
        if (handler.hasMessages(HANDLE_COUNT_DOWN)) {
            handler.removeMessages(HANDLE_COUNT_DOWN);
        }
        // The first tick runs at once and decrements, so a value of 60 shows 01:00 and then 00:59
        // almost immediately.
        handler.sendEmptyMessage(HANDLE_COUNT_DOWN);
        tv_change.setText("换一批 " + randomRoomIdEntity.getChangePrice() + "金币");
        openPrice = randomRoomIdEntity.getOpenPrice();
    }

    @Override
    public void showCreateSuc(RoomInfoEntity roomInfoEntity) {
        // Passes the new room's rid to GetRoomDataEvent listeners on the main thread.
        EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(roomInfoEntity.getRoomInfo().getRid(), true, true);
    }

    @Override
    public void showCreateError() {

    }

    @Override
    public void showGoldNotEnough() {
        showGoldNotEnoughDialog();
    }

    @Override
    public void showRoomNumExpired() {
        showExpiredDialog();
    }

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity; each
     * tick reschedules itself one second later.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == HANDLE_COUNT_DOWN) {
                second--;
                tv_countDownTime.setText(millis2MS(second * 1000));
                // The chain stops when second reaches 0 or below. It then requests a new
                // batch, and showRoomId restarts the countdown.
                if (second <= 0) {
                    presenter.getRandomRoomId(false);
                    return false;
                }
                LogUtil.d("second:{}", second);
                handler.sendEmptyMessageDelayed(HANDLE_COUNT_DOWN, 1000);
            }
            return false;
        }
    });


    /**
     * Formats a duration as minutes and seconds in GMT so no zone offset is added: 125 s becomes
     * 125000 ms and "02:05". Minutes wrap at 60, so 3661 s shows "01:01".
     */
    private String millis2MS(long milliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simpleDateFormat.format(milliseconds);
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
