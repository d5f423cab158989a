package com.ixvirio.app.common.application;

import android.app.Activity;

import com.dorrotro.common.base.BaseApplication;
import com.dorrotro.common.constant.SPUserConstant;
import com.dorrotro.common.entity.VipEntity;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.model.ConfigCenter;
import com.ixvirio.app.presentation.home.repository.HomeRepository;
import com.ixvirio.app.presentation.home.repository.api.HomeApi;
import com.ixvirio.app.presentation.home.repository.datasource.RemoteDatasource;
import com.ixvirio.app.utils.AgreementUtils;
import com.ixvirio.app.utils.VersionUtils;

/**
 * The application's answer to the checks its screens ask for: the agreement check (login phone
 * page, welcome and home screens) and the version check (login screen), and the exit a page asks
 * for (app/close), and what is loaded after a login: the server's settings (ConfigCenter) and the user's VIP state.
 * The other hooks are not joined here.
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
        // kept as JSON where the screens read it (the recycle bin, the college), as the home's checkVip keeps it
        new HomeRepository(new RemoteDatasource(new HomeApi())).checkVip(new DefaultSubscriber<VipEntity>() {
            @Override
            public void onNext(VipEntity vipEntity) {
                SPTools.getUserSP().put(SPUserConstant.SP_VIP_DATA, AppTools.getGson().toJson(vipEntity));
            }
        });
    }

    @Override public void onDataUpload() { }
    @Override public void onInstallApk(int msg) { }
    @Override public void setPushToken() { }
    @Override public void onGlobalNoticeCheck(Activity activity) { }
}
