/*
 * Returns the device location to page script. For a live BaseCompatActivity that has location
 * permission, action starts a LocationRequest. Its listener answers with longitude, latitude,
 * city, city_code and ad_code on error code 0, and with the provider's error info otherwise.
 * Without permission, action asks the activity to request it and replies "no permission"
 * immediately, so the script must call again once permission is granted. Any other context returns
 * false with no reply.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.location.LocationRequest;
import com.dorrotro.lib.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取位置api
 * js调用方式: api/v1/location
 *
 * 返回js成功json数据格式:{"success":true,"data":{"longitude":...,"latitude":...,"city":...,"city_code":...,"ad_code":...}}
 *
 */
public class JsLocationApi extends BaseJsBridgeApi {

    /**
     * Holds the latest request; each permitted call replaces it with a new one.
     */
    private LocationRequest request;

    @Override
    public String apiName() {
        return "api/v1/location";
    }

    @Override
    public boolean action(Context context, String href, JsBridgeCallback result, SparseArray<Object> args) {
        super.action(context, href, result, args);
        if (context instanceof BaseCompatActivity) {
            BaseCompatActivity eventActivity = (BaseCompatActivity) context;
            if (eventActivity.isFinishing()) return false;

            if (eventActivity.checkPermissionLocation()) {
                // The listener runs after action has already returned true, and answers through
                // the same result.
                request = new LocationRequest(info -> {
                    if (info.getErrorCode() == 0) {
                        JSONObject locationJson = new JSONObject();
                        try {
                            locationJson.put("longitude", info.getLongitude());
                            locationJson.put("latitude", info.getLatitude());
                            locationJson.put("city", info.getCity());
                            locationJson.put("city_code", info.getCityCode());
                            locationJson.put("ad_code", info.getAdCode());
                            result.onResult(createCallbackData(createSuccessJson(locationJson)));
                        } catch (JSONException e) {
                            LogUtil.e(e.getMessage());
                            result.onResult(createCallbackData(createErrorJson(e.getMessage())));
                        }
                    } else {
                        result.onResult(createCallbackData(createErrorJson(info.getErrorInfo())));
                    }
                });
                request.start();
            } else {
                eventActivity.requestPermissionLocation();
                // The reply is sent without waiting for the outcome of the permission request.
                result.onResult(createCallbackData(createErrorJson("no permission")));
            }
            return true;
        } else {
            return false;
        }
    }
}
