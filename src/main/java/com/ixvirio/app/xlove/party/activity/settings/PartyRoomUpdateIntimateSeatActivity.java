/*
 * Shows two switches for the room's intimate seat options, one for admin seats and one for normal
 * seats, and sends each change to the server through a presenter. initData reads the cached room
 * info and sets both switches from its love-seat value. It also prepares one reusable update
 * request whose only update field is "love_seat". Tapping either row flips that switch, combines
 * both switch states into one value and sends it. On success the update is merged into the local
 * room settings, the switches are refreshed and an event is posted; on failure the switches are
 * reset from the last known room info.
 */
package com.ixvirio.app.xlove.party.activity.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomUpdateIntimateSeatActivityStation;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomSettingsEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomSettingsPresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomSettingsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间设置-亲密座位设置
 */
public class PartyRoomUpdateIntimateSeatActivity extends LoveTitleBarActivity implements PartyRoomSettingsView {
    /**
     * Room id from the router station, used both in the update request and to re-fetch settings
     * when a successful update cannot be merged locally.
     */
    private int rid;
    private int roomType;
    /**
     * Static, so these outlive the activity and are shared by every instance; initSettingsInfo
     * always reads roomInfo from here.
     */
    private static RoomInfoEntity roomInfoEntity;
    private static RoomInfoEntity.RoomInfo roomInfo;

    private Switch aSwitchSeatAdmin;
    private LinearLayout linearLayoutSeatAdmin;

    private Switch aSwitchSeatNormal;
    private LinearLayout linearLayoutSeatNormal;


    private PartyRoomSettingsPresenter settingsPresenter;

    /**
     * Built once in initData and reused for every tap; only its setting info is replaced before
     * each send.
     */
    private static PartyRoomSettingsUpdateEntity partyRoomSettingsUpdateEntity;
    private static PartyRoomSettingsUpdateEntity.SettingInfo settingInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_update_intimate_seat;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // roomType starts from the launch intent but is later replaced by the server value in
        // showRoomSettingInfo.
        PartyRoomUpdateIntimateSeatActivityStation station = Router.Party.getPartyRoomUpdateIntimateSeatActivityStation(getIntent());
        this.roomType = station.getRoomType();
        this.rid = station.getRid();
        // initView must come first because both bindListener and initData use the views; the
        // listeners rely on the presenter and request that initData creates.
        initView();
        bindListener();
        initData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        TextView textView = topBarLayout.setTitle("亲密座位");
        textView.setTextColor(0xFF000000);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        this.aSwitchSeatAdmin = (Switch) findViewById(R.id.stRoomSeatAdmin);
        this.linearLayoutSeatAdmin = (LinearLayout) findViewById(R.id.lvRoomSeatAdmin);

        this.aSwitchSeatNormal = (Switch) findViewById(R.id.stRoomSeatNormal);
        this.linearLayoutSeatNormal = (LinearLayout) findViewById(R.id.lvRoomSeatNormal);

    }

    private void initData() {

        // The cached entity and its room info are used without a null check, so the cache must
        // already be filled when this screen opens.
        roomInfoEntity = PartyCommon.getCommonRoomCache();
        roomInfo = roomInfoEntity.getRoomInfo();

        // The switches are set from the cached value before the presenter exists, so the first
        // display needs no network call.
        initSettingsInfo();
        settingsPresenter = new PartyRoomSettingsPresenter(this);
        settingsPresenter.setView(this);


        //初始化Api设置
        partyRoomSettingsUpdateEntity = new PartyRoomSettingsUpdateEntity();
        partyRoomSettingsUpdateEntity.setRid(this.rid);

        settingInfo = new PartyRoomSettingsUpdateEntity.SettingInfo();
        List<String> fields = new ArrayList<>();
        // love_seat is the only listed field, and both click handlers fill only that field of
        // settingInfo.
        fields.add("love_seat");
        partyRoomSettingsUpdateEntity.setUpdate_fields(fields);

    }


    private void initSettingsInfo() {
        // Both switches are derived from the same love-seat value through the PartyRoomSettings
        // helpers.
        this.aSwitchSeatAdmin.setChecked(PartyRoomSettings.isOpenAdminSeat(roomInfo.getLoveSeat()));
        this.aSwitchSeatNormal.setChecked(PartyRoomSettings.isOpenNormalSeat(roomInfo.getLoveSeat()));
    }

    private void bindListener() {
        this.linearLayoutSeatAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is toggled before the value is computed, so getRoomIntimateSeat gets
                // the new admin state with the current normal state; for example, admin on and
                // normal off, one tap gives getRoomIntimateSeat(false, false).
                if (aSwitchSeatAdmin.isChecked()) {
                    aSwitchSeatAdmin.setChecked(false);
                    settingInfo.setLove_seat(PartyRoomSettings.getRoomIntimateSeat(false, aSwitchSeatNormal.isChecked()));
                } else {
                    aSwitchSeatAdmin.setChecked(true);
                    settingInfo.setLove_seat(PartyRoomSettings.getRoomIntimateSeat(true, aSwitchSeatNormal.isChecked()));
                }
                partyRoomSettingsUpdateEntity.setSetting_info(settingInfo);
                // The switch already shows the new state before the server answers;
                // doUpdateRoomSettingErr puts it back.
                settingsPresenter.updateRoomSettingsInfo(partyRoomSettingsUpdateEntity);
            }
        });

        this.linearLayoutSeatNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the admin row: the normal flag is the new state and the admin flag is
                // read as it stands.
                if (aSwitchSeatNormal.isChecked()) {
                    aSwitchSeatNormal.setChecked(false);
                    settingInfo.setLove_seat(PartyRoomSettings.getRoomIntimateSeat(aSwitchSeatAdmin.isChecked(), false));
                } else {
                    aSwitchSeatNormal.setChecked(true);
                    settingInfo.setLove_seat(PartyRoomSettings.getRoomIntimateSeat(aSwitchSeatAdmin.isChecked(), true));
                }

                partyRoomSettingsUpdateEntity.setSetting_info(settingInfo);
                settingsPresenter.updateRoomSettingsInfo(partyRoomSettingsUpdateEntity);
            }
        });
    }

    /**
     * 显示房间设置数据
     *
     * @param roomSettingInfo
     */
    @Override
    public void showRoomSettingInfo(RoomInfoEntity roomSettingInfo) {
        // A null entity or null room info leaves the switches and roomType unchanged.
        if (roomSettingInfo == null) {
            return;
        }
        this.roomInfoEntity = roomSettingInfo;
        this.roomInfo = roomInfoEntity.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The server's room type replaces the one from the intent and is the one passed on the
        // next successful update.
        this.roomType = roomInfo.getRoomType();
        initSettingsInfo();
    }

    @Override
    public void doUpdateRoomSettingSuccess(PartyRoomSettingsUpdateEntity partyRoomSettingsUpdateEntity) {
        // When the merge returns null, settings are re-fetched for rid instead, and no event is
        // posted for this update.
        this.roomInfoEntity = PartyRoomSettings.updateRoomSettingByAPI(partyRoomSettingsUpdateEntity, roomType);
        if (roomInfoEntity == null) {
            settingsPresenter.getRoomSettingsInfo(rid);
            return;
        }
        this.roomInfo = roomInfoEntity.getRoomInfo();
        initSettingsInfo();
        // The event carries the switch states after refreshing from the merged room info, not the
        // states set by the tap.
        EventBus.postMain(PartyRoomSettingsEvent.class).updateRoomIntimateSeatSuccess(aSwitchSeatAdmin.isChecked(), aSwitchSeatNormal.isChecked());
    }

    @Override
    public void doUpdateRoomSettingErr(PartyRoomSettingsUpdateEntity partyRoomSettingsUpdateEntity) {
        // roomInfo still holds the value from before the tap, so this undoes the optimistic
        // toggle.
        initSettingsInfo();
    }


}
