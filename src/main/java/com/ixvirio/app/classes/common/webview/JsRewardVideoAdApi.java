/*
 * Handles the page's event/showRewardVideoAd call. It reads an ad position from the JSON params
 * and asks AdApi for that position's reward-video tactics, then hands the returned list to
 * RewardVideoHelper to play a video. The blocking loader is shown before the request. It is hidden
 * when the request fails, when tactics arrive, or when params are empty or fail to parse. Results
 * reach the page through the JsBridgeCallback as an error message or as a success JSON whose type
 * is the reward type or the string invalid.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.http.AdApi;
import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.entity.ad.RewardAdTacticsEntity;
import com.dorrotro.common.tools.RewardVideoHelper;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 激励视频广告
 */
public class JsRewardVideoAdApi extends BaseJsBridgeApi {

    /**
     * One AdApi and one RewardVideoHelper per bridge instance, reused by every call of action.
     */
    private final AdApi adApi = new AdApi();
    private final RewardVideoHelper rewardVideoHelper = new RewardVideoHelper();

    /**
     * Returns as soon as the request is subscribed; the page's reply arrives later from the
     * subscriber or the video helper.
     */
    @Override
    public boolean action(Context context, String callbackId, JsBridgeCallback jsBridgeCallback, SparseArray<Object> data) {
        super.action(context, callbackId, jsBridgeCallback, data);
        // With no usable activity there is no loader to show, so the call is refused with no
        // reply.
        if (!(context instanceof BaseCompatActivity) || ((BaseCompatActivity) context).isFinishing())
            return false;
        BaseCompatActivity activity = (BaseCompatActivity) context;
        activity.showBlockLoading();

        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject jsonParams = new JSONObject(params);
                // optInt yields 0 when type is missing or not numeric, so such a call asks for
                // position 0; {"type":3} asks for position 3.
                int type = jsonParams.optInt("type");

                LogUtil.e("广告位置={}", type);

                // The position goes to the tactics request under the key site.
                Map<String, Integer> map = new HashMap<>();
                map.put("site", type);

                // onCompleted is empty because onError and onNext between them already hide the
                // loader.
                Subscriber<List<RewardAdTacticsEntity>> subscriber = new Subscriber<List<RewardAdTacticsEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        activity.hideBlockLoading();
                        jsBridgeCallback.onResult(createCallbackData(createErrorJson(throwable.getMessage())));
                    }

                    @Override
                    public void onNext(List<RewardAdTacticsEntity> list) {
                        // The loader is cleared before the helper takes over playback.
                        activity.hideBlockLoading();

                        RewardVideoHelper.OnResultListener onResultListener = new RewardVideoHelper.OnResultListener() {
                            @Override
                            public void onSuccess(boolean isSuccess, int rewardType) {
                                // An unsuccessful playback still replies through
                                // createSuccessJson; the page tells the cases apart by type, e.g.
                                // {"type":"invalid"} versus {"type":2}.
                                if (!isSuccess) {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("type", "invalid");
                                        jsBridgeCallback.onResult(createCallbackData(createSuccessJson(jsonObject.toString())));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("type", rewardType);
                                        jsBridgeCallback.onResult(createCallbackData(createSuccessJson(jsonObject.toString())));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // Helper failures pass their message straight to the page as an
                                // error JSON.
                                jsBridgeCallback.onResult(createCallbackData(createErrorJson(message)));
                            }
                        };
                        rewardVideoHelper.showRewardVideo(activity, list, onResultListener);
                    }
                };
                // Subscribing starts the request; everything after it runs in the subscriber.
                adApi.getVideoTactics(map).subscribe(subscriber);
            } catch (Exception e) {
                e.printStackTrace();
                // A parse or subscribe failure is only logged here, and the loader is cleared.
                activity.hideBlockLoading();
            }
        } else {
            activity.hideBlockLoading();
            // Empty params get an error reply without any request being made.
            jsBridgeCallback.onResult(createCallbackData(createErrorJson("params is empty")));
        }
        return true;
    }

    @Override
    public String apiName() {
        return "event/showRewardVideoAd";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

}
