package com.ixvirio.app.common.application;

import android.app.Activity;

import com.dorrotro.common.base.BaseApplication;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.model.ConfigCenter;
import com.ixvirio.app.utils.AgreementUtils;
import com.ixvirio.app.utils.VersionUtils;

/**
 * The application's answer to the checks its screens ask for: the agreement check (login phone
 * page, welcome and home screens) and the version check (login screen), and the exit a page asks
 * for (app/close), and the server's settings loaded after a login (ConfigCenter). The other hooks are not joined here.
 */
public class ApplicationEventImpl implements ApplicationEvent {

    @Override
    public void onAgreementCheck(Activity activity) {
        AgreementUtils.whetherCheckUpdateAgreement(activity);
    }

    @Override
    public void onVersionUpgradeCheck(Activity activity) {
        VersionUtils.whetherCheckUpdateVer(activity);
    }

    @Override
    public void onExit() {
        AppUtils.finishAllActivities();
    }

    @Override public void onMainProcessCreate(BaseApplication application) { }
    @Override public void onMainProcessAsyncCreate(BaseApplication application) { }
    @Override public void onPushProcessCreate(BaseApplication application) { }
    @Override public void onGameProcessCreate(BaseApplication application) { }
    @Override public void onFirstPageCreate(Activity activity) { }
    @Override public void onLauncherShow(Activity activity) { }
    @Override public void onHomePageShow(Activity activity) { }
    @Override public void onEnvironmentChange(int checkedId) { }
    @Override public void onApplicationUpdateCheck() { }
    @Override
    public void onPreLoad() {
        ConfigCenter.getConfigChanged(Utils.getApp());
    }

    @Override public void onDataUpload() { }
    @Override public void onInstallApk(int msg) { }
    @Override public void setPushToken() { }
    @Override public void onGlobalNoticeCheck(Activity activity) { }
}
