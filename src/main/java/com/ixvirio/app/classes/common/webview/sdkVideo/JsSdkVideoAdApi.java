/*
 * Handles the "ads/queryAdsStatus" bridge call. In a live BaseCompatActivity it returns the ad
 * manager's queryAdsStatus result for the request parameters synchronously through the callback.
 * For any other context, or a finishing activity, it returns false without a callback.
 */
package com.ixvirio.app.classes.common.webview.sdkVideo;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.http.AdApi;
import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.ads.orchard.OAdsManagerFactory;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;

public class JsSdkVideoAdApi extends BaseJsBridgeApi {
    private final AdApi adApi=new AdApi();
    @Override
    public boolean action(Context context, String params, JsBridgeCallback callback, SparseArray<Object> extras) {
        super.action(context, params, callback, extras);

        if (context instanceof BaseCompatActivity) {
            BaseCompatActivity activity = (BaseCompatActivity) context;
            if (activity.isFinishing()) {
                return false;
            }
            activity.showBlockLoading();
            activity.hideBlockLoading();
            // Unlike the sibling handlers, this one has no empty-parameter check, so this.params
            // reaches queryAdsStatus as it is.
            callback.onResult(createCallbackData(OAdsManagerFactory.createXAdsManagerApiImpl().queryAdsStatus(this.params)));
            return true;
        }
        return false;
    }

    @Override
    public String apiName() {
        return "ads/queryAdsStatus";
    }

    @Override
    public boolean isInternal() {
        return true;
    }
}
