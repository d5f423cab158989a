/*
 * Builds and dispatches ad network calls for AdManager. Ad requests, config fetches and deletes go
 * through one AdRequest with a callback, while tracking reports fire one GET per URL taken from
 * the ad's reporter, with no callback. Request parameters come from serializing the request entity
 * to JSON with the manager's Gson and flattening its top-level keys into a map. Each report method
 * checks the entity, its reporter and the relevant URL list or sub-object for null, logs and
 * returns early if any is missing, then picks the URL list by state.
 */
package com.dorrotro.lib.ads;

import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.entity.AdRequestEntity;
import com.dorrotro.lib.log.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AdApi {

    /**
     * One AdRequest per AdApi; it holds the main-thread Handler that callbacks are posted through.
     */
    private final AdRequest request = new AdRequest();

    /**
     * 请求广告
     *
     * @param url      接口地址
     * @param entity   请求信息
     * @param response 结果回调
     */
    void requestAds(String url, AdRequestEntity entity, AdsResponse response) {
        LogUtil.d("url:{} entity:{} response:{}", url, entity, response);
        Map<String, ?> params = buildRequestParams(entity);
        // The lang key is dropped from the flattened parameters, so it is never sent with an ad
        // request even when the entity carries one.
        if (params.containsKey("lang")) {
            params.remove("lang");
        }
        LogUtil.d("url:{}", url);
        request.get(url, params, response);
    }

    /**
     * 上报-展示
     *
     * @param entity 广告
     */
    void reportShow(AdEntity entity) {
        LogUtil.d("AdEntity:{}", entity);
        if (entity == null || entity.getReporter() == null || entity.getReporter().getReportUrl() == null) {
            LogUtil.e("report null");
            return;
        }

        realReport(entity.getReporter().getReportUrl());
    }

    /**
     * 上报-点击
     *
     * @param entity 广告
     */
    void reportClick(AdEntity entity) {
        LogUtil.d("AdEntity:{}", entity);
        if (entity == null || entity.getReporter() == null || entity.getReporter().getClickUrl() == null) {
            LogUtil.e("report null");
            return;
        }

        realReport(entity.getReporter().getClickUrl());
    }

    /**
     * 上报-安装
     *
     * @param entity     广告
     * @param startState true 开始安装 false 安装完成
     */
    void reportInstall(AdEntity entity, boolean startState) {
        LogUtil.d("AdEntity:{} state:{}", entity, startState);
        if (entity == null || entity.getReporter() == null || entity.getReporter().getInstallEntity() == null) {
            LogUtil.e("report null");
            return;
        }
        // true picks the start URLs and false the success URLs; either list may be null, which
        // realReport logs and skips.
        if (startState) {
            realReport(entity.getReporter().getInstallEntity().getStartUrl());
        } else {
            realReport(entity.getReporter().getInstallEntity().getSuccessUrl());
        }
    }

    /**
     * 上报-下载
     *
     * @param entity     广告
     * @param startState true 开始下载 false 结束下载
     */
    void reportDownload(AdEntity entity, boolean startState) {
        LogUtil.d("AdEntity:{} start:{}", entity, startState);
        if (entity == null || entity.getReporter() == null || entity.getReporter().getDownloadEntity() == null) {
            LogUtil.e("report null");
            return;
        }
        if (startState) {
            realReport(entity.getReporter().getDownloadEntity().getStartUrl());
        } else {
            realReport(entity.getReporter().getDownloadEntity().getSuccessUrl());
        }
    }


    /**
     * 视频:播放日志上传
     * @param entity 广告实体类
     * @param state 广告状态 {@link AdConstant#REPORT_START}
     */
    void reportPlayVideo(AdEntity entity, int state) {
        LogUtil.d("AdEntity:{} state:{}", entity, state);
        if (entity == null || entity.getReporter() == null || entity.getReporter().getPlayVideoEntity() == null) {
            LogUtil.e("report null");
            return;
        }
        // Maps AdConstant codes to URL lists: REPORT_START to start, REPORT_BREAK to break,
        // REPORT_END to success; any other value only logs.
        switch (state) {
            case AdConstant.REPORT_START:
                realReport(entity.getReporter().getPlayVideoEntity().getStartUrl());
                break;
            case AdConstant.REPORT_BREAK:
                realReport(entity.getReporter().getPlayVideoEntity().getBreakUrl());
                break;
            case AdConstant.REPORT_END:
                realReport(entity.getReporter().getPlayVideoEntity().getSuccessUrl());
                break;
            default:
                LogUtil.e("report null");
                break;
        }
    }

    /**
     * 删除广告
     *
     * @param url      接口地址
     * @param entity   广告信息
     * @param response 结果回调
     */
    void deleteAd(String url, AdEntity entity, AdDeleteResponse response) {
        // entity must be non-null here; AdManager.deleteAd returns early on null before calling
        // this.
        Map<String, Object> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("adid", entity.getAdid());
        params.put("mid", entity.getMid());
        params.put("site", entity.getSite());
        params.put("platform", entity.getPlatform());
        LogUtil.d("url:{}", url);
        request.post(url, params, response);
    }

    /**
     * 获取广告配置
     *
     * @param web_url  接口地址
     * @param digest   本地配置摘要
     * @param response 结果回调
     */
    void getAdConfig(String web_url, String digest, AdConfigResponse response) {
        LogUtil.d("url:{}", web_url);
        Map<String, Object> params = new HashMap<>();
        params.put("digest", digest);
        request.get(web_url, params, response);
    }


    /**
     * 真正做上报的地方
     *
     * @param urls 上报接口集合
     */
    private void realReport(List<String> urls) {
        // Each URL gets its own fire-and-forget GET; an empty list sends nothing and a null list
        // only logs.
        if (urls != null) {
            for (String api : urls) {
                LogUtil.d("url:{}", api);
                request.get(api);
            }
        } else {
            LogUtil.e("report null");
        }
    }


    Map<String, ?> buildRequestParams(AdRequestEntity entity) {
        Map<String, Object> params = new HashMap<>();
        if (entity != null) {
            // Serializing through Gson and re-parsing with JSONObject turns the entity's fields
            // into a map keyed by Gson's field names, so a field serialized as "mid": 3 becomes
            // the entry mid -> 3. Nested objects stay as JSONObject values, and with a default
            // Gson null fields are omitted, so they never become parameters.
            String reportData = AdManager.getInstance().getGson().toJson(entity);
            LogUtil.d("reportData:{}", reportData);
            try {
                JSONObject jsonObject = new JSONObject(reportData);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    params.put(key, jsonObject.get(key));
                }
            } catch (JSONException e) {
                // On a parse failure the map keeps whatever keys were added before the error; a
                // null entity yields an empty map.
                LogUtil.e(e.getMessage());
            }
        }
        return params;
    }

}
