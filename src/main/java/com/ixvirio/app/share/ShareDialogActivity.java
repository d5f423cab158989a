package com.ixvirio.app.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.common.view.activity.BaseActivity;

/**
 * Shows the share panel over a blank, transparent, full-screen activity, which closes once a share
 * ends (complete, error or cancel) or when there is no platform list to show.
 */
public class ShareDialogActivity extends BaseActivity implements PlatformShareActionListener {

    private ShareHelper mShareHelper;
    private ShareInfo   mShareInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent MATCH_PARENT view gives the activity content without drawing anything
        // behind the dialog.
        View view = new View(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setBackgroundResource(android.R.color.transparent);
        view.setLayoutParams(lp);
        setContentView(view);

        Intent intent = getIntent();
        String infoStr = intent.getStringExtra(ShareConstant.SHARE_INFO);
        // Defaults to SHARE_REQUEST_CODE_PAYMENT when the caller sends no request code.
        int requestCode = intent.getIntExtra(ShareConstant.SHARE_REQUEST_CODE, ShareConstant.SHARE_REQUEST_CODE_PAYMENT);
        // The info travels as ShareInfo's JSON; without it the default platforms are offered.
        mShareInfo = infoStr == null ? new ShareInfo() : AppTools.getGson().fromJson(infoStr, ShareInfo.class);
        mShareHelper = new ShareHelper(this, mShareInfo, this);
        mShareHelper.showShare();
        if (mShareInfo.getPlatforms() == null) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareStart(String platform) {

    }

    @Override
    public void onShareComplete(String platform) {
        finish();
    }

    @Override
    public void onShareError(String platform) {
        finish();
    }

    @Override
    public void onShareCancel(String platform) {
        finish();
    }
}
