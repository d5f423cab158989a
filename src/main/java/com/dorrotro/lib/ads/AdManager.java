/*
 * Single entry point to the ad library. It lazily creates and holds shared dependencies (OkHttp
 * client, executor, Gson, HttpExecutor, SPUtils) and forwards public calls to one AdApi after
 * checking their arguments. Most setters only take effect while the field is still null, so the
 * first injected value wins and must be set before the matching getter creates a default;
 * setHttpExecutor alone always overwrites. Ad config is cached in memory in adConfigEntity and
 * stored either in SharedPreferences through SPUtils or, when none is set, as a JSON file in the
 * app data directory, and requestAdConfig picks cache or network by the next update timestamp.
 */
package com.dorrotro.lib.ads;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dorrotro.lib.ads.entity.AdConfigEntity;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.entity.AdRequestEntity;
import com.dorrotro.lib.http.HttpExecutor;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileIOUtils;
import com.dorrotro.lib.utils.PathUtils;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.StringUtils;

import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * 广告入口
 */
public class AdManager {
    private static AdManager instance;
    /**
     * Name of the file cache, resolved under the app data path; used only when no SPUtils is set.
     */
    private final String CACHE_FILENAME = "ads.j";
    private final String KEY_AD_CONFIG_DATA = "key_ad_config_data";
    private final String KEY_AD_CONFIG_NEXT_UPDATE_TS = "key_ad_config_next_update_ts";

    private OkHttpClient okHttpClient = null;
    private Executor executor = null;
    private Gson gson = null;
    private HttpExecutor httpExecutor = null;

    /**
     * In-memory config cache shared by requestAdConfig, readConfig and the fetch callback; it is
     * written from executor threads and from the main thread through that callback.
     */
    AdConfigEntity adConfigEntity = null;
    private SPUtils spUtils = null;
    private final String cacheFilePath;

    private final AdApi adApi;

    private AdManager() {
        cacheFilePath = PathUtils.getAppDataPath(CACHE_FILENAME);
        adApi = new AdApi();
    }

    public static AdManager getInstance() {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner one stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }


    OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Falls back to a default client only when none was injected; after that,
            // setOkHttpClient has no effect.
            okHttpClient = new OkHttpClient.Builder().build();
        }
        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient client) {
        if (okHttpClient == null) {
            okHttpClient = client;
        }
    }

    public void setExecutor(Executor executor) {
        if (this.executor == null) {
            this.executor = executor;
        }
    }

    Executor getExecutor() {
        if (executor == null) {
            // Defaults to the shared AsyncTask thread pool when no executor was injected.
            executor = AsyncTask.THREAD_POOL_EXECUTOR;
        }
        return executor;
    }

    /**
     * 请求广告
     *
     * @param url      接口地址
     * @param entity   请求参数
     * @param response 结果回调
     */
    public void requestAds(String url, AdRequestEntity entity, AdResponse response) {
        // A missing url or entity fails at once on the caller's thread with code 0, while network
        // errors arrive later on the main thread.
        if (StringUtils.isEmpty(url) || entity == null) {
            if (response != null) {
                response.onError(0, new Exception("url = null or entity = null"));
            }
            return;
        }
        adApi.requestAds(url, entity, response);
    }

    /**
     * 请求广告
     *
     * @param url      接口地址
     * @param entity   请求参数
     * @param response 结果回调
     */
    public void requestAds(String url, AdRequestEntity entity, AdsResponse response) {
        if (StringUtils.isEmpty(url) || entity == null) {
            if (response != null) {
                response.onError(0, new Exception("url = null or entity = null"));
            }
            return;
        }
        // This overload takes the list callback; the AdResponse overload above reaches the same
        // AdApi method because AdResponse implements AdsResponse and unwraps the first ad.
        adApi.requestAds(url, entity, response);
    }

    /**
     * 展示上报
     *
     * @param entity 广告
     */
    public void reportShow(AdEntity entity) {
        LogUtil.d("reportShow:{} {}", entity, entity != null && entity.isReportShow());
        // The reportShow flag is set before sending, so only the first call per entity sends a
        // report; later calls only log.
        if (entity != null && !entity.isReportShow()) {
            entity.setReportShow(true);
            adApi.reportShow(entity);
        }
    }

    /**
     * 点击上报
     *
     * @param entity 广告
     */
    public void reportClick(AdEntity entity) {
        LogUtil.d("reportClick:{} {}", entity, entity != null && entity.isReportClick());
        if (entity != null && !entity.isReportClick()) {
            entity.setReportClick(true);
            adApi.reportClick(entity);
        }
    }

    /**
     * 安装上报. 可以多次调用
     *
     * @param entity     广告
     * @param startState true 开始安装 false 安装完成
     */
    public void reportInstall(AdEntity entity, boolean startState) {
        LogUtil.d("reportInstall:{} {}", entity, startState);
        if (entity == null) {
            return;
        }
        // Unlike show and click there is no flag here, so every call sends a report.
        adApi.reportInstall(entity, startState);
    }

    /**
     * 下载上报. 可以多次调用
     *
     * @param entity     广告
     * @param startState true 开始下载 false 下载结束
     */
    public void reportDownload(AdEntity entity, boolean startState) {
        LogUtil.d("reportDownload:{} {}", entity, startState);
        if (entity == null) {
            return;
        }
        adApi.reportDownload(entity, startState);
    }

    /**
     * 播放视频上传
     * @param entity 广告实体类
     * @param state 广告状态{@link AdConstant#REPORT_START}
     */
    public void reportPlayVideo(AdEntity entity, int state) {
        LogUtil.d("reportPlayVideo:{} {}", entity, state);
        if (entity == null) {
            return;
        }
        adApi.reportPlayVideo(entity, state);
    }

    public Map<String, ?> buildRequestParams(AdRequestEntity entity) {
        return adApi.buildRequestParams(entity);
    }

    /**
     * 删除广告
     *
     * @param url      接口地址
     * @param entity   广告实体类
     * @param response 结果回调
     */
    public void deleteAd(String url, AdEntity entity, AdDeleteResponse response) {
        // A null entity returns without calling the response, so the caller gets no callback in
        // that case.
        if (entity == null) {
            return;
        }

        adApi.deleteAd(url, entity, response);
    }

    /**
     * 获取广告的配置
     *
     * @param url      接口地址
     * @param ts       时间戳
     * @param sign     是否强制获取
     * @param response 结果回调
     */
    public void requestAdConfig(String url, long ts, boolean sign, AdConfigResponse response) {
        LogUtil.d("requestAdConfig:{} {} {}", url, ts, response);
        // A forced fetch drops the memory cache, which also makes the network branch below run.
        if (sign) {
            adConfigEntity = null;
        }
        // Fetch when nothing is cached, or when the cache has a nonzero next update time that ts
        // has passed; a next update time of 0 never expires. Example: nextUpdateTs 1000 with ts
        // 1001 fetches, while ts 1000 serves the cache.
        if (adConfigEntity == null || adConfigEntity.getNextUpdateTs() != 0 && ts > adConfigEntity.getNextUpdateTs()) {
            getExecutor().execute(() -> {
                // readConfig runs on the executor first so the stored digest can be sent; if the
                // store holds data it replaces the in-memory entity, and an empty digest is sent
                // when none is known.
                readConfig();
                String digest = adConfigEntity != null && adConfigEntity.getConf() != null && adConfigEntity.getConf().getDigest() != null ? adConfigEntity.getConf().getDigest() : "";
                LogUtil.d("从网络获取 digest:{}", digest);
                adApi.getAdConfig(url, digest, new AdConfigResponse() {
                    @Override
                    public void onSuccess(AdConfigEntity newEntity) {
                        // A changed response replaces the cache; an unchanged one keeps the cached
                        // config and only takes the new next update time, marked unchanged so that
                        // with SPUtils saveConfig rewrites just the timestamp.
                        if (adConfigEntity == null || newEntity.isChanged()) {
                            adConfigEntity = newEntity;
                        } else {
                            adConfigEntity.setChanged(false);
                            adConfigEntity.setNextUpdateTs(newEntity.getNextUpdateTs());
                        }
                        saveConfig(adConfigEntity);
                        if (response != null) {
                            response.onSuccess(adConfigEntity);
                        }
                    }

                    @Override
                    public void onError(int code, Exception error) {
                        if (response != null) {
                            response.onError(code, error);
                        }
                    }
                });
            });
        } else {
            if (response != null) {
                LogUtil.d("从缓存获取 {}", adConfigEntity);
                // A cache hit clears the changed flag on the cached object before handing it out,
                // so callers see changed as false on this branch.
                AdConfigEntity tempEntity = adConfigEntity;
                if (tempEntity != null) {
                    tempEntity.setChanged(false);
                }
                response.onSuccess(adConfigEntity);
            }
        }
    }

    Gson getGson() {
        if (gson == null) {
            gson = new Gson().newBuilder().create();
        }
        return gson;
    }

    public void setGson(Gson gson) {
        if (this.gson == null) {
            this.gson = gson;
        }
    }

    HttpExecutor getHttpExecutor() {
        return httpExecutor;
    }

    public void setHttpExecutor(HttpExecutor httpExecutor) {
        this.httpExecutor = httpExecutor;
    }

    public void setSpUtils(SPUtils spUtils) {
        if (this.spUtils == null) {
            this.spUtils = spUtils;
        }
    }

    final void saveConfig(AdConfigEntity entity) {
        LogUtil.d("use SpUtils:{}", spUtils != null);
        getExecutor().execute(() -> {
            if (spUtils != null) {
                // With SPUtils the JSON is written only when the config changed, while the next
                // update time is always written under its own key; without SPUtils the whole
                // entity is written to the cache file every time.
                if (entity.isChanged()) {
                    spUtils.put(KEY_AD_CONFIG_DATA, getInstance().getGson().toJson(entity));
                }
                spUtils.put(KEY_AD_CONFIG_NEXT_UPDATE_TS, entity.getNextUpdateTs());
            } else {
                FileIOUtils.writeFileFromString(cacheFilePath, getInstance().getGson().toJson(entity));
            }
        });
    }


    /**
     * 从本地文件或者SharedPreferences中读取配置信息
     */
    private void readConfig() {
        String dataString;
        if (spUtils != null) {
            LogUtil.d("read SharedPreferences");
            dataString = spUtils.getString(KEY_AD_CONFIG_DATA, "");
        } else {
            LogUtil.d("read File:{}", cacheFilePath);
            dataString = FileIOUtils.readFile2String(cacheFilePath);
        }

        if (!StringUtils.isEmpty(dataString)) {
            // With SPUtils the next update time comes from its own key, because the stored JSON is
            // rewritten only on change and may hold an older value.
            adConfigEntity = getInstance().getGson().fromJson(dataString, AdConfigEntity.class);
            if (spUtils != null) {
                adConfigEntity.setNextUpdateTs(spUtils.getLong(KEY_AD_CONFIG_NEXT_UPDATE_TS));
            }
        }
        LogUtil.d("readConfig:{}", dataString);
    }
}
