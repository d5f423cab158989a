/*
 * Builds the settings screen as grouped list sections whose rows open other screens through
 * Router, and handles logout followed by a one-tap carrier login through SecVerify. On create it
 * loads a cached service list, builds the rows, starts SecVerify pre-verification and copies
 * server-side user settings into UserConfig. Logout calls the server and then clears local state,
 * setting isOneKeyLogin. toLoginPage only starts the one-tap flow once pre-verification has
 * settled, so whichever of logout or pre-verification finishes second triggers it. A token from
 * that flow goes to AccountPresenter, which reports back through loginAccount to open the home
 * screen.
 */
package com.ixvirio.app.classes.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.CacheEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.presenter.AccountPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.AccountView;
import com.dorrotro.feature.account.view.adapter.OneLoginAdapter;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.grouplist.UICommonListItemView;
import com.dorrotro.lib.ui.widget.grouplist.UIGroupListView;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.presentation.home.repository.entity.ServiceEntity;
import com.ixvirio.app.presentation.internal.di.components.DaggerIxvirioActivityComponent;
import com.ixvirio.app.presentation.internal.di.modules.IxvirioActivityModule;
import com.ixvirio.app.utils.extras.PermissionCheckUtils;
import com.ixvirio.app.xlove.chat.utils.StatusUtils;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Config_GetSetUpInfo_Resp;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;
import com.ixvirio.app.xlove.view.dialog.ApplyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.DenyPermissionDialog;

import java.util.List;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

/**
 * 设置页面
 */
public class SettingsActivity extends LoveTitleBarActivity implements AccountView {

    /**
     * Container that every section built in initView is added to.
     */
    private UIGroupListView glvSettings;
    /**
     * Parsed from the cached "home_setting_list" JSON; stays null when nothing is cached.
     */
    private List<ServiceEntity> serviceEntities = null;
    /**
     * Kept as a field rather than created inline, so the new-message row can be referenced after
     * the section is built.
     */
    private UICommonListItemView msgNotifyItem;
    /**
     * Source of the set-up info that queryUserSetting copies into UserConfig.
     */
    private WCMyHomePageRepository repository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
    /**
     * Created lazily by tokenToPhone on the first successful token and reused on later calls.
     */
    private AccountPresenter presenter;
    /**
     * Set by logout and cleared by the one-tap page callback; the pre-verify callbacks only
     * continue to toLoginPage while it is true.
     */
    private boolean isOneKeyLogin;//退出登录后是否等待一键登录


    /**
     * Moves from UNKNOWN to LOADING when preVerify starts, then to LOADSUCCESS or LOADFAILED;
     * toLoginPage branches on it.
     */
    private OneLoginStatus mOneLoginStatus = OneLoginStatus.UNKNOWN;

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        DaggerIxvirioActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .ixvirioActivityModule(new IxvirioActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.settings_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Started here so the pre-fetch can finish while the user is still on the screen, ready
        // for a later logout.
        preVerify();
        // Cleared before queryUserSetting, so a stale value is not kept if the server response
        // lacks this key.
        UserConfig.remove("party_status");
        queryUserSetting();
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.setting");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        String serviceJson = SPTools.getUserSP().getString("home_setting_list");
        if (!StringUtils.isEmpty(serviceJson)) {
            LogUtil.d("cache serviceJson:{}", serviceJson);
            if (!StringUtils.isEmpty(serviceJson)) {
                // A TypeToken is needed because Gson cannot recover the generic element type of
                // List from a plain class.
                serviceEntities = AppTools.getGson().fromJson(serviceJson, new TypeToken<List<ServiceEntity>>() {
                }.getType());
            }
        }

        glvSettings = findViewById(R.id.glv_settings);


        // The logout button's listener comes from the base class; onClick below reacts to
        // btn_logout by showing the exit confirmation.
        findViewById(R.id.btn_logout).setOnClickListener(customClickListener);

        //美颜设置
        UIGroupListView.newSection(this)
                .addItemView(glvSettings.createSimpleItemView("美颜设置", null, 1, 1), v->{
                    // Exceptions from the checks or from starting the beauty screen are caught and
                    // printed, so tapping the row cannot crash the activity.
                    try{
                        checkVideoPermission();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                })
                .setUseTitleViewForSectionSpace(false)
                .addTo(glvSettings);

        msgNotifyItem = glvSettings.createSimpleItemView("新消息通知", null, 1, 1);

        //账户安全，隐私，通用和通知
        UIGroupListView.newSection(this)
                //账号与安全
                .addItemView(glvSettings.createSimpleItemView("帐号与安全", null, 1, 1), v -> {
                    Router.Settings.createSettingAccountStation().start(SettingsActivity.this);
                })
                // 隐私设置
                .addItemView(glvSettings.createSimpleItemView("隐私设置", null, 1, 1), v -> {
                    // The title status chooses which config page opens: 1 privacy, 2 general, 3
                    // new-message notification, 4 blacklist, matching the row labels.
                    Router.Settings.createSettingAppConfigStation().setTitleStatus(1).start(SettingsActivity.this);
                })
                // 通用设置
                .addItemView(glvSettings.createSimpleItemView("通用设置", null, 1, 1), v -> {
                    Router.Settings.createSettingAppConfigStation().setTitleStatus(2).start(SettingsActivity.this);
                })
                // 新消息通知
                .addItemView(msgNotifyItem, v -> {
                    Router.Settings.createSettingAppConfigStation().setTitleStatus(3).start(SettingsActivity.this);
                })
                // 青少年模式
                .addItemView(glvSettings.createSimpleItemView("青少年模式", null, 1, 1), v -> {
                    Router.Party.createTeenagerModeActivityStation().start(SettingsActivity.this);
                })
                // 黑名单
                .addItemView(glvSettings.createSimpleItemView("黑名单", null, 1, 1), v -> {
                    Router.Settings.createSettingAppConfigStation().setTitleStatus(4).start(SettingsActivity.this);
                })


                .addTo(glvSettings);

        UIGroupListView.newSection(this)
                .addItemView(glvSettings.createSimpleItemView(getString(R.string.about_title), AppUtils.getAppVersionName(), 1, 1), v -> {
                    try {
                        // The target URL is read from app preferences; any exception while
                        // building or starting the station is caught and printed.
                        Router.createStationWithUri(SPTools.getAppSP().getString("setting_about_url")).start(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .addTo(glvSettings);


        // The clear-cache and debug About rows are only added in debug builds.
        if (AppTools.isDebug()) {
            UIGroupListView.newSection(this)
                    .addItemView(glvSettings.createSimpleItemView(getString(R.string.setting_listitem_clear), null, 1, 1), v -> {
                        showClearConfirmDialog();
                    })
                    .addTo(glvSettings);

            UIGroupListView.newSection(this)
                    .addItemView(glvSettings.createSimpleItemView(getString(R.string.about_title_debug), null, 1, 1), v -> {
                        Router.Settings.createAboutStation().setLeftButtonType(1).start(this);
                    })
                    .addTo(glvSettings);

        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int clickId = v.getId();
        if (clickId == R.id.btn_logout) {
            showExitConfirmDialog();
        }
    }

    /**
     * 退出提示对话框
     */
    private void showExitConfirmDialog() {
        ConfirmDialog exitDialog = new ConfirmDialog(this);
        exitDialog.setMessage(R.string.setting_dialog_logout_dialog_title);
        exitDialog.hasCancelButton();
        exitDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // The server logout request; its onStart shows a blocking loader that
                // hideBlockLoading in the one-tap page callback removes.
                new AccountApi()
                        .logout()
                        .subscribe(new DefaultSubscriber<Void>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showBlockLoading("加载中",false);
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                super.onNext(aVoid);
                                // Both onNext and onError run the local logout, so a failed server
                                // request still signs the user out on the device.
                                logout();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                logout();
                            }
                        });
            }
        });
        exitDialog.show();

    }

    private void queryUserSetting() {
        repository.get_V1_Config_GetSetUpInfo(new DefaultSubscriber<Entity_V1_Config_GetSetUpInfo_Resp>(){
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Entity_V1_Config_GetSetUpInfo_Resp resp) {
                        super.onNext(resp);
                        // Responses that are null or have no entries leave UserConfig unchanged.
                        if(resp != null && resp.set_infos != null && resp.set_infos.size() > 0){
                            for (Entity_V1_Config_GetSetUpInfo_Resp._Set_info info : resp.set_infos) {
                                // "party_status" keeps its raw status as an int; every other key
                                // is stored as a boolean that is true only for status 1. For
                                // example, status 2 is stored as 2 under party_status but as false
                                // under any other key.
                                if(info.key.equals("party_status")){
                                    UserConfig.setInt(info.key,info.status);
                                }else{
                                    UserConfig.setBoolean(info.key, info.status == 1);
                                }
                            }
                        }

                    }
                });
    }


    private void logout() {
        // Removes the floating party view and stops the party service before clearing the account,
        // so no party UI or service outlives the session.
        PartyFloatingUtils.removeFloatingView();
        ServiceUtils.stopService(PartyRoomService.class);
        // Set before toLoginPage, so that if pre-verification is still running its callback
        // resumes the login flow.
        isOneKeyLogin = true;
        AccountManager.logout();
        //退出登录跳转秒验页面
        toLoginPage();
    }

    private void toLoginPage() {
        LogUtil.d("dbg -------toLoginPage{}",mOneLoginStatus);
        // Pre-verification has already settled in either success or failure, so the one-tap flow
        // is tried. When its token fetch fails, it falls back to the phone login page.
        switch (mOneLoginStatus) {
            case LOADFAILED:
            case LOADSUCCESS:
                // The one-tap page is only opened when the "privacy_protocol_show" flag is false;
                // otherwise this method does nothing further.
                if(!SPTools.getAppSP().getBoolean("privacy_protocol_show")){
                    oneLogin();
                }
                break;
            // While pre-verification is pending nothing happens here; its callback calls
            // toLoginPage again because isOneKeyLogin is already true.
            case UNKNOWN:
            case LOADING:
                break;
        }
    }

    //秒验预登录
    private void preVerify() {
        if (SecVerify.isVerifySupport()) {
            // The pre-verify timeout is given as 3000 ms.
            SecVerify.setTimeOut(3000);
            SecVerify.setDebugMode(true);
            mOneLoginStatus = OneLoginStatus.LOADING;
            SecVerify.preVerify(new PreVerifyCallback() {
                @Override
                public void onComplete(Void data) {
                    //预取号成功
                    LogUtil.d("dbg 退出登录跳转mob页面");
                    mOneLoginStatus = OneLoginStatus.LOADSUCCESS;
                    // Continues to the login page only if the user has already logged out, since
                    // logout alone finds the status still LOADING.
                    if(isOneKeyLogin) {
                        toLoginPage();
                    }
                }

                @Override
                public void onFailure(VerifyException e) {
                    //错误信息返回
                    LogUtil.d("dbg mob 秒验预登录错误信息：{} {}",e.getCode(),e.getCause());
                    mOneLoginStatus = OneLoginStatus.LOADFAILED;
                    if(isOneKeyLogin){
                        toLoginPage();
                    }
                }
            });
        } else {
            //不支持一键登录
            LogUtil.d("dbg mob 不支持一键登录：{}");
            // When one-tap login is unsupported the status becomes LOADFAILED immediately. A later
            // logout then still goes through oneLogin, whose failure callback routes to phone
            // login.
            mOneLoginStatus = OneLoginStatus.LOADFAILED;
            if(isOneKeyLogin){
                toLoginPage();
            }
        }
    }




    /**
     * 一键登录
     */
    private void oneLogin() {
        // The adapter customises the authorisation page. Turning off auto-finish keeps that page
        // open until loginAccount calls finishOAuthPage after the server login.
        SecVerify.setAdapterClass(OneLoginAdapter.class);
        SecVerify.autoFinishOAuthPage(false); //授权页不自动销毁
        SecVerify.verify(new PageCallback() {
            @Override
            public void pageCallback(int code, String data) {
                LogUtil.d("dbg mob 页面：{} {}",code,data);
                // Removes the blocking loader shown at the start of the logout request.
                hideBlockLoading();
                // Cleared so a late pre-verify callback cannot open the one-tap page a second
                // time.
                isOneKeyLogin = false;
                // 按页面回调码关闭当前页，或转到手机号登录页
                if (code == 6119150) {
                    // Code 6119150 closes this activity. Any code other than 6119150 and 6119140
                    // opens phone login and clears the activity stack, while 6119140 does neither.
                    finish();
                } else if (code != 6119140) {
                    Router.Account.createAccountStation().setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN).setAction("phone").setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity").setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE).clearActivities().start(SettingsActivity.this);
                }
            }
        }, new GetTokenCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                //取号成功
                LogUtil.d("dbg mob 登录成功：{}", data.getOperator());
                // A token was obtained; it is exchanged with the server in tokenToPhone.
                tokenToPhone(data);
            }

            @Override
            public void onFailure(VerifyException e) {
                //取号失败
                LogUtil.d("dbg mob 登录失败：{}", e.getMessage());
                // Dismisses any progress dialog first so it does not stay over the phone login
                // page that opens next.
                CommonProgressDialog.dismissProgressDialog();
                Router.Account.createAccountStation().setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN).setAction("phone").setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity").setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE).clearActivities().start(SettingsActivity.this);
            }
        });
    }

    private void tokenToPhone(VerifyResult data) {
        //关闭一个已存在的进度框
        CommonProgressDialog.dismissProgressDialog();
        // A null result only dismisses the dialog and stops.
        if (data != null) {
            //再次显示进度框
            CommonProgressDialog.showProgressDialog(this);
            if (presenter == null) {
                presenter = new AccountPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
            }
            // Sends the op token, token and operator; on success the presenter calls loginAccount
            // on this view.
            presenter.postMiaoyanToken(data.getOpToken(), data.getToken(), data.getOperator());
        }
    }

    private void checkVideoPermission() {
        // The checks run in order and each failure shows a toast and returns: an ongoing call, a
        // one-to-one or fast-match session, then a running party service.
        boolean isPhoning = AudioManagerUtil.getInstance(true).getConnected();
        if(isPhoning){
            ToastUtils.showShort("正在通话，请稍后再试");
            return;
        }

        if (StatusUtils.is1v1() || StatusUtils.isFastMatching()) {
            ToastUtils.showShort("正在通话，请稍后再试");
            return;
        }

        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            ToastUtils.showShort("正在派对，请稍后再试");
            return;
        }

        // Without camera permission an explanation dialog is shown first. Its callback requests
        // the permission, and the result arrives in the onPermission…WithCamera methods below.
        if (!checkPermissionCamera()) {
            ApplyPermissionDialog permissionDialog = new ApplyPermissionDialog(this, "VIDEO");
            permissionDialog.setCallback(aBoolean -> {
                requestPermissionCamera();
            });
            permissionDialog.show();
            return;
        }

        // If the camera cannot be used, the method returns without a message.
        if (!PermissionCheckUtils.isCameraCanUse()) {
            return;
        }
        // 设置美颜
        Router.Settings.createSettingBeautyStation().start(SettingsActivity.this);

    }

    private void showClearConfirmDialog() {
        ConfirmDialog exitDialog = new ConfirmDialog(this);
        exitDialog.hasCancelButton();
        exitDialog.setMessage(R.string.setting_clearcache_tips);
        exitDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                clearCache();
            }
        });
        exitDialog.show();
    }

    private void clearCache() {
        showBlockLoading(getResources().getString(R.string.setting_clearcache_ing), false);
        // Memory is cleared on the main thread and disk asynchronously. The blocking loader shown
        // above is not hidden within this method.
        EventBus.postMain(CacheEvent.class).onClearMemory(this);

        EventBus.postAsync(CacheEvent.class).onClearDisk(this);
    }

    @Override
    public void onPermissionAllowWithCamera() {
        LogUtil.d("获取 CAMERA 权限 成功");
        // Reached after the user grants the permission requested from checkVideoPermission, and
        // opens the beauty settings directly.
        Router.Settings.createSettingBeautyStation().start(this);
    }

    @Override
    public void onPermissionDeniedWithCamera() {
        LogUtil.d("已拒绝 CAMERA 权限");
        DenyPermissionDialog denyPermissionDialog = new DenyPermissionDialog(this, "VIDEO");
        denyPermissionDialog.show();
    }

    @Override
    public void onPermissionDeniedAndNeverAskWithCamera() {
        LogUtil.i("已拒绝 CAMERA 权限，并不再询问");
        // Whether permission was denied once or permanently, the same deny dialog is shown.
        DenyPermissionDialog denyPermissionDialog = new DenyPermissionDialog(this, "VIDEO");
        denyPermissionDialog.show();
    }


    /**
     * Left empty; this screen shows its own loaders through showBlockLoading and
     * CommonProgressDialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loginAccount(Account account) {
        // Opens the home screen with the activity stack cleared, then closes the authorisation
        // page kept open by autoFinishOAuthPage(false).
        Router.Home.createHomeStation()
                .setFrom("com.dorrotro.feature.account.view.activity.AccountActivity")
                .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                .clearActivities()
                .start(this);
        SecVerify.finishOAuthPage();
    }

    @Override
    public void showAds(AdEntity ad) {

    }

    @Override
    public void registerPage(String opToken, String operator) {

    }

    /**
     * States of the pre-verification that toLoginPage uses to decide whether the one-tap page can
     * be opened yet.
     */
    enum OneLoginStatus{
        UNKNOWN,
        LOADING,
        LOADSUCCESS,
        LOADFAILED
    }
}
