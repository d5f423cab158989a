/*
 * Fills the common request parameters: device model, OS, versions, network type, device id,
 * channel, language, root flag, a server-adjusted timestamp and a fixed auth type. For a logged-in
 * account it then adds the access token and finally a signature computed over the parameters
 * gathered so far.
 */
package com.dorrotro.common.executor.net;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NetworkTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.http.ParamsProcessor;
import com.dorrotro.lib.http.tpmcro.RequestParams;
import com.dorrotro.lib.http.tpmcro.TPMicroHttpExecutor;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

class ParamsProcessorImpl implements ParamsProcessor {

    @Override
    public void processParams(String url, String action, RequestParams baseReqParams, String encode) {
        // 对Header处理需要的公共参数
        String model = AppTools.getAppInfo().getDevice();
        // Model names over 64 characters are cut to their first 64, so a 70-character name keeps
        // characters 0 to 63; a null model passes through unchanged.
        if (model != null && model.length() > 64) {
            model = model.substring(0, 64);
        }
        baseReqParams.add("device_mod_", model);
        baseReqParams.add("device_pf_", AppTools.getAppInfo().getOS());
        baseReqParams.add("device_ver_", AppTools.getAppInfo().getDeviceVersion());
        baseReqParams.add("app_ver_", AppTools.getAppInfo().getAppVersionName());
        baseReqParams.add("net_", NetworkTools.getNetworkType());
        baseReqParams.add("device_id", AppTools.getAppInfo().getUUID());
        baseReqParams.add("channel", AppTools.getAppInfo().getChannel());
        baseReqParams.add("lang", AppTools.getAppInfo().getLang());
        baseReqParams.add("jb", String.valueOf(AppTools.getAppInfo().isRoot()));
        String timestamp = String.valueOf(TimeTools.getAdjustCurrentSeconds());
        // This is a plain substring match on the whole URL, so ts_sync appearing anywhere in it
        // skips ts_.
        if(!url.contains("ts_sync")) {
            baseReqParams.add("ts_", timestamp); //ts_sync接口无需添加该字段
        }
        baseReqParams.add("auth_type_", "xl");

        // Token and signature are added only for a logged-in account, and each only when its value
        // is non-empty; anonymous requests carry neither.
        if (AccountManager.isLogin()) {
            if (!StringUtils.isEmpty(AccountManager.getAccount().getAccessToken()) ) {
                baseReqParams.add("access_token_", AccountManager.getAccount().getAccessToken());
            }
            String sigKey = AccountManager.getAccount().getSigSecret();
            if (!StringUtils.isEmpty(sigKey)) {
                // The signature is computed from baseReqParams as filled at this point, so it runs
                // after every other add.
                baseReqParams.add("sign_", TPMicroHttpExecutor.paramsSignature(baseReqParams, sigKey, encode));
            }
        }

        LogUtil.d("baseParams params:{}", baseReqParams);
    }
}
