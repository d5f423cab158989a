/*
 * Handles the verification-code screen. onResendClick requests another code. onVerityAction
 * submits the entered code, then uses the sid in the response to pick a follow-up by verifyType:
 * code login, third-party bind plus login, phone rebind, or account logoff; all remaining types go
 * back to the view through checkSuccess. The view is held as a plain ILoadingView, so each
 * view-specific callback is guarded by an instanceof check against LoginView, VerifyCodeView,
 * CheckVerifyCodeView or LogoffView. A view implementing none of them only sees loading changes.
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
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.SMSHelp;
import com.dorrotro.feature.account.repository.entity.LoginEntity;
import com.dorrotro.feature.account.repository.entity.ThirdEntity;
import com.dorrotro.feature.account.view.CheckVerifyCodeView;
import com.dorrotro.feature.account.view.LoginView;
import com.dorrotro.feature.account.view.LogoffView;
import com.dorrotro.feature.account.view.VerifyCodeView;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.RomUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.dorrotro.feature.account.constant.AccountConstant;

public class PhoneVerifyPresenter extends AccountPresenter {

    /**
     * Kept as the narrow ILoadingView type. Richer callbacks are reached by casting after
     * instanceof checks.
     */
    private final ILoadingView view;

    public PhoneVerifyPresenter(ILoadingView view, AccountRepository accountRepository) {
        super(view, accountRepository);
        this.view = view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same rule as the phone entry screen: handlers are dropped only when the preference
        // is stored as false, since an unset preference reads as true.
        if(!SPTools.getAppSP().getBoolean("privacy_protocol_show",true)) {
            SMSHelp.getInstance().unregisterAllEventHandler();
        }
    }

    /**
     * Requests a fresh code for the same phone and type. Errors are routed to the view or to the
     * global exception event, and a VerifyCodeView is sent back to the code page with the new
     * platform.
     */
    public void onResendClick(final String phone, final int verifyType, final boolean quiet) {
        LogUtil.d("ResendClick3: phone:{} verifyType:{} quiet:{}", phone, verifyType, quiet);

        final int type = 110 == verifyType ? 110 : verifyType;
        // Passes false as the third argument, whereas the first request from the phone entry
        // screen passes true.
        accountRepository.getVerifyCode(phone, type, false, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator appears only when quiet is true. hideLoading is still
                // called on both success and error regardless of the flag.
                if (quiet) {
                    view.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                LogUtil.d("getVerifyCode error:{}", e.getMessage());
                // A BizException goes to a CheckVerifyCodeView for inline display. Anything else,
                // or any error on a view without that interface, is posted as a global
                // ExceptionEvent on the main thread.
                if (view instanceof CheckVerifyCodeView && e instanceof BizException) {
                    ((CheckVerifyCodeView) view).checkError((BizException) e);
                } else {
                    // 全局异常
                    EventBus.postMain(ExceptionEvent.class)
                            .onHttpException(null, true, e);
                }
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.d("getVerifyCode :{}", json);
                // Analytics and navigation run only for a VerifyCodeView. A new empty Bundle is
                // passed, so extras from the earlier step are not carried into the reopened code
                // page.
                if (view instanceof VerifyCodeView) {
                    int platform = 0;
                    try {
                        // The platform falls back to 0 when the key is absent or the JSON fails to
                        // parse; the parse error is only logged.
                        platform = new JSONObject(json).optInt("platform", 0);
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());
                    }

                    // 友盟埋点记录
                    HashMap<String, String> map = new HashMap<>();
                    map.put("platform", String.valueOf(platform));
                    map.put("verify_type", String.valueOf(type));
                    MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.sms.success", map);
                    LogUtil.d("report umeng key:{} value :{}", "com.ixvirio.sms.success", map);

                    ((VerifyCodeView) view)
                            .verifyCodePage(phone, verifyType, platform, new Bundle());
                }
                view.hideLoading();
                // Keyed by phone plus verifyType, which equals type because the mapping above
                // keeps verifyType unchanged. This gives the same MD5 key that the phone entry
                // screen writes.
                AppTools.getAppCache()
                        .put(Md5Utils.encrypt(phone + verifyType),
                                String.valueOf(TimeTools.getAdjustCurrentSeconds()), 60);
            }

        });
    }

    /**
     * verifyScene is forwarded to the repository untouched. The bundle is read only by the
     * third-party and logoff follow-ups, so it must be non-null for those types.
     */
    public void onVerityAction(final String phone, final int verifyType, final String code,
            int verifyScene, final Bundle bundle) {
        LogUtil.d("verifyType:{}", verifyType);
        int type = 110 == verifyType ? 110 : verifyType;
        accountRepository
                .checkVerifyCode(phone, type, code, verifyScene, new DefaultSubscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("checkVerifyCode error:{}", e.getMessage());
                        view.hideLoading();
                        // A failed check clears the entered code so the user types it again; the
                        // error itself is not shown here.
                        if (view instanceof CheckVerifyCodeView) {
                            ((CheckVerifyCodeView) view).clearCode();
                        }
                    }

                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        LogUtil.d("checkVerifyCode :{}", json);
                        view.hideLoading();
                        // 登录
                        String sid = "";
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            sid = jsonObject.optString("sid", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Branches are tried in order: login, 110, change, logout, and then
                        // everything else. The first matching type wins, so 110 always takes the
                        // bind-and-login path.
                        if (AccountConstant.VERIFY_TYPE_LOGIN == verifyType) {
                            loginWithCode(phone, sid);
                        } else if (110 == verifyType) {
                            bindAndLogin(phone, sid, bundle);
                        } else if (AccountConstant.VERIFY_TYPE_CHANGE == verifyType
                                || 110 == verifyType) {
                            bindPhone(phone, sid);
                        } else if (AccountConstant.VERIFY_TYPE_LOGOUT == verifyType) {
                            logoffWithCode(sid, bundle);
                        } else {
                            // For other types the view receives the entered code and the sid and
                            // decides what to do next.
                            if (view instanceof CheckVerifyCodeView) {
                                ((CheckVerifyCodeView) view).checkSuccess(code, sid);
                            }
                        }

                        // Runs right after the follow-up is started. Because the follow-ups are
                        // asynchronous, this cache write happens before they complete.
                        AppTools.getAppCache()
                                .put(Md5Utils.encrypt(phone + verifyType),
                                        String.valueOf(TimeTools.getAdjustCurrentSeconds()), 60);
                    }

                });
    }

    /**
     * Logs in with login type 2, the phone as openId and the sid as token. It adds device details
     * so the server receives ROM name, brand, SIM operator and push token.
     */
    private void loginWithCode(final String phone, final String sid) {
        LoginEntity entity = new LoginEntity();
        entity.setLoginType(2);
        entity.setOpenId(phone);
        entity.setToken(sid);
        entity.setDeviceSystem(RomUtils.getRom()
                .getRomName());
        entity.setManufacturer(AppTools.getAppInfo()
                .getBrand());
        entity.setProvider(PhoneTools.getSimOperatorByMnc());
        entity.setPushToken(SPTools.getAppSP()
                .getString("app_push_token", ""));

        accountRepository.login(entity, true, new DefaultSubscriber<Account>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(Account account) {
                super.onNext(account);
                LogUtil.d("/luser/v1/login/do login: {}", account);
                // The account is stored in AccountManager before the view is told, so the view's
                // login callback can read the logged-in state.
                AccountManager.login(account);
                LogUtil.d("/luser/v1/login/do account: {}", account);
                if (view instanceof LoginView) {
                    ((LoginView) view).login(account);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Loading is hidden only on failure here. On success, control passes to the view's
                // login callback while the loading is still shown.
                view.hideLoading();
            }
        });
    }

    /**
     * Rebinds the account to a new phone using the sid from the code check.
     */
    private void bindPhone(final String phone, final String sid) {
        accountRepository.bindPhone(phone, sid, new DefaultSubscriber<Void>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                view.hideLoading();
                LogUtil.d("AccountManager.isLogin:{}", AccountManager.isLogin());
                // The stored account is updated locally only when someone is logged in; otherwise
                // only the view is notified.
                if (AccountManager.isLogin()) {
                    AccountManager.getAccount()
                            .setPhone(phone);
                    AccountManager.update(AccountManager.getAccount());
                }
                // checkSuccess receives the phone as its first argument here, while the generic
                // branch of onVerityAction passes the entered code.
                if (view instanceof CheckVerifyCodeView) {
                    ((CheckVerifyCodeView) view).checkSuccess(phone, sid);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                // The same routing as the resend path: business errors go inline, and everything
                // else goes to the global exception event.
                if (view instanceof CheckVerifyCodeView && e instanceof BizException) {
                    ((CheckVerifyCodeView) view).checkError((BizException) e);
                } else {
                    // 全局异常
                    EventBus.postMain(ExceptionEvent.class)
                            .onHttpException(null, true, e);
                }
            }
        });
    }

    /**
     * Builds the bind request from the third-party fields in the bundle. Missing strings become
     * null, and a missing third_type becomes 0; the verify type is fixed at 110.
     */
    private void bindAndLogin(final String phone, final String sid, Bundle bundle) {
        ThirdEntity entity = new ThirdEntity();
        entity.setPhone(phone);
        entity.setThirdNickname(bundle.getString("third_nickname"));
        entity.setThirdOpenId(bundle.getString("third_open_id"));
        entity.setUnionId(bundle.getString("union_id"));
        entity.setThirdOpenId(bundle.getString("third_open_id"));
        entity.setThirdToken(bundle.getString("third_token"));
        entity.setThirdType(bundle.getInt("third_type"));
        entity.setSid(sid);
        entity.setVerifyType(110);

        accountRepository.bindPhoneAndThird(entity, new DefaultSubscriber<Account>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(Account account) {
                super.onNext(account);
                // As with code login, the account is stored before the LoginView callback runs.
                // Loading is hidden only in onError.
                AccountManager.login(account);
                if (view instanceof LoginView) {
                    ((LoginView) view).login(account);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }
        });
    }

    private void logoffWithCode(String sid, Bundle bundle) {
        // The reason type reads as 0 and the content as null when the bundle lacks them.
        int logoffType = bundle.getInt("logoff_reason_type");
        String logoffContent = bundle.getString("logoff_reason_content");
        accountRepository
                .logoffWithCode(sid, logoffType, logoffContent, new DefaultSubscriber<Void>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showLoading();
                    }


                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        view.hideLoading();
                        // Only a LogoffView is told about success; other views see just the
                        // loading being hidden.
                        if (view instanceof LogoffView) {
                            ((LogoffView) view).logoffSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
    }
}
