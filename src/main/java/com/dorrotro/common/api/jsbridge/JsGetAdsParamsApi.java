/*
 * Gives page script device and screen parameters for ad requests, only for logged-in users.
 * buildAdReqCommParams gathers values from ScreenUtils and AppTools.getAppInfo() into a string
 * map. action serializes that map with Gson and sends it as a JSON string inside the success body,
 * or replies with a "not login" error. A context that is not a live BaseCompatActivity gets no
 * reply and false.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取广告场景下的公共参数
 */
public class JsGetAdsParamsApi extends BaseJsBridgeApi {
    @Override
    public boolean action(Context context, String href, JsBridgeCallback result, SparseArray<Object> args) {
        super.action(context, href, result, args);
        if (context instanceof BaseCompatActivity) {
            BaseCompatActivity compatActivity = (BaseCompatActivity) context;
            if (compatActivity.isFinishing()) return false;
        } else {
            return false;
        }
        if (AccountManager.isLogin()) {
            Map<String, String> params = buildAdReqCommParams();
            String json = AppTools.getGson().toJson(params);
            result.onResult(createCallbackData(createSuccessJson(json)));
        } else { // 没登录不处理
            result.onResult(createCallbackData(createErrorJson("not login")));
        }

        return true;
    }

    private Map<String, String> buildAdReqCommParams() {
        // mnc, brand and xea_android_id are added only when non-empty. The other keys are always
        // put, whatever their getters return.
        Map<String, String> params = new HashMap<>();
        // Numeric values are turned into strings so that every map value is a String.
        params.put("screen_width", String.valueOf(ScreenUtils.getScreenWidth()));
        params.put("screen_height", String.valueOf(ScreenUtils.getScreenHeight()));
        params.put("xea_imei", AppTools.getAppInfo().getDeviceId());
        params.put("xea_device", AppTools.getAppInfo().getDevice());
        params.put("xea_os_ver", AppTools.getAppInfo().getDeviceVersion());
        String mnc = AppTools.getAppInfo().getMnc();
        if (!TextUtils.isEmpty(mnc)) {
            params.put("mnc", mnc);
        }
        params.put("ppi", String.valueOf(AppTools.getAppInfo().getDensityDpi()));
        String brand = AppTools.getAppInfo().getBrand();
        if (!TextUtils.isEmpty(brand)) {
            params.put("brand", brand);
        }
        String xeaAndroidId = AppTools.getAppInfo().getAndroidId();
        if (!TextUtils.isEmpty(xeaAndroidId)) {
            params.put("xea_android_id", xeaAndroidId);
        }
        params.put("mac", AppTools.getAppInfo().getMac());
        return params;
    }

    @Override
    public String apiName() {
        return "utils/ads/params";
    }

    @Override
    public boolean isInternal() {
        return true;
    }
}
