/*
 * Entry screen for real-person verification: it shows a sample photo chosen by gender and a button
 * that leads to the camera capture screen. When the router station carries a non-empty update
 * value, the view is built only after the presenter returns fresh auth info; otherwise it is built
 * straight away. While a real-person audit is pending, the button only shows a toast. Otherwise it
 * opens the camera screen and closes this one, asking for camera permission first if needed;
 * onPermissionAllowWithCamera then makes the same move.
 */
package com.ixvirio.app.xlove.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.presenter.WCAuthPresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_GetAuthInfo;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.MyAuthView;

import java.util.ArrayList;

public class MyAuthPageRealPersonActivity extends LoveTitleBarActivity {

    CameraHelper mCameraHelper;

    private ImageView iv_sex_photo;
    private View tv_ok;

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_auth_page_real_person;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initView() {
        iv_sex_photo = findViewById(R.id.iv_sex_photo);
        if (WCProfileDataHelper.isMale()) {
            iv_sex_photo.setImageResource(R.drawable.wc_ic_my_auth_page_real_person_male);
        } else {
            iv_sex_photo.setImageResource(R.drawable.wc_ic_my_auth_page_real_person_female);
        }
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener((v) -> {
            if (WCAuthHelper.isAuditRealPersonAuth()) {
                ToastUtils.showShort(" 真人认证审核中哦!");
            } else {
                // With permission already granted the flow moves on at once, and finishing here
                // means going back from the camera skips this page.
                if (checkPermissionCamera()) {
                    Router.Wucai.createMyAuthCameraStation().start(MyAuthPageRealPersonActivity.this);
                    finish();
                    return;
                }
                // Once permission is granted, onPermissionAllowWithCamera continues the flow.
                requestPermissionCamera();
            }
        });
    }

    private void initData() {
        // Refresh the auth info first when an update was requested, then build the view
        if (!StringUtils.isEmpty(Router.Wucai.getMyAuthPageRealPersonStation(getIntent()).getUpdate())) {
            WCAuthPresenter wcAuthPresenter = new WCAuthPresenter();
            wcAuthPresenter.get_v1_index_getauthinfo(AccountManager.getAccount().getUid(), false);
            // initView runs only from this callback, so until auth info arrives the views are not
            // bound and the button has no listener.
            wcAuthPresenter.setView(new MyAuthView.AbsMyAuthView() {
                @Override
                public void updateAuthInfo(long touid, Entity_V1_Index_GetAuthInfo data) {
                    super.updateAuthInfo(touid, data);
                    initView();
                }
            });
        } else {
            initView();
        }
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


    @Override
    public void onPermissionAllowWithCamera() {
        super.onPermissionAllowWithCamera();
        // Same move as the granted branch of the button: open the camera screen and close this
        // one.
        Router.Wucai.createMyAuthCameraStation().start(MyAuthPageRealPersonActivity.this);
        finish();
    }

    private void takePicFromCamera() {
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
        }
        mCameraHelper.start(MyAuthPageRealPersonActivity.this, (path) -> {
            if (StringUtils.isEmpty(path)) return;

            ArrayList<String> list = new ArrayList<>();
            list.add(path);
            ArrayList<Integer> ints = new ArrayList<>();
            ints.add(0);
            Router.Album
                    .createPostPhotoStation()
                    .setSelectedImageUrl(list)
                    .setImageUrlOrigin(ints)
                    .startForResult(MyAuthPageRealPersonActivity.this, 1);
        });
    }

}
