/*
 * Shows the second real-person error layout, which getContentLayout supplies to the title-bar base
 * activity. initView binds its two avatar images and the edit and retake buttons during onCreate,
 * before initData runs.
 */
package com.ixvirio.app.xlove.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;

import java.util.ArrayList;

public class MyAuthPageRealPersonError2Activity extends LoveTitleBarActivity {

    private ImageView iv_avatar_left;
    private ImageView iv_avatar_right;
    CameraHelper mCameraHelper;
    private TextView tv_edit;

    private TextView tv_retake;

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_auth_page_real_person_error2;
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
        tv_edit = findViewById(R.id.tv_edit);
        tv_retake = findViewById(R.id.tv_retake);
        tv_edit.setOnClickListener((v) -> {
        });
        tv_retake.setOnClickListener((v) -> {
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    private void takePicFromCamera() {
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
        }
        mCameraHelper.start(MyAuthPageRealPersonError2Activity.this, (path) -> {
            if (StringUtils.isEmpty(path)) return;

            ArrayList<String> list = new ArrayList<>();
            list.add(path);
            ArrayList<Integer> ints = new ArrayList<>();
            ints.add(0);
            Router.Album
                    .createPostPhotoStation()
                    .setSelectedImageUrl(list)
                    .setImageUrlOrigin(ints)
                    .startForResult(MyAuthPageRealPersonError2Activity.this, 1);
        });
    }

    private void initData() {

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
