/*
 * Handles the "ads/showAds" bridge call by asking the ad manager to show an ad over the current
 * activity with the request parameters. It then answers the page from the show listener. The page
 * hears back on a video error, with the error message, and on close, with the data string the
 * listener receives. Show, click and completion events are received but not forwarded. Empty
 * parameters get an immediate error JSON, and non-activity contexts or finishing activities get
 * false and no callback.
 */
package com.ixvirio.app.classes.common.webview.sdkVideo;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.http.AdApi;
import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.ads.orchard.OAdsManagerFactory;
import com.dorrotro.lib.ads.orchard.OAdsShowListener;
import com.dorrotro.lib.ads.orchard.oentity.OAdError;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.utils.StringUtils;

public class JsSdkShowAdApi extends BaseJsBridgeApi {
    private final AdApi adApi=new AdApi();
    @Override
    public boolean action(Context context, String params, JsBridgeCallback callback, SparseArray<Object> extras) {
        // Must come first, because the code below reads this.params rather than the argument.
        super.action(context, params, callback, extras);

        if (context instanceof BaseCompatActivity) {
            BaseCompatActivity activity = (BaseCompatActivity) context;
            if (activity.isFinishing()) {
                return false;
            }
            activity.showBlockLoading();
            if (!StringUtils.isEmpty(this.params)) {
                activity.hideBlockLoading();

                OAdsManagerFactory.createXAdsManagerApiImpl().showOAds(activity,this.params, new OAdsShowListener() {
                    @Override
                    public void onVideoError(OAdError adError) {
                        callback.onResult(createCallbackData(adError.getMessage()));
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onADClick() {

                    }

                    @Override
                    public void onAdClose(String data) {
                        callback.onResult(createCallbackData(data));
                    }

                    @Override
                    public void onVideoComplete(String data) {

                    }
                });
            } else {
                activity.hideBlockLoading();
                callback.onResult(createCallbackData(createErrorJson("params is empty")));
            }
            // Returned right after the show starts; the page's callback fires later from the
            // listener, on error or on close.
            return true;
        }
        return false;
    }

    @Override
    public String apiName() {
        return "ads/showAds";
    }

    @Override
    public boolean isInternal() {
        return true;
    }
}
