/*
 * Lets the user edit either their own nickname or a chat remark for another user, depending on
 * which screen opened it. onCreate first gives the presenter a view callback, then initView wires
 * up the save button and the text watcher, and finally initData reads the route station to choose
 * the mode and prefill the field. The text watcher keeps `content` as the trimmed input, and the
 * save button sends it as a remark or as a nickname update. The presenter's callbacks then return
 * the value to the caller through setResult and finish.
 */
package com.ixvirio.app.xlove.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.wucai.ModifyNickNameStation;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.view.MyProfileView;

public class ModifyNickNameActivity extends LoveTitleBarActivity {

    /**
     * Shared by the save button and the callbacks set in onCreate; onDestroy detaches its view.
     */
    private XLProfilePresenter XLProfilePresenter = new XLProfilePresenter();


    private TopBarLayout tl_topbar;
    private TextView tv_tip;
    private EditText et_name;
    /**
     * Set only in initData, when the screen was opened from chat settings; it picks both the save
     * path and the callback that finishes the screen.
     */
    private boolean isChatSetting;
    private long mUserId;
    private String nickname;

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_modify_nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached before initView so that callbacks exist before any save request can
        // be made.
        XLProfilePresenter.setView(new MyProfileView.AbsMyProfileView() {
            @Override
            public void success() {
                hideBlockLoading();
                // success only acts in remark mode; nickname saves finish through updateFieldInfo
                // instead.
                if (isChatSetting) {
                    EventBus.postMain(ContactDbEvent.class).onUpdateContactsInfo(mUserId, "");
                    // An empty remark means the remark was removed, so the user is told it was
                    // deleted.
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showShort("已删除备注");
                    }
                    Intent intent = new Intent();
                    // The caller reads the "remark" extra, which is an empty string when the
                    // remark was removed.
                    intent.putExtra("remark", content);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void fail() {
                hideBlockLoading();
                ToastUtils.showShort("您修改的昵称涉嫌违规，请重新修改~");
            }

            @Override
            public void showNickName(String nickName) {
                super.showNickName(nickName);
                et_name.setText(nickName);
                if (nickName != null) {
                    et_name.setSelection(nickName.length());
                }
            }

            @Override
            public void updateFieldInfo(String fieldName, Object fieldValue, Entity_V1_Profile_UpdateInfo_Resp entity) {
                super.updateFieldInfo(fieldName, fieldValue, entity);
                ToastUtils.showShort("设置成功");
                Intent intent = new Intent();
                // Uses the same key that initData reads to prefill the field, so the caller can
                // pass the value back in unchanged.
                intent.putExtra("arg_nick_name", content);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // initView must run first, because initData writes into et_name and that view is looked up
        // in initView.
        initView();
        initData();
    }

    private void initView() {
        tl_topbar = findViewById(R.id.tl_topbar);
        tl_topbar.addRightTextButton("保存", 0).setOnClickListener(view -> {
            if (!isChatSetting) {
                // Only nicknames must be non-blank; in remark mode an empty value is sent and
                // removes the remark.
                if (content.trim().length() == 0) {
                    ToastUtils.showShort("昵称不能为空！");
                    return;
                }
            }
            if (isChatSetting) {
                showBlockLoading();
                XLProfilePresenter.postRemarkSet(mUserId, content);
            } else {
                // The word filter applies only to nicknames; a match shows an error dialog and no
                // request is sent.
                if (PartyCommon.checkWordFilter(content)) {
                    TipDialogTools.showError(AppUtils.currentActivity(), "发表内容包含违规词语，无法发表");
                    return;
                }
                showBlockLoading();
                XLProfilePresenter.update_v1_profile_updateinfo("nickname", content);
            }
        });
        tv_tip = findViewById(R.id.tv_tip);
        et_name = findViewById(R.id.et_name);
        showInput(et_name);
        et_name.addTextChangedListener(new SimpleTextWatcher() {
            private final int MAX_NUMBER = 10;

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The watcher is the only place `content` is updated; for example, typing "  Tom "
                // gives content "Tom" and the tip "3/10".
                content = s.toString().trim();
                tv_tip.setText(content.length() + "/" + MAX_NUMBER);
            }
        });
    }

    /**
     * Starts empty, so saving a nickname before any text change is rejected as blank; setText in
     * initData fires the watcher, so prefilled text also reaches this field.
     */
    private String content = "";

    private void initData() {
        ModifyNickNameStation station = Router.Wucai.getModifyNickNameStation(getIntent());
        // Without a station, neither mode is set up: isChatSetting stays false and the title is
        // left unchanged.
        if (station == null) {
            return;
        }
        String from = station.getFrom();
        // The mode is chosen by comparing the station's origin with the chat settings activity's
        // class name.
        if ("com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity".equals(from)) {
            isChatSetting = true;
            mUserId = station.getUserId();
            nickname = station.getNickname();
            et_name.setText(nickname);
            if (nickname != null) {
                et_name.setSelection(nickname.length());
            }
            topBarLayout.setTitle("设置备注名");
        } else {
            // Nickname mode takes its prefill from a plain intent extra, not from the station.
            String name = getIntent().getStringExtra("arg_nick_name");
            LogUtil.d("name={}", name);
            if (name != null && name.length() > 0) {
                et_name.setText(name);
                et_name.setSelection(name.length());
            }
            topBarLayout.setTitle("昵称");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the view keeps late presenter callbacks from acting on a destroyed activity.
        XLProfilePresenter.setView(null);
    }

    /**
     * A plain holder for a title, tips, content, a callback and a color; constructors that leave
     * fields out keep isMore true, callback null and color 0.
     */
    private class Item {
        public String title, tips, content;
        public ValueCallback callback;
        public boolean isMore = true;
        public int color;

        public Item(String title, String tips, String content) {
            this.title = title;
            this.tips = tips;
            this.content = content;
        }

        public Item(String title, String tips, String content, boolean isMore) {
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
        }

        public Item(String title, String tips, String content, boolean isMore, ValueCallback callback) {
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
            this.callback = callback;
        }

        public Item(String title, String tips, String content, boolean isMore, ValueCallback callback, int color) {
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
            this.callback = callback;
            this.color = color;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only cl_header has a case, and it does nothing.
        switch (v.getId()) {
            case R.id.cl_header:
                break;
        }
    }
}
