/*
 * Builds the screen for creating a general room: a skinned title bar sized to the status bar, a
 * room-name field, a grid of room labels, and links to the rule page and the senior-room page.
 * After the views are ready it reads any cached general room and asks CreateRoomPresenter, which
 * gets this activity as its view, for the general-room config. The view methods showName,
 * showLabel and isAllowSenior fill the form, seeding it from the cached room's name, label,
 * background and notice when one exists. Ensure runs real-name, empty-name and word-filter checks,
 * shows a blocking loading popup and calls createRoom; showCreateSuc and showCreateError close
 * that popup. The activity is registered on EventBus from onCreate to onDestroy, and on success it
 * finishes and posts GetRoomDataEvent with the new room id.
 */
package com.ixvirio.app.xlove.party.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.util.EditTextLengthFilter;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveBaseActivity;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.adapter.GridViewCreateLabelAdapter;
import com.ixvirio.app.xlove.party.dialog.CreateRoomLoadingDialog;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.FinishEvent;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.party.presenter.CreateRoomPresenter;
import com.ixvirio.app.xlove.party.view.CreateGeneralRoomView;
import com.ixvirio.app.xlove.supei.utils.MyStatusBarUtil;
import com.ixvirio.app.xlove.utils.WCAuthHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 房间-创建页面
 */
public class PartyCreateRoomActivity extends LoveBaseActivity implements CreateGeneralRoomView, FinishEvent {

    private TextView tv_cancel, tv_ensure, tv_openHighLevelRoom;
    private TextView tv_rule, tv_title;
    private EditText et_roomName;
    private ImageButton iv_refresh;
    private GridView gridView;
    private GridViewCreateLabelAdapter adapter;
    private CreateRoomPresenter presenter;
    private BasePopupView loadingDialog;
    private View viewStatusBar, rl_title;
    private RoomInfoEntity.RoomInfo roomInfo;//如果从小屋房间传过来就是小屋房间数据

    /**
     * Label names shown in the grid; the grid adapter is built over this list in initView, and
     * showLabel appends names to it in the same order as labelsList.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Label sent to createRoom; set to the default or cached label by showLabel and replaced by
     * grid taps, and still null if no labels have arrived.
     */
    private String labelName;
    private List<RoomConfigEntity.RoomLabels> labelsList;
    /**
     * Last non-empty name suggestions received by showName, kept so the refresh button can draw a
     * new random name from them.
     */
    private List<String> nameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_create_room);
        StatusBarHelper.setStatusBarLightMode(this);
        EventBus.register(this);
        // Views are created before the cache is read and the presenter is started, so the view
        // callbacks always find their widgets in place.
        initView();

        RoomInfoEntity generalRoom = PartyCommon.getGeneralRoomCache();
        if (generalRoom != null) {
            roomInfo = generalRoom.getRoomInfo();
        }

        presenter = new CreateRoomPresenter(this);
        presenter.setCreateRoomView(this);
        presenter.getGeneralRoomConfig();//获取小屋房间配置信息
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    private void initView() {
        resetStatusBar();
        rl_title = findViewById(R.id.rl_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_ensure = findViewById(R.id.tv_ensure);

        //皮肤处理
        int bgColor;
        int textColor;
        // Both skins use titleTextColor for text; only a non-default skin also recolors the ensure
        // button and uses bg_title_bar instead of new_bg_title_bar.
        if (SkinManager.getInstance().isDefaultSkin()) {
            bgColor = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.new_bg_title_bar);
            textColor = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.titleTextColor);
        } else {
            bgColor = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.bg_title_bar);
            textColor = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.titleTextColor);
            tv_ensure.setTextColor(textColor);
        }
        rl_title.setBackgroundColor(bgColor);
        viewStatusBar.setBackgroundColor(bgColor);
        tv_cancel.setTextColor(textColor);
        tv_title.setTextColor(textColor);

        et_roomName = findViewById(R.id.et_RoomName);
        // Input is limited by EditTextLengthFilter to 12, with the given message as its prompt.
        et_roomName.setFilters(new InputFilter[]{new EditTextLengthFilter(12, "房间名称最长12个字哦")});
        iv_refresh = findViewById(R.id.iv_refresh);
        gridView = findViewById(R.id.gridView);
        adapter = new GridViewCreateLabelAdapter(this, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                // The tapped position indexes labelsList directly, which works because showLabel
                // fills list and labelsList in the same order.
                labelName = labelsList.get(position).getName();
            }
        });
        tv_openHighLevelRoom = findViewById(R.id.tv_openHighLevelRoom);
        tv_rule = findViewById(R.id.tv_rule);
        tv_rule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_rule.getPaint().setAntiAlias(true);//抗锯齿
        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
        tv_openHighLevelRoom.setOnClickListener(this);
        tv_rule.setOnClickListener(this);

        // Built once and reused; back press and outside touches cannot close it, so it stays up
        // until showCreateSuc or showCreateError dismisses it.
        loadingDialog = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new CreateRoomLoadingDialog(this));

    }

    private void resetStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();

        int statusBarHeight = MyStatusBarUtil.getStatusBarHeight(this);
        viewStatusBar = findViewById(R.id.view_statusBar);
        // The placeholder view is resized to the status bar height only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_ensure) {
            // When the cert_config_party flag is on and real-name auth has not succeeded, a
            // RealNameCheckEvent is posted and creation stops before the name is even read.
            if (SPTools.getAppSP().getBoolean("cert_config_party") && !WCAuthHelper.isSuccessRealNameAuth()) {
                EventBus.postMain(RealNameCheckEvent.class).realName();
                return;
            }
            // Trailing text is trimmed first, so a name of only spaces fails the empty check
            // below.
            String roomName = PartyCommon.trimEnd(et_roomName.getText().toString());
            if (StringUtils.isTrimEmpty(roomName)) {
                TipDialogTools.showError(PartyCreateRoomActivity.this, "房间名称不能为空");
                return;
            }
            if (PartyCommon.checkWordFilter(roomName)) {
                TipDialogTools.showError(PartyCreateRoomActivity.this, "房间名包含违规词语，创建失败");
                return;
            }
            loadingDialog.show();

            // The notice of the cached general room is carried into the new room; without a cache
            // an empty string is sent.
            String openi = "";
            if (roomInfo != null) {
                openi = roomInfo.getNotice();
            }
            presenter.createRoom(0, null, roomName, labelName, getOldBackground(), openi);
        } else if (id == R.id.iv_refresh) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_press);
            iv_refresh.startAnimation(animation);
            // Picks a new random name from the stored suggestions; if none were stored yet,
            // showName returns at its null check and the field is left unchanged.
            showName(nameList, true);
        } else if (id == R.id.tv_openHighLevelRoom) {
            jumpByUrl(PartyCommon.getRoomConfig().getSeniorRoomUrl());
        } else if (id == R.id.tv_rule) {
            jumpByUrl(PartyCommon.getRoomConfig().getRoomRuleUrl());
        }

    }

    //如果小屋房间里有信息，获取之前的背景图id
    public int getOldBackground() {
        // Returns the cached room's background id only when that id still exists in the config's
        // background list, else 0; e.g. cached 7 with config ids [3, 7] gives 7, with [3, 5] gives
        // 0.
        int id = 0;
        if (roomInfo == null) {
            return id;
        }
        List<RoomConfigEntity.BackGround> backGrounds = PartyCommon.getRoomConfig().getBackGround();
        for (int i = 0; i < backGrounds.size(); i++) {
            int bId = backGrounds.get(i).getId();
            if (bId == roomInfo.getBackGround()) {
                id = bId;
                break;
            }
        }
        return id;
    }

    private void jumpByUrl(String url) {
        Router.Common.createWebViewStation()
                .setUrl(url)
                .start(this);
    }

    @Override
    public void showName(List<String> nameList, boolean isRefresh) {
        //进入房间编辑页面，第一次显示服务端缓存的房间名（如果有）
        if (!isRefresh) {
            if (roomInfo != null) {
                String name = roomInfo.getRoomName();
                if (!TextUtils.isEmpty(name)) {
                    et_roomName.setText(name);
                }

            }
        }

        // The cached name is applied before this check, so it still shows when the server sends no
        // suggestions.
        if (nameList == null || nameList.size() <= 0) return;
        this.nameList = nameList;

        if (!isRefresh) {
            // On first display a name already in the field wins over a random suggestion; a
            // refresh always overwrites it.
            if (!et_roomName.getText().toString().isEmpty()) {
                return;
            }
        }
        // Index is drawn from 0 to size minus 1, so any suggestion can be picked and repeats are
        // possible.
        int position = new Random().nextInt(nameList.size());
        et_roomName.setText(nameList.get(position));
    }

    @Override
    public void showLabel(List<RoomConfigEntity.RoomLabels> roomLabels) {
        // Nothing is selected and labelName stays as it was when no labels are given.
        if (roomLabels == null || roomLabels.isEmpty()) return;
        this.labelsList = roomLabels;
        int defaultIndex = 0;//默认第一项
        int pins = -1;
        //进入房间编辑页面，需要显示服务端缓存的标签（如果有）
        String label = "";
        if (roomInfo != null) {
            label = roomInfo.getLabel();
        }
        for (int i = 0; i < roomLabels.size(); i++) {
            list.add(roomLabels.get(i).getName());
            // Keeps the last label whose name equals the cached label.
            if (label.equals(roomLabels.get(i).getName())) {
                pins = i;
            }
            //后台默认选择
            if (roomLabels.get(i).isIsDefault()) {
                defaultIndex = i;
            }
        }
        // Example: labels [A, B, C] with cached label B select index 1; with cached label X and C
        // flagged default, index 2 is selected.
        if (label.isEmpty() || pins < 0) {
            pins = defaultIndex;
        }
        labelName = list.get(pins);
        adapter.setSelectedPosition(pins);
    }

    @Override
    public void showCreateSuc(RoomInfoEntity roomInfo) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        finish();
        // The event carries the new room's rid and two true flags, and is posted after finish has
        // been called.
        EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(roomInfo.getRoomInfo().getRid(), true, true);
    }

    @Override
    public void showCreateError(Throwable e) {
        // Only the popup is closed; the form keeps its input so the user can try again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void isAllowSenior(boolean isAllow) {
        if (isAllow) {
            tv_openHighLevelRoom.setVisibility(View.VISIBLE);
        } else {
            tv_openHighLevelRoom.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
