/*
 * Lets the user edit the current party room's notice and save it to the server. onCreate reads the
 * room type from the launch intent, binds the text field, builds a settings update request whose
 * only update field is "notice", then fills the field from PartyCommon's room cache. A text
 * watcher keeps the length counter and the save button's enabled state in step with the field. The
 * save click checks the text and calls updateRoomNoticeApi, which on success updates local
 * settings, posts events and closes the screen.
 */
package com.ixvirio.app.xlove.party.activity.settings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomSettingsEvent;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * app派对-房间配置中房间公告编辑界面.
 */
public class PartyRoomUpdateNoticeActivity extends LoveTitleBarActivity {
    /**
     * These fields are static, so every instance of this activity shares them; each onCreate
     * overwrites them through initData and initSettingApi.
     */
    private static RoomInfoEntity roomInfoEntity;
    private static RoomInfoEntity.RoomInfo roomInfo;

    /**
     * Built once in initSettingApi; the same request and settingInfo objects are filled in again
     * on each save.
     */
    private static PartySettingsRepository settingRepository;
    private static PartyRoomSettingsUpdateEntity partyRoomSettingsUpdateEntity;
    private static PartyRoomSettingsUpdateEntity.SettingInfo settingInfo;
    private int roomType;

    private EditText editTextRoomNotice;
    private TextView textViewNoticeNum;
    private Button top_rightBtn;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_update_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomType = Router.Party.getPartyRoomUpdateNoticeActivityStation(getIntent()).getRoomType();
        initView();
        initSettingApi();
        initData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.removeAllRightViews();
        top_rightBtn = topBarLayout.addRightTextButton("保存", R.id.ui_topbar_item_rgiht);
        top_rightBtn.setPadding(0, 0, SizeUtils.dp2px(16.0F), 0);
        // The button starts greyed and disabled. initData or the text watcher enables it once the
        // field has text or a stored notice exists.
        top_rightBtn.setTextColor(Color.parseColor("#80333333"));
        top_rightBtn.setEnabled(false);
        top_rightBtn.setTextSize(17);
        top_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        final TextView textView = topBarLayout.setTitle("房间公告");
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        top_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String notice = editTextRoomNotice.getText().toString();
                // Rejects only when both the new and the stored notice are empty, so clearing an
                // existing notice is allowed: stored "hi" and an empty field skip the word check
                // and send an empty notice.
                if (notice.isEmpty() && roomInfo.getNotice().isEmpty()) {
                    ToastUtils.showShort("房间公告不能为空");
                } else if (!notice.isEmpty() && PartyCommon.checkWordFilter(notice)) {
                    TipDialogTools.showError(PartyRoomUpdateNoticeActivity.this, "房间公告包含违规词语，修改失败");
                } else {
                    updateRoomNoticeApi(notice);
                }
            }
        });

    }

    private void initSettingApi() {
        // Must run before initData, which writes the room id into partyRoomSettingsUpdateEntity.
        settingRepository = new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
        partyRoomSettingsUpdateEntity = new PartyRoomSettingsUpdateEntity();
        settingInfo = new PartyRoomSettingsUpdateEntity.SettingInfo();

        final List<String> strings = new ArrayList<>();
        strings.add("notice");
        // "notice" is the only field the request asks the server to change.
        partyRoomSettingsUpdateEntity.setUpdate_fields(strings);
    }

    private void updateRoomNoticeApi(String notice) {
        settingInfo.setNotice(notice);
        partyRoomSettingsUpdateEntity.setSetting_info(settingInfo);
        settingRepository.updateRoomSettingsInfo(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // Runs only on success: it syncs local settings for this room type, posts the new
                // notice to both the settings and room event receivers through EventBus.postMain,
                // then closes. onError does not call finish.
                PartyRoomSettings.updateRoomSettingByAPI(partyRoomSettingsUpdateEntity, roomType);
                EventBus.postMain(PartyRoomSettingsEvent.class).updateRoomNoticeSuccess(settingInfo.getNotice());
                EventBus.postMain(PartyRoomEvent.class).updateRoomNoticeSuccess(roomInfo.getRid(), settingInfo.getNotice());
                PartyRoomUpdateNoticeActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, partyRoomSettingsUpdateEntity);
    }

    private TextWatcher roomNameTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int length) {
            super.onTextChanged(s, start, before, length);
            int noticeLength = editTextRoomNotice.getText().toString().length();
            // Save stays enabled on an empty field while a stored notice exists, so the user can
            // clear it. Both branches write the same counter text.
            if (noticeLength > 0 || !roomInfo.getNotice().isEmpty()) {
                textViewNoticeNum.setText(noticeLength + "/200");
                top_rightBtn.setTextColor(Color.parseColor("#333333"));
                top_rightBtn.setEnabled(true);
            } else {
                textViewNoticeNum.setText(noticeLength + "/200");
                top_rightBtn.setTextColor(Color.parseColor("#80333333"));
                top_rightBtn.setEnabled(false);
            }
        }
    };

    private void initView() {
        editTextRoomNotice = findViewById(R.id.et_EditRoomNotice);
        editTextRoomNotice.addTextChangedListener(roomNameTextWatcher);
        textViewNoticeNum = findViewById(R.id.tv_noticeNum);
    }

    private void initData() {
        roomInfoEntity = PartyCommon.getCommonRoomCache();
        roomInfo = roomInfoEntity.getRoomInfo();

        partyRoomSettingsUpdateEntity.setRid(roomInfo.getRid());
        // setText fires roomNameTextWatcher, which reads roomInfo, so roomInfo must be assigned
        // first. top_rightBtn must already exist from initTitleBar.
        editTextRoomNotice.setText(roomInfo.getNotice());
        // Enables save right away when a notice already exists, matching the watcher's rule.
        if (!roomInfo.getNotice().isEmpty()) {
            top_rightBtn.setTextColor(Color.parseColor("#333333"));
            top_rightBtn.setEnabled(true);
        }
        // The counter shows the current length against 200; a 12-character notice reads "12/200".
        textViewNoticeNum.setText(editTextRoomNotice.getText().toString().length() + "/200");
    }
}
