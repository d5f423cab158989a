/*
 * Lets the user change the label of the current common room. The grid lists label names from the
 * room config and preselects the one equal to the cached room's label, while Save sends a settings
 * update whose field list holds only "label". initSettingApi must run before initData, since it
 * creates the update entity that initData stamps with the room id. On success the update is
 * applied locally through PartyRoomSettings, label-change events go to the settings, room and
 * more-dialog listeners, and the screen finishes. The repository, update entity, setting info and
 * room data are static fields, so they are shared by every instance of this screen.
 */
package com.ixvirio.app.xlove.party.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.adapter.GridViewLabelAdapter;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyMoreDialogEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomSettingsEvent;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;

import java.util.ArrayList;
import java.util.List;

public class PartyLabelActivity extends LoveTitleBarActivity {
    private GridView gridView;
    private GridViewLabelAdapter adapter;
    private List<String> list = new ArrayList<>();
    private Button top_rightBtn;

    //data
    private static RoomInfoEntity roomInfoEntity;
    private static RoomInfoEntity.RoomInfo roomInfo;
    /**
     * Starts empty, becomes the cached room's label in initData, then follows grid taps; its value
     * at save time is what is sent.
     */
    private String labelName = "";
    private static PartyRoomSettingsUpdateEntity partyRoomSettingsUpdateEntity;
    private static PartyRoomSettingsUpdateEntity.SettingInfo settingInfo;
    private static PartySettingsRepository settingRepository;
    /**
     * Stays -1 when no config label equals the room's label, and that -1 is passed to the adapter
     * as the selection.
     */
    private int selectPosition = -1;
    private int roomType;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Room type read from the router intent; it is passed to updateRoomSettingByAPI after a
        // successful save.
        roomType = Router.Party.getPartyLabelActivityStation(getIntent()).getRoomType();
        initView();
        // Must come before initData, which writes the room id into the update entity created here.
        initSettingApi();
        initData();
    }

    private void initView() {
        gridView = findViewById(R.id.gridView);

        int width = DisplayHelper.getScreenWidth(this);
        // Centers a 212dp-wide grid: e.g. a 1080px screen at 3x density gives (1080 − 636) / 2 =
        // 222px of margin on each side.
        int margin = (width - SizeUtils.dp2px(212)) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        gridView.setLayoutParams(layoutParams);

        adapter = new GridViewLabelAdapter(this, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                labelName = list.get(position);
                adapter.setSelectedPosition(position);
            }
        });
    }

    private void initData() {
        roomInfoEntity = PartyCommon.getCommonRoomCache();
        roomInfo = roomInfoEntity.getRoomInfo();
        partyRoomSettingsUpdateEntity.setRid(roomInfo.getRid());
        labelName = roomInfo.getLabel();

        RoomConfigEntity config = PartyCommon.getRoomConfig();
        if (config != null) {
            List<RoomConfigEntity.RoomLabels> roomLabels = config.getRoomLabels();
            if (roomLabels != null) {
                for (int i = 0; i < roomLabels.size(); i++) {
                    String name = roomLabels.get(i).getName();
                    list.add(name);
                    // Selects the last label whose name equals the room's current label.
                    if (name.equals(roomInfo.getLabel())) {
                        selectPosition = i;
                    }
                }
                adapter.setMdata(list);
                adapter.setSelectedPosition(selectPosition);
            }
        }
    }

    private void initSettingApi() {
        settingRepository = new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
        partyRoomSettingsUpdateEntity = new PartyRoomSettingsUpdateEntity();
        settingInfo = new PartyRoomSettingsUpdateEntity.SettingInfo();
        // This local list shadows the field and marks "label" as the only field the update
        // touches.
        List<String> list = new ArrayList<>();
        list.add("label");
        partyRoomSettingsUpdateEntity.setUpdate_fields(list);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        top_rightBtn = topBarLayout.addRightTextButton("保存", R.id.ui_topbar_item_rgiht);
        top_rightBtn.setPadding(0, 0, SizeUtils.dp2px(16), 0);
        top_rightBtn.setTextColor(Color.parseColor("#333333"));
        top_rightBtn.setTextSize(17);
        top_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        topBarLayout.setTitle("房间标签").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        SkinManager.getInstance().isDefaultSkin();
        top_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRoomLabelApi();
            }
        });
    }

    private void updateRoomLabelApi() {
        // The label is copied into the setting info only at save time, so the latest tap is what
        // gets sent.
        settingInfo.setLabel(labelName);
        partyRoomSettingsUpdateEntity.setSetting_info(settingInfo);
        settingRepository.updateRoomSettingsInfo(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // The local settings are updated before the events are posted, so listeners that
                // react to the events can read the new label.
                PartyRoomSettings.updateRoomSettingByAPI(partyRoomSettingsUpdateEntity, roomType);
                EventBus.postMain(PartyRoomSettingsEvent.class)
                        .updateRoomLabelSuccess(labelName);
                EventBus.postMain(PartyRoomEvent.class)
                        .updateRoomLabelSuccess(roomInfo.getRid(),labelName);
                EventBus.postMain(PartyMoreDialogEvent.class)
                        .updateRoomLabelSuccess(labelName);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the screen stays open with the chosen label, so Save can be pressed
                // again.
                super.onError(e);
            }
        }, partyRoomSettingsUpdateEntity);
    }
}
