/*
 * Collects a real name and an ID number and starts a real-name check through Alipay. Submitting
 * calls the presenter with the Alipay check type. The presenter answers with a URL in
 * realNameAuthSuccess, which is decoded and opened as an Alipay intent, and isStartupAlipay is
 * set. Every onResume, including the return from Alipay, queries the certify info.
 * realNameAuthResult ignores that answer unless Alipay was launched; otherwise it clears the flag
 * and either posts a real-name event and closes, or shows the failure reason. Input filters limit
 * each field's characters and length as the user types.
 */
package com.ixvirio.app.xlove.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.event.MyAuthEvent;
import com.ixvirio.app.xlove.presenter.WCAuthPresenter;
import com.ixvirio.app.xlove.repository.api.WCAuthApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_QueryCertifyInfo;
import com.ixvirio.app.xlove.utils.WCHelper;
import com.ixvirio.app.xlove.view.MyAuthView;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyAuthPageRealNameActivity extends LoveTitleBarActivity {

    private WCAuthPresenter wcAuthPresenter = new WCAuthPresenter();

    private EditText et_name;

    private EditText et_no;

    private EditText et_phone;

    private TextView tv_ok;

    /**
     * Set only after Alipay is launched, so the certify-info query on the first onResume cannot
     * close the screen. It is cleared on the next result, so each launch is handled once.
     */
    private boolean isStartupAlipay = false;

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_auth_page_real_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wcAuthPresenter.setView(new SimpleMyAuthView());
        initView();
        initData();
    }

    private void initView() {
        et_name = findViewById(R.id.et_name);
        et_name.requestFocus();
        showInput(et_name);
        et_phone = findViewById(R.id.et_phone);
        et_no = findViewById(R.id.et_no);

        // Each filter checks the whole inserted chunk: returning "" drops it and returning null
        // keeps it. For example, pasting "ab c" is rejected entirely because the space is outside
        // the class. A deletion has an empty source, which fails the + pattern and returns "", so
        // the deletion still goes through.
        et_name.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "[a-zA-Z|0-9|\u4E00-\u9FA5|\\_|\\.]+";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(source.toString());
                if (!m.matches()) return "";
                return null;
            }
        }, new InputFilter.LengthFilter(16)});

        // Filters run in array order, so a chunk that passes the digit check can still be cut by
        // the length filter to keep the field within 11 characters.
        et_phone.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "[0-9]+";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(source.toString());
                if (!m.matches()) return "";
                return null;
            }
        }, new InputFilter.LengthFilter(11)});

        // Letters and digits only, up to 18 characters; an ID number ending in X passes through
        // the letter range.
        et_no.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "[a-zA-Z|0-9]+";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(source.toString());
                if (!m.matches()) return "";
                return null;
            }
        }, new InputFilter.LengthFilter(18)});


        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                String name = et_name.getText().toString();
                String no = et_no.getText().toString();
                if (name == null || name.length() == 0) {
                    ToastUtils.showShort("请输入真实姓名");
                    return;
                }
                if (no == null || no.length() == 0) {
                    ToastUtils.showShort("请输入身份证号码");
                    return;
                }
                // Only the name and ID number are sent; the presenter's answer arrives in
                // realNameAuthSuccess.
                wcAuthPresenter.get_v1_auth_uploadcertify(WCAuthApi.REAL_NAME_CHECK_BY_ALIPAY, et_name.getText().toString(), et_no.getText().toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from Alipay starts a fresh status query, which
        // realNameAuthResult acts on.
        wcAuthPresenter.get_v1_auth_querycertifyinfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wcAuthPresenter.setView(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            default:
                break;
        }
    }

    private void initData() {

    }

    private class SimpleMyAuthView extends MyAuthView.AbsMyAuthView {

        @Override
        public void realNameAuthSuccess(String url) {
            super.realNameAuthSuccess(url);
            // Without Alipay the user only gets a toast and the flag stays false, so later status
            // queries are ignored.
            if (!WCHelper.isAliPayInstalled(getApplicationContext())) {
                ToastUtils.showShort("请安装支付宝！");
            } else {
                Intent alipayIntent = new Intent(Intent.ACTION_VIEW);
                // The URL arrives encoded and is decoded once before being parsed as the intent's
                // data.
                alipayIntent.setData(Uri.parse(new StringBuilder(URLDecoder.decode(url)).toString()));
                startActivity(alipayIntent);
                isStartupAlipay = true;
            }
        }

        @Override
        public void realNameAuthResult(Entity_V1_Auth_QueryCertifyInfo result) {
            super.realNameAuthResult(result);
            if (!isStartupAlipay) return;
            isStartupAlipay = false;
            // A null result or a status of 2 or more counts as finished: onRealNameEvent is posted
            // through EventBus.postMain and the screen closes.
            if (result == null || result.status >= 2) {
                EventBus.postMain(MyAuthEvent.class).onRealNameEvent();
                finish();
                return;
            }
            // Statuses below 2 keep the screen open. The reason is shown only if it is longer than
            // two characters, so a two-character reason is skipped.
            if (result.fail_reason != null && result.fail_reason.length() > 2) {
                ToastUtils.showShort(result.fail_reason);
            }
        }
    }

    private class Item {
        public String title;
        public String tips;
        public int color;
        public ValueCallback callback;

        public Item(String title, String tips, int color, ValueCallback callback) {
            this.title = title;
            this.tips = tips;
            this.color = color;
            this.callback = callback;
        }

    }
}
