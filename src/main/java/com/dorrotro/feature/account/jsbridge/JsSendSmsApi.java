/*
 * Serves the "utils/sendSms" bridge call. For a running BaseCompatActivity it requests a
 * verification code for the signed-in account's phone through a newly built AccountRepository,
 * then answers the web callback asynchronously. The callback gets either an error message, or on
 * success a JSON object holding the phone, the verify type 710 and the platform value parsed from
 * the server reply. The method returns true as soon as the request is issued or rejected, before
 * any result arrives.
 */
package com.dorrotro.feature.account.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsSendSmsApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "utils/sendSms";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(Context context, String action, JsBridgeCallback jsBridgeCallback, SparseArray<Object> params) {
        super.action(context, action, jsBridgeCallback, params);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            // A new repository with remote and local sources is built on each call; nothing is
            // kept on the instance between calls.
            AccountRepository accountRepository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
            Account account = AccountManager.getAccount();
            String phone = account.getPhone();
            LogUtil.e("phone ={}", phone);
            // A null or empty phone produces an immediate "phone is null" error and sends no
            // request.
            if (!StringUtils.isEmpty(phone)){
                // The same 710 value is sent with the request and echoed back as verify_type in
                // the success payload, so the two must change together.
                accountRepository.getVerifyCode(phone, 710, false, new DefaultSubscriber<String>(){

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        jsBridgeCallback.onResult(createCallbackData(createErrorJson(e.getMessage())));
                    }

                    @Override
                    public void onNext(String creditAmtInfo) {
                        super.onNext(creditAmtInfo);
                        LogUtil.e("verifyCode result={}",creditAmtInfo);
                        int platform = 0;
                        try {
                            // The reply string is parsed as JSON, and a missing "platform" key
                            // yields 0. A parse failure is caught below and only logged.
                            platform = new JSONObject(creditAmtInfo).optInt("platform", 0);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("phone", phone);
                            jsonObject.put("verify_type", 710);
                            jsonObject.put("platform", platform);
                            jsBridgeCallback.onResult(createCallbackData(createSuccessJson(jsonObject)));
                        } catch (JSONException e) {
                            LogUtil.e(e.getMessage());
                        }
                    }
                });
            }else{
                jsBridgeCallback.onResult(createCallbackData(createErrorJson("phone is null")));
            }
            return true;
        }
        return false;
    }
}
