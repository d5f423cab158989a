/*
 * Runs a two-stage third-party sign-in. First it obtains authorization data from the chosen
 * platform through AccountRepository, then it logs in to the app backend with that data plus
 * device details. The platform is recognized by comparing the passed string with localized
 * resource strings, and the same comparison picks a numeric login type. On backend success the
 * account is stored, five stored login flags are set to false, and the view is told if it is a
 * LoginView. Certain business error codes instead hand a ThirdRegistView a Bundle to continue
 * registration, which SubmitPresenter.register reads; other errors are posted as an ExceptionEvent
 * on the main thread.
 */
package com.dorrotro.feature.account.presenter;

import android.os.Bundle;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.framwork.ILoadingView;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.PhoneTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.entity.LoginEntity;
import com.dorrotro.feature.account.repository.entity.ThirdAuthData;
import com.dorrotro.feature.account.view.LoginView;
import com.dorrotro.feature.account.view.ThirdRegistView;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.RomUtils;
import com.dorrotro.lib.utils.Utils;

public final class ThirdPlatformLoginPresenter extends AccountPresenter {

    /**
     * Held as the plain ILoadingView; the extra abilities LoginView and ThirdRegistView are
     * checked with instanceof when needed.
     */
    private ILoadingView view;

    public ThirdPlatformLoginPresenter(ILoadingView view, final AccountRepository accountRepository) {
        super(view, accountRepository);
        this.view = view;
    }


    /**
     * 第三方登录
     *
     * @param platform 平台类型 {@link R.string#account_login_weibo}
     */
    public void onThirdPlatformLoginClick(final String platform) {
        LogUtil.d("onThirdPlatformLoginClick platform:{}", platform);
        // The shared AppTools.isBind flag is cleared before the attempt and again if platform
        // authorization fails; nothing in this class sets it to true.
        AppTools.isBind = false;
        // Loading is shown once here and spans both requests, because the inner onStart does not
        // show it again. It is hidden by the inner success or error callback, or by the outer
        // error callback.
        accountRepository.loginWithThirdPlatform(platform, new DefaultSubscriber<ThirdAuthData>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(final ThirdAuthData thirdAuthData) {
                super.onNext(thirdAuthData);
                final LoginEntity loginEntity = new LoginEntity();
                // Mapping: QQ gives 5, WeChat 4, Weibo 6, and anything else 1, which includes the
                // Xiaomi string even though it has its own branch below. Example: platform equal
                // to the account_login_weibo string gives login type 6, which is later passed on
                // as third_type.
                if (Utils.getApp().getString(R.string.account_login_qq).equals(platform)) {
                    loginEntity.setLoginType(5);
                } else if (Utils.getApp().getString(R.string.account_login_wechat).equals(platform)) {
                    loginEntity.setLoginType(4);
                } else if (Utils.getApp().getString(R.string.account_login_weibo).equals(platform)) {
                    loginEntity.setLoginType(6);
                } else {
                    loginEntity.setLoginType(1);
                }
                loginEntity.setOpenId(thirdAuthData.getOpenId());
                loginEntity.setToken(thirdAuthData.getAccessToken());
                // Device details sent with the login: ROM name, brand, carrier by MNC, and the
                // stored push token, which is empty if none was ever saved.
                loginEntity.setDeviceSystem(RomUtils.getRom().getRomName());
                loginEntity.setManufacturer(AppTools.getAppInfo().getBrand());
                loginEntity.setProvider(PhoneTools.getSimOperatorByMnc());
                loginEntity.setPushToken(SPTools.getAppSP().getString("app_push_token", ""));
                loginEntity.setThirdName(thirdAuthData.getUserName());

                // The inner request reuses loginEntity and thirdAuthData from the enclosing
                // callback, which is why both are declared final.
                accountRepository.login(loginEntity, false, new DefaultSubscriber<Account>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(Account account) {
                        super.onNext(account);
                        AccountManager.login(account);
                        LogUtil.d("karma 登录类型：{}", account.getThirdType());
                        // Every branch writes false to the same five keys, qq_login, wechat_login,
                        // pwd_login, weibo_login and xiaomi_login, differing only in order. So
                        // after any successful login all five flags are false, whatever the
                        // platform.
                        if (Utils.getApp().getString(R.string.account_login_qq).equals(platform)) {
                            SPTools.getAppSP().put("qq_login", false);
                            SPTools.getAppSP().put("wechat_login", false);
                            SPTools.getAppSP().put("pwd_login", false);
                            SPTools.getAppSP().put("weibo_login", false);
                            SPTools.getAppSP().put("xiaomi_login", false);
                        } else if (Utils.getApp().getString(R.string.account_login_wechat).equals(platform)) {
                            SPTools.getAppSP().put("wechat_login", false);
                            SPTools.getAppSP().put("pwd_login", false);
                            SPTools.getAppSP().put("qq_login", false);
                            SPTools.getAppSP().put("weibo_login", false);
                            SPTools.getAppSP().put("xiaomi_login", false);
                        } else if (Utils.getApp().getString(R.string.account_login_weibo).equals(platform)) {
                            SPTools.getAppSP().put("weibo_login", false);
                            SPTools.getAppSP().put("wechat_login", false);
                            SPTools.getAppSP().put("qq_login", false);
                            SPTools.getAppSP().put("pwd_login", false);
                            SPTools.getAppSP().put("xiaomi_login", false);
                        } else if (Utils.getApp().getString(R.string.account_login_xiaomi).equals(platform)) {
                            SPTools.getAppSP().put("xiaomi_login", false);
                            SPTools.getAppSP().put("wechat_login", false);
                            SPTools.getAppSP().put("qq_login", false);
                            SPTools.getAppSP().put("weibo_login", false);
                            SPTools.getAppSP().put("pwd_login", false);
                        } else {
                            SPTools.getAppSP().put("pwd_login", false);
                            SPTools.getAppSP().put("wechat_login", false);
                            SPTools.getAppSP().put("qq_login", false);
                            SPTools.getAppSP().put("weibo_login", false);
                            SPTools.getAppSP().put("xiaomi_login", false);
                        }
                        LogUtil.d("登录成功");
                        // login is called only when the view implements LoginView; hideLoading
                        // runs either way.
                        if (view instanceof LoginView) {
                            ((LoginView) view).login(account);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideLoading();
                        // The codes 760201, 760202, 760205, 760216 and 760233 are handled alike.
                        // The registration Bundle is built only when the view is a
                        // ThirdRegistView; otherwise these codes end with loading hidden and
                        // nothing posted.
                        if (t instanceof BizException) {
                            switch (((BizException) t).getErrorBean().getCode()) {
                                case 760201:
                                case 760202:
                                case 760205:
                                case 760216:
                                case 760233:
                                    if (view instanceof ThirdRegistView) {
                                        // SubmitPresenter.register reads third_type,
                                        // third_open_id, third_token and union_id from this
                                        // Bundle. The other keys, including verity_type with the
                                        // fixed 110, are not read there.
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("third_type", loginEntity.getLoginType());
                                        bundle.putString("third_open_id", thirdAuthData.getOpenId());
                                        bundle.putString("third_token", thirdAuthData.getAccessToken());
                                        bundle.putString("third_nickname", thirdAuthData.getUserName());
                                        bundle.putString("union_id", thirdAuthData.getUnionId());
                                        bundle.putInt("gender", thirdAuthData.getGender());
                                        bundle.putString("avater", thirdAuthData.getAvatar());
                                        bundle.putInt("verity_type", 110);
                                        ((ThirdRegistView) view).register(bundle);
                                    }
                                    break;

                                default:
                                    // Any other business code, and any error that is not a
                                    // BizException, is posted as an ExceptionEvent on the main
                                    // thread, with null as the first argument and true as the
                                    // second.
                                    EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, t);
                                    break;
                            }
                        } else {
                            EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, t);
                        }

                    }
                });
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.hideLoading();
                AppTools.isBind = false;
            }
        });
    }

}
