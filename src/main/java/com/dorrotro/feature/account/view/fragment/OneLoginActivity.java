/*
 * Acts as a transit screen for SecVerify one-tap login, started as soon as it is created. If the
 * device does not support verification it goes straight to phone login. Otherwise it shows a
 * progress dialog, registers OAuth page event callbacks and starts verify. A returned token is
 * posted through AccountPresenter.postMiaoyanToken. The presenter then calls one of the
 * AccountView methods, and each one routes to the next screen: home search, complete info, tag
 * selection, registration, phone login or password login. Auto-closing of the OAuth page is turned
 * off, so loginAccount and registerPage close it themselves. The activity stays on the EventBus
 * from onCreate until onDestroy.
 */
package com.dorrotro.feature.account.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.UiLocationHelper;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.event.OneLoginEvent;
import com.dorrotro.feature.account.presenter.AccountPresenter;
import com.dorrotro.feature.account.presenter.PhonePresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.AccountView;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

/**
 * 中转类用于一键登录
 */
public class OneLoginActivity extends BaseCompatActivity implements AccountView, OneLoginEvent {

    private int phoneVerifyType = AccountConstant.VERIFY_TYPE_LOGIN;
    private PhonePresenter phonePresenter = new PhonePresenter(null, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));

    /**
     * Built lazily in tokenToPhone the first time a token arrives, then reused.
     */
    private AccountPresenter presenter;


    //登录成功后用于决定跳转页面
    private int sex;
    /**
     * Both fields default to 0 and keep their last values when an account has no meta. A birthday
     * of zero or less counts as unset in loginAccount.
     */
    private long birthday;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are only delivered while the activity
        // exists.
        EventBus.register(this);
        Router.getBaseStationFromIntent(getIntent());
        login();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void login() {
        // The SDK receives the page adapter by fully qualified name, so moving or renaming that
        // class means this string must change too.
        SecVerify.setAdapterFullName("com.dorrotro.feature.account.view.adapter.OneLoginAdapter");
        LogUtil.d("kestrel 一键登录页面{}", SecVerify.isVerifySupport());//是否支持一键登录
        // With auto-finish off, the OAuth page stays open until finishOAuthPage is called in
        // loginAccount or registerPage.
        SecVerify.autoFinishOAuthPage(false);
        if (SecVerify.isVerifySupport()) {
            verify();
        } else {
            Router.Account.createAccountStation()
                    .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
                    .setAction("phone")
                    .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                    .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                    .clearActivities().start(this);
        }
    }

    private void verify() {
        // Shown before verification starts. The page callback's fallback branch dismisses it, and
        // so does tokenToPhone.
        CommonProgressDialog.showProgressDialog(this);
        // Every handler here only logs, except pageCloseCallback, which also reads the view
        // locations from UiLocationHelper.
        SecVerify.OtherOAuthPageCallBack(new OAuthPageEventCallback() {
            @Override
            public void initCallback(OAuthPageEventResultCallback resultCallback) {
                // 页面打开时触发的回调
                resultCallback.pageOpenCallback(new PageOpenedCallback() {
                    @Override
                    public void handle() {
                        LogUtil.d("kestrel mob验证码 pageOpenCallback");
                    }
                });
                // 点击登录按钮触发的回调
                resultCallback.loginBtnClickedCallback(new LoginBtnClickedCallback() {
                    @Override
                    public void handle() {
                        LogUtil.d("kestrel mob验证码 loginBtnClickedCallback");
                    }
                });
                // 隐私协议页面closed触发的回调
                resultCallback.agreementPageClosedCallback(new AgreementPageClosedCallback() {
                    @Override
                    public void handle() {
                        LogUtil.d("kestrel mob验证码 agreementPageClosedCallback");
                    }
                });
                // 隐私协议页面opened触发的回调
                resultCallback.agreementPageOpenedCallback(new AgreementClickedCallback() {
                    @Override
                    public void handle() {
                        LogUtil.d("kestrel mob验证码 agreementPageOpenedCallback");
                    }
                });
                // 自定义协议1点击触发的回调
                resultCallback.cusAgreement1ClickedCallback(new CusAgreement1ClickedCallback() {
                    @Override
                    public void handle() {
                        LogUtil.d("kestrel mob验证码 cusAgreement1ClickedCallback");
                    }
                });
                // 自定义协议2点击触发的回调
                resultCallback.cusAgreement2ClickedCallback(new CusAgreement2ClickedCallback() {
                    @Override
                    public void handle() {
                        LogUtil.d("kestrel mob验证码 cusAgreement2ClickedCallback");
                    }
                });
                // 勾选框状态变更触发的回调
                resultCallback.checkboxStatusChangedCallback(new CheckboxStatusChangedCallback() {
                    @Override
                    public void handle(boolean status) {
                        LogUtil.d("kestrel mob验证码 checkboxStatusChangedCallback");
                    }
                });

                //界面关闭回调在SDK关闭登录页面时触发
                resultCallback.pageCloseCallback(new PageClosedCallback() {
                    @Override
                    public void handle() {
                        LogUtil.d("kestrel mob验证码 pageCloseCallback");
                        // When the helper has no map, the handler returns early. Keys whose list
                        // is null or empty are skipped.
                        HashMap<String, List<Integer>> viewLocations = UiLocationHelper.getInstance().getViewLocations();
                        if (viewLocations == null) {
                            return;
                        }
                        Set<String> keys = viewLocations.keySet();
                        for (String key : keys) {
                            List<Integer> list = viewLocations.get(key);
                            if (list == null || list.size() <= 0) {
                                continue;
                            }
                            for (int i : list) {
                            }
                        }
                    }
                });
            }
        });

        // verify takes two callbacks: one for page events and one for the token or error.
        SecVerify.verify(new PageCallback() {
            @Override
            public void pageCallback(int code, String event) {
                LogUtil.d("kestrel mob 页面：{} {}", code, event);
                // Code 6119150 finishes this activity and code 6119140 is ignored. Any other code
                // dismisses the progress dialog and replaces the stack with the phone login page.
                if (code == 6119150) {
                    finish();
                } else if (code == 6119140) {
                    // 不做处理
                } else {
                    // 其他事件跳转手机号登录页面
                    CommonProgressDialog.dismissProgressDialog();
                    Router.Account.createAccountStation()
                            .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
                            .setAction("phone")
                            .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                            .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                            .clearActivities().start(OneLoginActivity.this);
                }
            }
        }, new GetTokenCallback() {
            /**
             * 用户登录回调
             *
             * @param verifyResult 登录成功后通过回调返回VerifyResult对象，包括token和opToken以及运营商类型。
             */
            @Override
            public void onComplete(VerifyResult verifyResult) {
                LogUtil.d("kestrel mob 登录成功：{}", verifyResult.toString());
                // The full result, holding the token, opToken and operator, is passed on to be
                // exchanged with the server.
                tokenToPhone(verifyResult);
            }

            /**
             * 一键登录错误信息回调
             *
             * @param e 返回错误信息对象
             */
            @Override
            public void onFailure(VerifyException e) {
                LogUtil.d("kestrel mob 登录失败：{}", e.getMessage());
                // Failure only logs and shows a toast; no navigation happens from here.
                ToastUtils.showLong("登录失败{}", e.getMessage());
            }
        });
    }

    /**
     * 拿着miaoyan的token去请求去登录
     *
     * @param verifyResult
     */
    private void tokenToPhone(VerifyResult verifyResult) {
        // The dialog from verify is dismissed first. When the result is non-null, it is shown
        // again while the server request runs. A null result leaves no dialog.
        CommonProgressDialog.dismissProgressDialog();
        if (verifyResult != null) {
            CommonProgressDialog.showProgressDialog(this);
            if (presenter == null) {
                presenter = new AccountPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
            }
            // The server's answer arrives through the AccountView callbacks, for example
            // loginAccount or registerPage.
            presenter.postMiaoyanToken(verifyResult.getOpToken(), verifyResult.getToken(), verifyResult.getOperator());
        }
    }

    @Override
    public void loginAccount(Account account) {
        // Closes the SDK page by hand because auto-finish was disabled in login.
        SecVerify.finishOAuthPage();
        Account.MetaBean meta = account.getMeta();
        if (meta != null) {
            sex = meta.getSex();
            birthday = meta.getBirthday();
        }
        // For example, sex 1 and birthday 0 go to complete info with setIsSetSex(false) and
        // setIsSetBir(true). With no meta, the defaults of 0 also lead here because birthday 0 is
        // at most 0.
        if (sex == 2 || birthday <= 0) { //性别或生日未填写
            Router.Account.createCompleteInfoStation()
                    .setIsSetSex(sex == 2)
                    .setIsSetBir(birthday <= 0)
                    .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                    .start(this);
        } else if (meta != null && !meta.isIs_label()) { //未选择标签
            Router.Account.createSelectTagStation()
                    .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                    .start(this);
        } else {
            // Reached when profile and tags are set. In this branch meta can only be null if
            // earlier fields already hold a set sex and birthday.
            Router.Singleton.createSpouseSearchStation().setFrom("com.dorrotro.feature.account.view.activity.AccountActivity").start(this);
        }
    }

    @Override
    public void registerPage(String phone, String sig) {
        LogUtil.d("kestrel 调用注册页面");
        SecVerify.finishOAuthPage();
        // The phone and signature from the presenter are forwarded to the registration page
        // unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("sig", sig);
        Router.Account.createAccountStation()
                .setAction("submit_register")
                .setVerifyType(AccountConstant.VERIFY_TYPE_REGISTER)
                .setArgs(bundle)
                .start(this);
    }

    @Override
    public void showLoading() {
        showBlockLoading("请稍后");
    }

    @Override
    public void hideLoading() {
        hideBlockLoading();
    }

    @Override
    public void phoneLogin(boolean isBinding) {
        LogUtil.d("kestrel 绑定状态：{}", isBinding);
        Bundle bundle = new Bundle();
        // A binding account gets status 17 and verify type 110. Otherwise it gets status 19 and
        // the login verify type.
        bundle.putInt("phone_status", isBinding ? 17 : 19);
        Router.Account.createAccountStation()
                .setAction("phone")
                .setVerifyType(isBinding ? 110 : AccountConstant.VERIFY_TYPE_LOGIN)
                .setArgs(bundle)
                .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                .start(this);
    }

    @Override
    public void registerThird(Bundle bundle) {
        // Writes the status into the bundle it receives, so the caller's bundle is changed before
        // it is passed to the phone page.
        bundle.putInt("phone_status", 17);
        Router.Account.createAccountStation()
                .setAction("phone")
                .setVerifyType(110)
                .setArgs(bundle)
                .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                .start(this);
    }


    @Override
    public void pwdLogin() {
        // Opens the account page in password-login mode, without a verify type or arguments.
        Router.Account.createAccountStation()
                .setAction("login")
                .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                .start(this);
    }


    @Override
    public void showAds(AdEntity entity) {

    }
}
