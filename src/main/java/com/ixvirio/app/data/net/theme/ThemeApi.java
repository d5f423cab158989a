/*
 * Wraps two theme server calls as RxJava Observables that send nothing until subscription, and
 * each subscription starts its own queued request through the builder from ServerBaseApi.
 * getThemeList posts paging parameters and turns the JSON reply into a list of ThemeEntity or into
 * a BaseApiException. downloadTheme saves a theme file to its save path, emits the same Theme
 * object as bytes arrive and posts a ThemeEvent on success. Both methods pass HTTP failures
 * through transformHttpError before handing them to the subscriber.
 */
package com.ixvirio.app.data.net.theme;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.theme.ThemeEntity;
import com.ixvirio.app.data.event.ThemeEvent;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.ServerBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.domain.model.theme.Theme;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.FileResponse;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 主题相关API
 */
public class ThemeApi extends ServerBaseApi {
    @Inject
    public ThemeApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /* 获取主题列表 */
    public Observable<List<ThemeEntity>> getThemeList(final int limit, final int offset) {
        return Observable.create(new Observable.OnSubscribe<List<ThemeEntity>>() {
            @Override
            public void call(Subscriber<? super List<ThemeEntity>> subscriber) {
                String apiUrl = creatorUrl("expression/v3/theme/list");

                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        if (jsonObject != null) {
                            if (isSuccess(jsonObject)) {

                                Type listType = new TypeToken<List<ThemeEntity>>() {
                                }.getType();

                                /* 解析JSON数据 */
                                String dataJson = String.valueOf(jsonObject.optJSONArray("data"));
                                List<ThemeEntity> themeList = null;
                                if (!"null".equals(dataJson)) {
                                    themeList = mGson.fromJson(dataJson, listType);
                                } else {
                                    themeList = new ArrayList<ThemeEntity>();
                                }
                                subscriber.onNext(themeList);
                                subscriber.onCompleted();
                            } else if (jsonObject.has("error")) {
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(apiUrl, new WeakReference<Subscriber>(subscriber), jsonObject, false)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                            LogUtil.d("getThemeList: on error");
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        subscriber.onError(new BaseApiException(transformHttpError(apiUrl, new WeakReference<Subscriber>(subscriber), errorInfo, false)));
                        LogUtil.d("onError getThemeList: {}", errorInfo.getMsg());
                    }
                };


                // os_type is always sent as 0, and offset and limit are sent as strings, so
                // getThemeList(20, 40) sends limit "20" and offset "40".
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("os_type", String.valueOf(0));
                stringMap.put("offset", String.valueOf(offset));
                stringMap.put("limit", String.valueOf(limit));

                // The request is built only inside call, so an Observable nobody subscribes to
                // sends nothing, and subscribing twice posts twice.
                createRequestBuilder()
                        .url(apiUrl)
                        .response(jsonObjectResponse)
                        .method("POST")
                        .mediaType("application/json; charset=utf-8")
                        .params(stringMap)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }

    public Observable<Theme> downloadTheme(final Theme theme) {
        return Observable.create(new Observable.OnSubscribe<Theme>() {
            @Override
            public void call(final Subscriber<? super Theme> subscriber) {

                /* 判断路径是否存在，不存在则创建 */
                LogUtil.d("主题保存地址：{} 下载地址：{}", theme.getSavePath(), theme.getUrl());
                // The parent directory is created first so FileResponse can write into it; the
                // response gets the directory and the file name separately, both split from
                // theme.getSavePath().
                final File saveFile = new File(theme.getSavePath());
                File dir = saveFile.getParentFile();
                if (!dir.exists()) {
                    LogUtil.d("主题Skin {} dir {} created. ", saveFile.getPath(), dir.getPath());
                    dir.mkdirs();
                }
                FileResponse response = new FileResponse(mContext, saveFile.getParent(), saveFile.getName()) {
                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        LogUtil.d("主题下载完成");
                        // Success is announced with the theme through EventBus.postMain, and the
                        // subscriber only gets onCompleted here with no onNext, so the last Theme
                        // it saw came from a progress update.
                        EventBus.postMain(ThemeEvent.class).success(theme);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(HttpErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        LogUtil.d("主题下载失败：{}", errorInfo.getMsg());
                        subscriber.onError(new BaseApiException(transformHttpError(theme.getUrl(), new WeakReference<Subscriber>(subscriber), errorInfo, false)));
                        LogUtil.d("onError downloadTheme: {}", errorInfo.getMsg());
                    }

                    @Override
                    public void downloadInProgress(float progress, long downloadLength, long total) {
                        super.downloadInProgress(progress, downloadLength, total);
                        // Progress is stored as the downloaded byte count, not the float fraction,
                        // so 300000 of 1000000 bytes sets 300000; the same Theme instance is
                        // emitted each time, so holders of it see later changes.
                        theme.setProgress(downloadLength);
                        LogUtil.d("主题下载进度");
                        subscriber.onNext(theme);
                    }
                };

                // Uses the theme's own URL instead of creatorUrl, so the download address is taken
                // exactly as the Theme holds it.
                createRequestBuilder()
                        .url(theme.getUrl())
                        .response(response)
                        .method("GET")
                        .mediaType("application/json; charset=utf-8")
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }
}
