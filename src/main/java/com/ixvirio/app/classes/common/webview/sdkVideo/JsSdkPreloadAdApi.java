/*
 * Handles the "ads/preLoadAds" bridge call by starting an asynchronous ad preload with the request
 * parameters. It answers the page later, from the load listener, not from action itself. A load
 * error sends back the error message and a successful load sends back the token string, while the
 * cached-video event sends nothing. Empty parameters get an immediate error JSON, and non-activity
 * contexts or finishing activities get false with no callback.
 */
package com.ixvirio.app.classes.common.webview.sdkVideo;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.http.AdApi;
import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.ads.orchard.OAdsLoadListener;
import com.dorrotro.lib.ads.orchard.OAdsManagerFactory;
import com.dorrotro.lib.ads.orchard.oentity.OAdError;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

public class JsSdkPreloadAdApi extends BaseJsBridgeApi {
    private final AdApi adApi=new AdApi();
    @Override
    public boolean action(Context context, String params, JsBridgeCallback callback, SparseArray<Object> extras) {
        // Has to precede the checks, which read this.params and not the params argument.
        super.action(context, params, callback, extras);

        if (context instanceof BaseCompatActivity) {
            BaseCompatActivity activity = (BaseCompatActivity) context;
            if (activity.isFinishing()) {
                return false;
            }
            activity.showBlockLoading();
            if (!StringUtils.isEmpty(this.params)) {
                LogUtil.e("params+"+this.params);
                // The loading overlay is hidden before the preload starts, so it is not on screen
                // while the load is pending.
                activity.hideBlockLoading();
                OAdsManagerFactory.createXAdsManagerApiImpl().preLoadOAds(this.params, new OAdsLoadListener() {
                    @Override
                    public void onLoadError(OAdError adError) {
                        LogUtil.e("onLoadError+"+adError.getMessage());
                        callback.onResult(createCallbackData(adError.getMessage()));
                    }
                    @Override
                    public void onADLoad(String token) {
                        LogUtil.e("onADLoad+"+token);
                        callback.onResult(createCallbackData(token));
                    }
                    @Override
                    public void onVideoCached() {

                    }
                });
            } else {
                activity.hideBlockLoading();
                callback.onResult(createCallbackData(createErrorJson("params is empty")));
            }
            // True only means the call was accepted; the preload's callback can still arrive after
            // this return.
            return true;
        }
        return false;
    }

    @Override
    public String apiName() {
        return "ads/preLoadAds";
    }

    @Override
    public boolean isInternal() {
        return true;
    }
}
