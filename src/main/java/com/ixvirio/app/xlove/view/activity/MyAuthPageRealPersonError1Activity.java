/*
 * Shows the first real-person error layout, which getContentLayout supplies to the title-bar base
 * activity, and binds its two avatar images and confirm button in initView during onCreate, before
 * initData runs.
 */
package com.ixvirio.app.xlove.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;

public class MyAuthPageRealPersonError1Activity extends LoveTitleBarActivity {

    private ImageView iv_avatar_left;
    private ImageView iv_avatar_right;
    private View tv_ok;

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_auth_page_real_person_error1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        iv_avatar_left = findViewById(R.id.iv_avatar_left);
        iv_avatar_right = findViewById(R.id.iv_avatar_right);
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener((v) -> {
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {

    }

}
