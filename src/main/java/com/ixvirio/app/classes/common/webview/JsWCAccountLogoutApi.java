/*
 * Starts the account cancellation flow for the cancellation call. It asks AccountRepository for a
 * logout-type verify code for the current account's phone. On success it tells the page, caches a
 * timestamp for that phone and routes to the account verify screen with the phone in its
 * arguments. Request errors and exceptions thrown while starting the request reach the page as an
 * error JSON.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.account.AccountStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.Utils;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

public class JsWCAccountLogoutApi extends BaseJsBridgeApi {

    /**
     * Built once per bridge instance from a remote and a local datasource, and reused by every
     * call.
     */
    private AccountRepository accountRepository;

    public JsWCAccountLogoutApi() {
        this.accountRepository = new AccountRepository(
                new RemoteDatasource(new AccountApi()),
                new LocalDatasource());
    }


    @Override
    public boolean action(Context context, String callbackId, JsBridgeCallback jsBridgeCallback, SparseArray<Object> data) {
        super.action(context, callbackId, jsBridgeCallback, data);
        if (!(context instanceof BaseCompatActivity) || ((BaseCompatActivity) context).isFinishing())
            return false;
        try {
            LogUtil.d("RXZ account={}", AccountManager.getAccount());
            // The outcome arrives in this DefaultSubscriber; action itself returns true right
            // after starting the request.
            accountRepository.getVerifyCode(AccountManager.getAccount().getPhone(), AccountConstant.VERIFY_TYPE_LOGOUT, true, new DefaultSubscriber<String>() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onError(Throwable e) {
                    // super.onError runs first, then the error message is forwarded to the page.
                    super.onError(e);
                    jsBridgeCallback.onResult(createCallbackData(createErrorJson(e.getMessage())));
                }

                @Override
                public void onNext(String json) {
                    super.onNext(json);
                    // The page is told of success before the timestamp is cached and the verify
                    // screen opens.
                    jsBridgeCallback.onResult(createCallbackData(createSuccessJson()));
                    // Stores the adjusted current time in seconds under Md5Utils.encrypt(phone +
                    // "510"), with 60 as the cache put's third argument.
                    AppTools.getAppCache()
                            .put(Md5Utils.encrypt(AccountManager.getAccount().getPhone() + "510"), String.valueOf(TimeTools.getAdjustCurrentSeconds()), 60);
                    // The route carries the phone in its args bundle, the logout verify type, the
                    // action verify, the from value and fade animations, and is started from the
                    // application context.
                    AccountStation accountStation = Router.Account.createAccountStation();
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", AccountManager.getAccount().getPhone());
                    accountStation.setArgs(bundle);
                    accountStation.setVerifyType(AccountConstant.VERIFY_TYPE_LOGOUT)
                            .setAction("verify")
                            .setFrom("com.ixvirio.app.xlove.view.activity.XLoveMainActivity")
                            .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                            .start(Utils.getApp());
                }
            });

        } catch (Exception e) {
            // An exception thrown before the request starts is reported to the page with its
            // message.
            e.printStackTrace();
            jsBridgeCallback.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }

        return true;
    }

    @Override
    public String apiName() {
        return "cancellation";
    }
}
