/*
 * Collects a new four-character room password through four single-character fields and saves it as
 * the room's password. onCreate reads the room type and wires each field with a
 * CodeEditTextWatcher and a shared delete-key listener. It then builds a request whose only update
 * field is "password" and stores the cached room's id in it. Typing moves focus forward and delete
 * moves it back. When a change to the last field leaves all four filled, the watcher joins the
 * characters and calls updateRoomPasswordApi, which on success updates local settings, posts an
 * event and closes the screen.
 */
package com.ixvirio.app.xlove.party.activity.settings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.KeyboardUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomSettingsEvent;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * app派对-房间配置中，加锁修改密码界面
 */
public class PartyRoomUpdatePasswordActivity extends LoveTitleBarActivity {
    /**
     * These fields are static, so every instance of this activity shares them, and each onCreate
     * overwrites them.
     */
    private static RoomInfoEntity roomInfoEntity;
    private static RoomInfoEntity.RoomInfo roomInfo;

    private static PartySettingsRepository settingRepository;
    private static PartyRoomSettingsUpdateEntity partyRoomSettingsUpdateEntity;
    private static PartyRoomSettingsUpdateEntity.SettingInfo settingInfo;
    private int roomType;

    /**
     * The four code fields in order; a field's position in this list is the index its watcher uses
     * to find the next field.
     */
    private List<EditText> editPwds;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_update_password;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. After a 200 ms delay it focuses the first field and opens the
        // keyboard.
        editPwds.get(0).postDelayed(new Runnable() {
            @Override
            public void run() {
                editPwds.get(0).setFocusableInTouchMode(true);
                editPwds.get(0).requestFocus();
                KeyboardUtils.showSoftInput(editPwds.get(0));
            }
        }, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomType = Router.Party.getPartyRoomUpdatePasswordActivityStation(getIntent()).getRoomType();
        initView();
        initSettingApi();
        initData();
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts an empty password after the default back handling. The title-bar back button calls
        // finish directly, so it does not post this event.
        EventBus.postMain(PartyRoomSettingsEvent.class).updateRoomPasswordSuccess("");
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.removeAllRightViews();
        topBarLayout.removeAllLeftViews();

        final TextView textView = topBarLayout.setTitle("输入新密码");
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        topBarLayout.addLeftImageButton(com.dorrotro.feature.account.R.drawable.black_back,
                com.dorrotro.feature.account.R.id.ui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PartyRoomUpdatePasswordActivity.this.finish();
                    }
                });

    }

    private void initView() {
        editPwds = new ArrayList<>();
        editPwds.add((EditText) findViewById(R.id.edit_pwd1));
        editPwds.add((EditText) findViewById(R.id.edit_pwd2));
        editPwds.add((EditText) findViewById(R.id.edit_pwd3));
        editPwds.add((EditText) findViewById(R.id.edit_pwd4));
        int index = 0;
        // index counts 0 to 3, matching each field's position in editPwds; CodeEditTextWatcher
        // treats 3 as the last field.
        for (EditText editPwd : editPwds) {
            editPwd.setOnClickListener(null);
            editPwd.addTextChangedListener(new CodeEditTextWatcher(editPwd, index));
            editPwd.setOnKeyListener(keyListener);
            index++;
        }
    }

    private void initData() {
        roomInfoEntity = PartyCommon.getCommonRoomCache();
        roomInfo = roomInfoEntity.getRoomInfo();

        // Needs partyRoomSettingsUpdateEntity from initSettingApi, which is why onCreate calls
        // initSettingApi first.
        partyRoomSettingsUpdateEntity.setRid(roomInfo.getRid());
    }

    private void initSettingApi() {
        settingRepository = new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
        partyRoomSettingsUpdateEntity = new PartyRoomSettingsUpdateEntity();
        settingInfo = new PartyRoomSettingsUpdateEntity.SettingInfo();

        final List<String> strings = new ArrayList<>();
        // The password is the only field listed for the server to change.
        strings.add("password");
        partyRoomSettingsUpdateEntity.setUpdate_fields(strings);
    }

    private void updateRoomPasswordApi(String password) {
        settingInfo.setPassword(password);
        partyRoomSettingsUpdateEntity.setSetting_info(settingInfo);
        settingRepository.updateRoomSettingsInfo(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // Runs only on success: it syncs local settings for this room type, posts the new
                // password through EventBus.postMain, then closes. onError does not call finish.
                PartyRoomSettings.updateRoomSettingByAPI(partyRoomSettingsUpdateEntity, roomType);
                EventBus.postMain(PartyRoomSettingsEvent.class).updateRoomPasswordSuccess(settingInfo.getPassword());
                PartyRoomUpdatePasswordActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, partyRoomSettingsUpdateEntity);
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Handles delete only on key down. Other keys and key-up return false, so the field
            // processes them normally.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                EditText editText = (EditText) v;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        int position = editPwds.indexOf(editText);
                        // Clearing this field fires its watcher with no inserted text. No
                        // character is rewritten, and nothing is submitted because the code is no
                        // longer full.
                        editText.setText("");
                        editText.setFocusableInTouchMode(false);
                        editText.setFocusable(false);
                        // The first field has no previous one, so delete there only clears it.
                        // Example: fields 0 to 2 are filled and focus is on empty field 3; delete
                        // clears fields 3 and 2 and focuses field 2.
                        if (position > 0 && position <= editPwds.size()) {
                            EditText pre = editPwds.get(position - 1);
                            pre.setText("");
                            pre.setFocusableInTouchMode(true);
                            pre.requestFocus();
                        }
                        // Consuming the event keeps the EditText's own delete from also running.
                        return true;
                }
            }
            return false;
        }
    };

    private class CodeEditTextWatcher extends SimpleTextWatcher {
        private final int index;
        private EditText editText;
        /**
         * Holds the first character of the latest insertion, or null when the change only removed
         * text. It is reset before every change.
         */
        private CharSequence changeText;

        CodeEditTextWatcher(EditText editText, int index) {
            this.editText = editText;
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
            changeText = null;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (count > 0) {
                // Keeps only the first inserted character. Example: the field holds "3" and the
                // user types "7" after it; s is "37", start is 1 and count is 1, so changeText is
                // "7".
                changeText = s.subSequence(start, start + 1);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            EditText nextEditText = null;
            int nextIndex = index + 1;
            if (nextIndex < editPwds.size()) {
                nextEditText = editPwds.get(nextIndex);
            }
            if (changeText != null) {
                // The listener is removed while rewriting so setText does not re-enter this
                // watcher. The field then holds just "7", and focus moves to the next field if
                // there is one.
                editText.removeTextChangedListener(this);
                editText.setText(changeText);
                editText.addTextChangedListener(this);
                if (nextEditText != null) {
                    nextEditText.setFocusableInTouchMode(true);
                    nextEditText.requestFocus();
                }
            }

            // Submits only when the last field (index 3) changed and every field is non-empty.
            if (index != 3 || !isCodeFull()) {
                return;
            }
            final PartyRoomUpdatePasswordActivity activity = PartyRoomUpdatePasswordActivity.this;
            if (activity == null) {
                return;
            }
            KeyboardUtils.hideSoftInput(activity);

            // Joins the fields in order and stops at the first empty one. The request is sent only
            // when the result has one character per field, so four fields give a four-character
            // password.
            String password = "";
            for (EditText editText : editPwds) {
                Editable ed = editText.getText();
                if (ed != null && ed.length() > 0) {
                    if (ed.length() > 1) {
                        editText.setText(ed.subSequence(0, 0));
                    }
                    password += ed.toString();
                } else {
                    break;
                }
            }
            LogUtil.d("PartyRoomUpdatePasswordActivity: password length: {}", password.length());
            if (StringUtils.length(password) == editPwds.size()) {
                updateRoomPasswordApi(password);
            }
        }

        /**
         * Returns true only when no field is empty, using each EditText's current text length.
         */
        private boolean isCodeFull() {
            for (EditText editText : editPwds) {
                if (editText.length() == 0) {
                    return false;
                }
            }
            return true;
        }
    }

}
