/*
 * Base presenter for account screens that drives server calls through AccountRepository and
 * reports back to its view. At each step it first checks which of AccountView, SuccessView or
 * ErrorView the view implements. One-tap login chains three requests: postMiaoyanToken sends the
 * operator tokens, and its result feeds checkOneLoginPhone. That check then opens registration,
 * posts a CheckPhoneEvent for a blocked number, or logs in with the returned sid and phone on
 * certain error codes. The remaining public methods each send one request and signal SuccessView
 * on a result.
 */
package com.dorrotro.feature.account.presenter;

import com.mob.secverify.ui.component.CommonProgressDialog;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.framwork.BasePresenter;
import com.dorrotro.common.framwork.IView;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.PhoneTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.event.CheckPhoneEvent;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.entity.CheckPhoneEntity;
import com.dorrotro.feature.account.repository.entity.LoginEntity;
import com.dorrotro.feature.account.repository.entity.MobLoginEntity;
import com.dorrotro.feature.account.view.AccountView;
import com.dorrotro.feature.account.view.ErrorView;
import com.dorrotro.feature.account.view.SuccessView;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.RomUtils;
import com.dorrotro.lib.utils.ToastUtils;

import java.util.List;

public class AccountPresenter extends BasePresenter {

    /**
     * This is the same object handed to the base class, kept here with its concrete type so this
     * class and its subclasses can make account-specific requests.
     */
    protected AccountRepository accountRepository;

    public AccountPresenter(IView iView, AccountRepository repository) {
        super(iView, repository);
        this.accountRepository = repository;
    }

    public void requestHomeAds() {
        LogUtil.d("requestSingleHomeAds");
        // The result is not used here; the default subscriber simply consumes it.
        accountRepository.getSingleHomeAds(new DefaultSubscriber<>());
    }

    public void postMiaoyanToken(String token, String opToken, String operator) {
        // On success, the returned entity, which carries the phone and sid, goes straight to the
        // phone check. On failure only a log line is written and the view is not told.
        accountRepository.postMiaoYan(token, opToken, operator, new DefaultSubscriber<MobLoginEntity>() {
            @Override
            public void onNext(MobLoginEntity mobLoginEntity) {
                super.onNext(mobLoginEntity);
                LogUtil.d("mob 上传给服务器成功");
                checkOneLoginPhone(mobLoginEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("mob 上传给服务器失败：{}", e.getMessage());
            }
        });
    }

    private void checkOneLoginPhone(MobLoginEntity mobLoginEntity) {
        LogUtil.d("karma 调用检查手机号码checkOneLoginPhone");
        // The second argument is 4 when AppTools.isBind is set and 1 otherwise, so one check
        // serves both the bind flow and the login flow.
        accountRepository.checkOneLoginPhone(mobLoginEntity.getPhone(), AppTools.isBind ? 4 : 1, new DefaultSubscriber<CheckPhoneEntity>() {
            @Override
            public void onNext(CheckPhoneEntity entity) {
                super.onNext(entity);
                LogUtil.d("karma mob 手机号码是否注册:{}", mobLoginEntity.getPhone());
                if (entity != null) {
                    // A forbid_ts above 0 or equal to -1 counts as blocked. For example, 0 goes on
                    // to registration, while -1 or 1700 posts the event with username and
                    // forbid_ts and stops.
                    if (entity.forbid_ts > 0 || entity.forbid_ts == -1) {
                        EventBus.postMain(CheckPhoneEvent.class).onCheckPhoneEvent(entity.username, entity.forbid_ts);
                        return;
                    }
                }
                // A null entity, or one that is not blocked, leads to the registration page with
                // the phone and sid.
                if (view instanceof AccountView)
                    ((AccountView) view).registerPage(mobLoginEntity.getPhone(), mobLoginEntity.getSid());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("karma mob 跳转注册页面:{}", mobLoginEntity.getPhone());
                // Only BizException errors are acted on. Codes 760211 and 760213 switch to login
                // with the sid as token, and 760230 shows a device-restricted toast and closes the
                // progress dialog; other errors get only the base handling.
                if (e instanceof BizException) {
                    int errCode = ((BizException) e).getErrorBean().getCode();
                    if (errCode == 760211
                            || errCode == 760213) {
                        login(mobLoginEntity.getSid(), mobLoginEntity.getPhone());
                    } else if (errCode == 760212) {
                    } else if (errCode == 760230) {
                        ToastUtils.showShort("此设备已被限制登录!");
                        CommonProgressDialog.dismissProgressDialog();
                    }
                }
            }
        });
    }


    /**
     * Builds a type 3 login with the phone as open id and the sid as token. It adds the ROM name,
     * brand, SIM operator and stored push token (an empty string if none is stored), and passes
     * true as the second argument to login.
     */
    private void login(String sid, final String phoneNo) {
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setLoginType(3);
        loginEntity.setOpenId(phoneNo);
        loginEntity.setToken(sid);
        loginEntity.setDeviceSystem(RomUtils.getRom().getRomName());
        loginEntity.setManufacturer(AppTools.getAppInfo().getBrand());
        loginEntity.setProvider(PhoneTools.getSimOperatorByMnc());
        loginEntity.setPushToken(SPTools.getAppSP().getString("app_push_token", ""));
        accountRepository.login(loginEntity, true, new DefaultSubscriber<Account>() {
            @Override
            public void onStart() {
                super.onStart();
                if (view instanceof AccountView)
                    ((AccountView) view).showLoading();
            }

            @Override
            public void onNext(Account account) {
                super.onNext(account);
                // The account is stored in AccountManager before the view is notified, so the view
                // already sees a signed-in state when loginAccount runs.
                AccountManager.login(account);
                LogUtil.d("/luser/v1/login/do account:{}", account.toString());
                LogUtil.d("karma mob 登录成功:{}", phoneNo);
                if (view instanceof AccountView) {
                    ((AccountView) view).hideLoading();
                    ((AccountView) view).loginAccount(account);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("mob 登录失败");
                if (view instanceof AccountView) {
                    ((AccountView) view).hideLoading();
                }
                // Business errors go to an ErrorView when the view is one. Every other case,
                // including a BizException with a view that is not an ErrorView, is posted as an
                // ExceptionEvent on the main thread.
                if (e instanceof BizException && view instanceof ErrorView) {
                    ((ErrorView) view).error((BizException) e);
                } else {
                    EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, e);
                }
            }
        });
    }

    public void updateProfile(String type, String value) {
        // Sends one profile field as a type/value pair; errors are left to the default subscriber.
        accountRepository.get_v1_profile_updateInfo(type, value, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String baseResponse) {
                super.onNext(baseResponse);
                if (view instanceof SuccessView)
                    ((SuccessView) view).success();
            }
        });
    }

    public void baseUpdate(List<String> pickResults, Account.MetaBean meta) {
        // Sends the picked items together with the meta block; only a successful result reaches
        // the view.
        accountRepository.baseUpdate(pickResults, meta, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                if (view instanceof SuccessView)
                    ((SuccessView) view).success();
            }
        });
    }
}
