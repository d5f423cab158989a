/*
 * Runs the ad library's HTTP calls on AdManager's executor and delivers results on the main thread
 * through one Handler bound to the main Looper. The bare get sends a plain OkHttp GET for report
 * URLs and only logs the outcome; the other calls go through the injected HttpExecutor's encrypted
 * get or post and fail with code 0 when none is set. Ad lists are read from the response's list
 * array with Gson, config responses are parsed fully only when changed, and delete reports success
 * whenever the call returns without throwing.
 */
package com.dorrotro.lib.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.lib.ads.entity.AdConfigEntity;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.http.HttpCall;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ThreadUtils;

import java.net.URL;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求
 */
final class AdRequest {

    /**
     * Bound to the main Looper, so every success and error callback posted through it runs on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    void get(String url) {
        AdManager.getInstance().getExecutor().execute(() -> {
            Request request = new Request.Builder().url(url).build();
            Call call = AdManager.getInstance().getOkHttpClient().newCall(request);
            // try-with-resources closes the response and its body even when reading or parsing
            // throws; failures are only logged.
            try (Response response = call.execute()) {
                LogUtil.d("code:{} message:{}", response.code(), response.toString());
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String result = body.string();
                        AdEntity adEntity = AdManager.getInstance().getGson().fromJson(result,
                                AdEntity.class);
                        LogUtil.d("result = {}", adEntity);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        });
    }

    void get(String url, Map<String, ?> params, AdsResponse response) {
        if (AdManager.getInstance().getHttpExecutor() != null) {
            AdManager.getInstance().getExecutor().execute(() -> {
                HttpCall httpCall = AdManager.getInstance().getHttpExecutor().encryptGet(url, params, 0);
                try {
                    LogUtil.d("httpCall start execute");
                    String result = httpCall.execute();
                    LogUtil.d("httpCall end execute");
                    LogUtil.i("result:{}", result);
                    // With a null callback the request still runs but the body is not parsed.
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        LogUtil.i("ads:{}", jsonArray);
                        // A missing list array or an empty parsed list both end in an error
                        // callback, so onSuccess always receives at least one ad.
                        if (jsonArray != null) {

                            List<AdEntity> adEntity = AdManager.getInstance().getGson().fromJson(
                                    jsonArray.toString(), new TypeToken<List<AdEntity>>() {
                                    }.getType());
                            LogUtil.d("result = {}", adEntity);

                            if (adEntity != null && !adEntity.isEmpty()) {

                                for (AdEntity entity : adEntity) {
                                    // Each ad records only the path part of the request URL, so a
                                    // url with path /ads/v1 and a query string gives /ads/v1; a
                                    // malformed URL throws into the catch and reports an error.
                                    entity.setRequestApi((new URL(url)).getPath());
                                }

                                handler.post(() -> {
                                    response.onSuccess(adEntity);
                                });
                            } else {
                                onError(response, 0, new Exception("AdEntity = null"));
                            }
                        } else {
                            onError(response, 0, new Exception("AdEntity = null"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    onError(response, 0, e);
                }
            });
        } else {
            // Without an HttpExecutor the error is still delivered later on the main thread rather
            // than inline.
            onError(response, 0, new Exception("http executor = null"));
        }
    }

    void get(String url, Map<String, ?> params, AdConfigResponse response) {

        if (AdManager.getInstance().getHttpExecutor() != null) {

            Runnable runnable = () -> {
                HttpCall httpCall = AdManager.getInstance().getHttpExecutor().encryptGet(url, params, 0);
                try {
                    LogUtil.d("httpCall start execute");
                    String result = httpCall.execute();
                    LogUtil.d("httpCall end execute");
                    LogUtil.i("result:{}", result);
                    if (response != null) {
                        AdConfigEntity adEntity;
                        JSONObject jsonObject = new JSONObject(result);
                        // When changed is absent or false only next_update_ts is read and a bare
                        // entity is built, so its other fields keep their defaults; a missing
                        // next_update_ts gives 0, which AdManager treats as never expiring.
                        boolean changed = jsonObject.optBoolean("changed", false);
                        if (changed) {
                            adEntity = AdManager.getInstance().getGson().fromJson(result, AdConfigEntity.class);
                        } else {
                            adEntity = new AdConfigEntity();
                            adEntity.setChanged(false);
                            adEntity.setNextUpdateTs(jsonObject.optLong("next_update_ts", 0L));
                        }

                        LogUtil.d("result = {} {}", adEntity, adEntity.getNextUpdateTs());
                        handler.post(() -> response.onSuccess(adEntity));
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    onError(response, 0, e);
                }
            };

            // From the main thread the work moves to the executor; off it, the work runs inline,
            // as when AdManager.requestAdConfig calls in from its executor task.
            if(ThreadUtils.isMainThread()){
                AdManager.getInstance().getExecutor().execute(runnable);
            }else{
                runnable.run();
            }
        } else {
            onError(response, 0, new Exception("http executor = null"));
        }
    }

    void post(String url, Map<String, ?> params, AdDeleteResponse response) {
        if (AdManager.getInstance().getHttpExecutor() != null) {
            AdManager.getInstance().getExecutor().execute(() -> {
                HttpCall httpCall = AdManager.getInstance().getHttpExecutor().encryptPost(url, params, 0);
                try {
                    LogUtil.d("httpCall start execute");
                    String result = httpCall.execute();
                    LogUtil.d("httpCall end execute");
                    LogUtil.i("result:{}", result);
                    if (response != null) {
                        // Success is reported as true for any response that executes without
                        // throwing; the body is only logged.
                        handler.post(() -> {
                            response.onSuccess(true);
                        });
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    onError(response, 0, e);
                }
            });
        } else {
            onError(response, 0, new Exception("http executor = null"));
        }
    }

    /**
     * Posts the error to the main thread, and the null check runs inside the posted task, so
     * callers may pass a null callback.
     */
    private void onError(AdBaseResponse response, int code, Exception error) {
        LogUtil.d("response:{} code:{} error:{}", response, code, error.getMessage());
        handler.post(() -> {
            if (response != null) {
                response.onError(0, error);
            }
        });
    }
}
