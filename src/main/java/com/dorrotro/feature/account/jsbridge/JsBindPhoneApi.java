/*
 * Handles the "event/bindPhone" bridge call from web content. If the caller is a running
 * BaseCompatActivity and the current account has no phone, it opens the account screen for phone
 * verification and reports success; if a phone is already set, it reports an error instead. Any
 * other context returns false without touching the callback.
 */
package com.dorrotro.feature.account.jsbridge;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.feature.account.constant.AccountConstant;

public class JsBindPhoneApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "event/bindPhone";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(Context context, String action, JsBridgeCallback jsBridgeCallback, SparseArray<Object> params) {
        super.action(context, action, jsBridgeCallback, params);
        // Only a non-finishing BaseCompatActivity can launch the account screen, so other contexts
        // fall through to return false.
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            Account account = AccountManager.getAccount();
            if (StringUtils.isEmpty(account.getPhone())){
                Bundle bundle = new Bundle();
                bundle.putInt("phone_status", 17);
                Router.Account.createAccountStation()
                        .setAction("phone")
                        .setVerifyType(AccountConstant.VERIFY_TYPE_CHANGE)
                        .setArgs(bundle)
                        .start(context);
                // Success is reported as soon as the screen is launched, not once the user
                // finishes binding.
                jsBridgeCallback.onResult(createCallbackData(createSuccessJson()));
            }else{
                jsBridgeCallback.onResult(createCallbackData(createErrorJson("already bind phone")));
            }
            return true;
        }
        return false;
    }
}
