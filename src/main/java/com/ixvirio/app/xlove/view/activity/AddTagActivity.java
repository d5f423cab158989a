/*
 * Lets the user type a tag, shows a live "length/6" counter, and on save passes the text to the
 * presenter's sensitivity check. The outcome arrives through the view registered in onCreate. On
 * success the text is returned under "arg_tag_name" with RESULT_OK and the activity finishes; on
 * fail a toast asks for a new tag. The callback is registered before the save button exists and is
 * cleared in onDestroy.
 */
package com.ixvirio.app.xlove.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.view.MyProfileView;

public class AddTagActivity extends LoveTitleBarActivity {

    private XLProfilePresenter XLProfilePresenter = new XLProfilePresenter();

    private TopBarLayout tl_topbar;
    private TextView tv_tip;
    private EditText et_name;

    private String content = "";
    /**
     * Shown only in the counter text, for example "4/6"; input length is not limited here.
     */
    private final int MAX_NUMBER = 6;

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_tag_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        XLProfilePresenter.setView(new MyProfileView.AbsMyProfileView() {
            @Override
            public void success() {
                Intent intent = new Intent();
                // Returns the untrimmed content, the same string that was checked.
                intent.putExtra("arg_tag_name", content);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void fail() {
                ToastUtils.showShort("您修改的标签涉嫌违规，请重新修改~");
            }
        });
        initView();
        initData();
    }

    private void initView() {
        tl_topbar = findViewById(R.id.tl_topbar);
        tv_tip = findViewById(R.id.tv_tip);
        et_name = findViewById(R.id.et_name);
        // Focus is requested before showInput, so the soft keyboard opens on this field.
        et_name.requestFocus();
        showInput(et_name);
        et_name.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Kept in sync on each edit so the save lambda and success can read it directly.
                content = s.toString();
                tv_tip.setText(content.length() + "/" + MAX_NUMBER);
            }
        });

        tl_topbar.addRightTextButton("保存", 0).setOnClickListener(v -> {
            //保存内容
            if (content.trim().length() == 0) {
                // Blank or all-space text is rejected here without any presenter call.
                ToastUtils.showShort("标签不能为空！");
            } else {
                // No result is handled here; the answer comes through the view's success or fail.
                XLProfilePresenter.get_v1_check_issensitive(content);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the view set in onCreate, so no result reaches this activity after it is
        // destroyed.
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

    private void initData() {
    }
}
