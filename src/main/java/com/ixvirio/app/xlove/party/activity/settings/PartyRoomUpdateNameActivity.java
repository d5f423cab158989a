/*
 * Lets the user edit the room name and save it. onCreate sets up the text field with a
 * 12-character limit and a watcher, builds the settings repository and an update request listing
 * only "room_name", then fills the field from the cached room info. The Save button in the title
 * bar starts disabled and dimmed. It is enabled while the text, with whitespace removed, is
 * non-empty and differs from the stored name. Saving rejects blank or filtered names, sends the
 * update, and on success merges it locally, posts three name-changed events and closes the screen.
 */
package com.ixvirio.app.xlove.party.activity.settings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.util.EditTextLengthFilter;
import com.dorrotro.common.widget.CleanableEditText;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyMoreDialogEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomSettingsEvent;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PartyRoomUpdateNameActivity extends LoveTitleBarActivity {

    private CleanableEditText editTextRoomName;
    private Button top_rightBtn;
    private int roomType;

    /**
     * Static, so these are shared by every instance and keep their values after the activity
     * closes.
     */
    private static RoomInfoEntity roomInfoEntity;
    private static RoomInfoEntity.RoomInfo roomInfo;

    private static PartySettingsRepository settingRepository;
    private static PartyRoomSettingsUpdateEntity partyRoomSettingsUpdateEntity;
    private static PartyRoomSettingsUpdateEntity.SettingInfo settingInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_update_name;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the room type comes from the launch intent; the room id comes from the cached room
        // info in initData.
        this.roomType = Router.Party.getPartyRoomUpdateNameActivityStation(getIntent()).getRoomType();
        initView();
        // initSettingApi must run before initData, because initData sets the room id on the
        // request that initSettingApi creates.
        initSettingApi();
        initData();
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.removeAllRightViews();
        // The button is created disabled and semi-transparent; initData and the text watcher
        // decide when it becomes usable.
        this.top_rightBtn = topBarLayout.addRightTextButton("保存", R.id.ui_topbar_item_rgiht);
        top_rightBtn.setPadding(0, 0, SizeUtils.dp2px(16), 0);
        top_rightBtn.setTextColor(Color.parseColor("#80333333"));
        top_rightBtn.setEnabled(false);
        top_rightBtn.setTextSize(17);
        top_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        TextView textView = topBarLayout.setTitle("房间名称");
        textView.setTextColor(0xFF000000);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        top_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is passed through PartyCommon.trimEnd before the checks, and that
                // result is what gets sent and posted.
                String roomName = PartyCommon.trimEnd(editTextRoomName.getText().toString());

                // Catches whitespace-only input as well; for example, "   " shows a toast and
                // sends nothing.
                if (StringUtils.isTrimEmpty(roomName)) {
                    ToastUtils.showShort("房间名称不能为空");
                    return;
                }
                // A true result blocks the save with an error dialog, and no request is made.
                if (PartyCommon.checkWordFilter(roomName)) {
                    TipDialogTools.showError(PartyRoomUpdateNameActivity.this, "房间名包含违规词语，修改失败");
                    return;
                }
                updateRoomNameApi(roomName);
            }
        });
    }


    private void initSettingApi() {
        settingRepository = new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
        partyRoomSettingsUpdateEntity = new PartyRoomSettingsUpdateEntity();
        settingInfo = new PartyRoomSettingsUpdateEntity.SettingInfo();
        List<String> fields = new ArrayList<>();
        fields.add("room_name");
        partyRoomSettingsUpdateEntity.setUpdate_fields(fields);
    }

    /**
     * roomName is final so the success callback can put it in the events.
     */
    private void updateRoomNameApi(final String roomName) {
        settingInfo.setRoom_name(roomName);
        partyRoomSettingsUpdateEntity.setSetting_info(settingInfo);
        settingRepository.updateRoomSettingsInfo(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // The merged entity returned here is not used; the events below take roomName
                // directly.
                PartyRoomSettings.updateRoomSettingByAPI(partyRoomSettingsUpdateEntity, roomType);
                EventBus.postMain(PartyRoomSettingsEvent.class).updateRoomNameSuccess(roomName);
                // The room id comes from the static roomInfo that initData set.
                EventBus.postMain(PartyRoomEvent.class).updateRoomNameSuccess(roomInfo.getRid(),roomName);
                EventBus.postMain(PartyMoreDialogEvent.class).updateRoomNameSuccess(roomName);
                // The screen closes only on success; on error it stays open with the typed text.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, partyRoomSettingsUpdateEntity);
    }

    private void initView() {
        editTextRoomName = (CleanableEditText) findViewById(R.id.et_EditRoomName);
        editTextRoomName.addTextChangedListener(roomNameTextWatcher);
        // The length filter caps input at 12 characters and is given the message to show when that
        // limit is hit.
        editTextRoomName.setFilters(new InputFilter[]{new EditTextLengthFilter(12, "不能大于12个字哦")});
    }

    private void initData() {
        roomInfoEntity = PartyCommon.getCommonRoomCache();
        roomInfo = roomInfoEntity.getRoomInfo();
        // getRoomInfo must be non-null here, since its id and name are read without a check.
        partyRoomSettingsUpdateEntity.setRid(roomInfo.getRid());
        // setText fires the watcher, which disables the button because the text matches the stored
        // name; the check below then re-enables it whenever the stored name is non-empty.
        editTextRoomName.setText(roomInfo.getRoomName());

        if (!roomInfo.getRoomName().isEmpty()) {
            top_rightBtn.setTextColor(Color.parseColor("#333333"));
            top_rightBtn.setEnabled(true);
        }

    }

    private TextWatcher roomNameTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String roomNameText = replaceBlank(editTextRoomName.getText().toString());
            // The stripped text is compared with the stored name as is; for example, stored "My
            // Room" left unchanged becomes "MyRoom", which differs, so the button is enabled.
            if (roomNameText.length() > 0 && !roomNameText.equals(roomInfo.getRoomName())) {
                top_rightBtn.setTextColor(Color.parseColor("#333333"));
                top_rightBtn.setEnabled(true);
            } else {
                top_rightBtn.setTextColor(Color.parseColor("#80333333"));
                top_rightBtn.setEnabled(false);
            }
        }
    };

    //Tips:去除空白字符(空格、制表符和换行)
    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // The alternation matches tab, CR, LF or any run of whitespace, so every whitespace
            // character is removed; null input returns an empty string.
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

}
