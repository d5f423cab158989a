/*
 * Handles the "ads/freedAds" bridge call. Inside a live BaseCompatActivity it hands the request
 * parameters to the ad manager's freedAds and returns its result synchronously through the
 * callback, or an error JSON when the parameters are empty. Unlike the create call, it passes no
 * activity to the ad manager. Other contexts and finishing activities get false and no callback.
 */
package com.ixvirio.app.classes.common.webview.sdkVideo;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.http.AdApi;
import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.ads.orchard.OAdsManagerFactory;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.utils.StringUtils;

public class JsSdkFreedAdApi extends BaseJsBridgeApi {
    private final AdApi adApi=new AdApi();
    @Override
    public boolean action(Context context, String params, JsBridgeCallback callback, SparseArray<Object> extras) {
        // Runs before the checks, because they read the this.params field rather than the
        // argument.
        super.action(context, params, callback, extras);

        if (context instanceof BaseCompatActivity) {
            BaseCompatActivity activity = (BaseCompatActivity) context;
            if (activity.isFinishing()) {
                return false;
            }
            activity.showBlockLoading();
            if (!StringUtils.isEmpty(this.params)) {
                activity.hideBlockLoading();
                callback.onResult(createCallbackData(OAdsManagerFactory.createXAdsManagerApiImpl().freedAds(this.params)));
            } else {
                activity.hideBlockLoading();
                callback.onResult(createCallbackData(createErrorJson("params is empty")));
            }
            return true;
        }
        return false;
    }

    @Override
    public String apiName() {
        return "ads/freedAds";
    }

    @Override
    public boolean isInternal() {
        return true;
    }
}
