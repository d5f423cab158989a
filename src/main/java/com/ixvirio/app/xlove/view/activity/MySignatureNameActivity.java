/*
 * Edits the user's signature and returns it to the caller as arg_signature_name. The field is
 * pre-filled from the same extra, and a text watcher keeps content and the length counter current.
 * The Save button returns an empty signature at once, rejects the text locally, or sends it to the
 * presenter. For a sent signature, the result is set and the screen closed only from
 * updateFieldInfo.
 */
package com.ixvirio.app.xlove.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.view.MyProfileView;

public class MySignatureNameActivity extends LoveTitleBarActivity {
    private XLProfilePresenter XLProfilePresenter = new XLProfilePresenter();
    private EditText et_name;
    private TopBarLayout tl_topbar;
    private TextView tv_tip;
    /**
     * Used only as the counter's denominator here; nothing in this class stops longer input.
     */
    private final int MAX_NUMBER = 36;
    /**
     * Latest editor text, untrimmed; Save validates and sends this value rather than reading the
     * EditText.
     */
    private String content = "";

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_signature_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XLProfilePresenter.setView(new MyProfileView.AbsMyProfileView(){
            @Override
            public void updateFieldInfo(String fieldName, Object fieldValue, Entity_V1_Profile_UpdateInfo_Resp entity) {
                // content is read when the reply arrives, so any edits made after Save but before
                // the reply are what gets returned.
                super.updateFieldInfo(fieldName, fieldValue, entity);
                Intent intent = new Intent();
                intent.putExtra("arg_signature_name", content);
                setResult(RESULT_OK, intent);
                LogUtil.d("TAG",new Object[]{"=======signature:"+content});

                finish();
            }
        });
        initView();
        initData();
    }

    private void initView() {
        tl_topbar = findViewById(R.id.tl_topbar);
        tl_topbar.addRightTextButton("保存", 0).setOnClickListener(v -> {
            // An empty field clears the signature by returning an empty string without any
            // request.
            if (content == null || content.length() == 0) {
                Intent intent = new Intent();
                intent.putExtra("arg_signature_name", "");
                setResult(RESULT_OK, intent);
                LogUtil.d("TAG",new Object[]{"=======signature:"+content});
                finish();
            } else if (content.trim().length() == 0) {
                ToastUtils.showShort("个性签名不能为空");
            } else {
                // Length is checked on the trimmed text, but the untrimmed text is what gets sent.
                // For example, "  abcde " trims to 5 characters and is refused.
                if (content == null || content.trim().length() < 6) {
                    ToastUtils.showShort("签名过于简单，请重新编辑哦~");
                    return;
                }
                // Text that matches the word filter is blocked with an error dialog on the current
                // activity.
                if (PartyCommon.checkWordFilter(content)) {
                    TipDialogTools.showError(AppUtils.currentActivity(),"发表内容包含违规词语，无法发表");
                    return;
                }
                XLProfilePresenter.update_v1_profile_updateinfo("signature", content);
            }
        });
        tv_tip = findViewById(R.id.tv_tip);
        et_name = findViewById(R.id.et_name);
        showInput(et_name);

        // Attached before initData sets the prefilled text, so that setText fires this watcher and
        // content and the counter start from the existing signature.
        et_name.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                content = s.toString();
                // The counter uses String.length, so 12 characters show as 12/36.
                tv_tip.setText(content.length() + "/" + MAX_NUMBER);
            }
        });
    }

    private void initData() {
        String name = getIntent().getStringExtra("arg_signature_name");
        if (name != null && name.length() > 0) {
            et_name.setText(name);
            // Puts the cursor after the prefilled text.
            et_name.setSelection(name.length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XLProfilePresenter.setView(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cl_header:
                break;
            default:
                break;
        }
    }

    private class Item {

        public String title;
        public String content;
        public String tips;
        public int color;
        public boolean isMore = true;

        public ValueCallback callback;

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
}
