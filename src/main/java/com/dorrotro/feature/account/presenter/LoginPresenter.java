/*
 * Handles password login. It builds a type 1 LoginEntity from the typed username and password plus
 * device data, sends it, stores the returned account in AccountManager and hands it to the
 * LoginView. Loading is shown when the request starts and hidden on either outcome. Errors go to
 * the view's ErrorView methods, and non-business errors are also posted as a global
 * ExceptionEvent.
 */
package com.dorrotro.feature.account.presenter;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.PhoneTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.entity.LoginEntity;
import com.dorrotro.feature.account.view.ErrorView;
import com.dorrotro.feature.account.view.LoginView;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.RomUtils;

public final class LoginPresenter extends AccountPresenter {

    private final LoginView view;

    public LoginPresenter(LoginView loginView, AccountRepository accountRepository) {
        super(loginView, accountRepository);
        this.view = loginView;
    }

    public void onPassWorkLoginClick(String username, String passwd) {
        // Removes every space, not just those at the ends; for example, "138 0000 1111" becomes
        // "13800001111". The log line shows the trimmed form next to the result.
        String replaced = username.replace(" ", "");
        LogUtil.d("onLoginClick username:{} replace:{}", username.trim(), replaced);
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setLoginType(1);
        loginEntity.setOpenId(replaced);
        loginEntity.setToken(passwd);
        loginEntity.setDeviceSystem(RomUtils.getRom().getRomName());
        loginEntity.setManufacturer(AppTools.getAppInfo().getBrand());
        loginEntity.setProvider(PhoneTools.getSimOperatorByMnc());
        loginEntity.setPushToken(SPTools.getAppSP().getString("app_push_token", ""));
        // Passes false as the second argument, where the one-tap login in AccountPresenter passes
        // true.
        accountRepository.login(loginEntity, false, new DefaultSubscriber<Account>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(Account account) {
                super.onNext(account);
                // The account is saved before view.login is called, so the view sees the signed-in
                // state.
                AccountManager.login(account);
                LogUtil.d("/luser/v1/login/do account:{}", account.toString());
                LogUtil.i("登录成功");
                view.login(account);
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                // A BizException goes to error(BizException). A non-business throwable goes to
                // error(Throwable) and is also posted as an ExceptionEvent on the main thread.
                if (e instanceof BizException && view instanceof ErrorView) {
                    ((ErrorView) view).error((BizException) e);
                } else {
                    ((ErrorView) view).error(e);
                    EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, e);
                }
            }
        });
    }
}
