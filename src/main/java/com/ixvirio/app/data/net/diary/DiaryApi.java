/*
 * Wraps the diary note endpoints (list, detail, delete, add, update) as RxJava 1 Singles. Nothing
 * is sent when a method is called. On each subscription the Single builds the URL with creatorUrl
 * and a map of string parameters, attaches a JsonObjectResponse callback, and queues the request
 * with startInQueue. The callback turns the server's JSON into one onSuccess or one onError on the
 * subscriber. Detail, add and update share DiaryEntryResponse, which parses "data" as a single
 * entity. JSON parsing uses the inherited mGson, which DiaryApi_Factory injects only after the
 * constructor returns.
 */
package com.ixvirio.app.data.net.diary;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.diary.DiaryEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.ServerBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;

public class DiaryApi extends ServerBaseApi {

    @Inject
    public DiaryApi(Context mContext, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(mContext, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Sends offset and limit as string query parameters in a GET request. Each subscription runs
     * this OnSubscribe again, so subscribing twice sends two requests.
     */
    public Single<List<DiaryEntity>> getDiaryList(int offset, int limit) {
        return Single.create(new Single.OnSubscribe<List<DiaryEntity>>() {
            @Override
            public void call(SingleSubscriber<? super List<DiaryEntity>> subscriber) {

                // The url is captured by the callback so that error info built on failure can name
                // the endpoint.
                String url = creatorUrl("xea_notes/v1/notes/list");
                JsonObjectResponse response = new JsonObjectResponse(mContext) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The base class handling runs first, before any result is passed to the
                        // subscriber.
                        super.onSuccess(jsonObject);
                        if (jsonObject != null) {
                            LogUtil.d("getDiaryList:  {}", jsonObject.toString());
                            if (isSuccess(jsonObject)) {
                                // A TypeToken is needed because a class literal cannot express the
                                // generic List<DiaryEntity> that Gson must build.
                                Type diaryType = new TypeToken<List<DiaryEntity>>() {
                                }.getType();
                                JSONObject data = jsonObject.optJSONObject("data");
                                // A reply that passes isSuccess but has no "data" object still
                                // fails, with a BaseApiException that carries no error info.
                                if (data == null) {
                                    subscriber.onError(new BaseApiException());
                                    return;
                                }
                                // The "list" value is read back as JSON text and parsed again by
                                // Gson, rather than being walked as a JSONArray.
                                String lJsonData = data.optString("list");
                                List<DiaryEntity> list = mGson.fromJson(lJsonData, diaryType);
                                subscriber.onSuccess(list);
                            } else {
                                // On a server-reported failure, the error info is built from the
                                // response body, so the server's own code and message reach the
                                // caller.
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, null, jsonObject, false)));
                            }
                        } else {
                            // An empty (null) body counts as a failure with no error details.
                            subscriber.onError(new BaseApiException());
                            LogUtil.d("getDiaryList ");
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        // Transport-level failures go through transformHttpError before they reach
                        // the subscriber, so callers see one exception type for both kinds of
                        // failure.
                        subscriber.onError(new BaseApiException(transformHttpError(url, null, error, false)));
                        LogUtil.d("onError getDiaryList={} ", error.getMsg());
                    }
                };


                // All values are converted to strings, for example offset 20 becomes "20".
                Map<String, String> params = new HashMap<>();
                params.put("offset", String.valueOf(offset));
                params.put("limit", String.valueOf(limit));

                createRequestBuilder()
                        .url(url)
                        .response(response)
                        .method("GET")
                        .mediaType("application/json; charset=utf-8")
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }


    /**
     * Fetches one note by id. The reply is parsed by the shared DiaryEntryResponse into a single
     * DiaryEntity.
     */
    public Single<DiaryEntity> getDiaryDetail(long id) {
        return Single.create((SingleSubscriber<? super DiaryEntity> subscriber) -> {
            String url = creatorUrl("xea_notes/v1/notes/detail");
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(id));
            DiaryEntryResponse response = new DiaryEntryResponse(mContext, url, subscriber);
            createRequestBuilder()
                    .url(url)
                    .response(response)
                    .method("GET")
                    .mediaType("application/json; charset=utf-8")
                    .params(params)
                    .build()
                    .startInQueue(createConfigure());
        });
    }

    /**
     * Deletes by id with a POST request. The Single only ever emits true; every failure arrives
     * through onError instead.
     */
    public Single<Boolean> delete(long id) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber) {

                String url = creatorUrl("xea_notes/v1/notes/delete");
                JsonObjectResponse response = new JsonObjectResponse(mContext) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        if (jsonObject != null) {
                            LogUtil.d("getDiaryList:  {}", jsonObject.toString());
                            // Uses isSuccessWithoutData rather than isSuccess, and reads nothing
                            // from the body on success.
                            if (isSuccessWithoutData(jsonObject)) {
                                subscriber.onSuccess(true);
                            } else {
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, null, jsonObject, false)));
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                            LogUtil.d("getDiaryList ");
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        subscriber.onError(new BaseApiException(transformHttpError(url, null, error, false)));
                        LogUtil.d("onError getDiaryList={} ", error.getMsg());
                    }
                };


                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(id));

                createRequestBuilder()
                        .url(url)
                        .response(response)
                        .method("POST")
                        .mediaType("application/json; charset=utf-8")
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }


    /**
     * Creates a note by POST and emits the entity the server returns in "data". Both content and
     * extInfo are put into the map exactly as given.
     */
    public Single<DiaryEntity> add(String content, String extInfo) {
        // The lambda's subscriber type is inferred from the Single<DiaryEntity> return type, which
        // makes it compatible with DiaryEntryResponse.
        return Single.create(subscriber -> {
            String url = creatorUrl("xea_notes/v1/notes/add");
            Map<String, String> params = new HashMap<>();
            params.put("content", content);
            params.put("ext_info", extInfo);

            DiaryEntryResponse response = new DiaryEntryResponse(mContext, url, subscriber);


            createRequestBuilder()
                    .url(url)
                    .response(response)
                    .method("POST")
                    .mediaType("application/json; charset=utf-8")
                    .params(params)
                    .build()
                    .startInQueue(createConfigure());
        });
    }

    /**
     * Sends id, content and extInfo by POST, and emits the entity parsed from the reply.
     */
    public Single<DiaryEntity> update(long id, String content, String extInfo) {
        return Single.create((SingleSubscriber<? super DiaryEntity> subscriber) -> {
            String url = creatorUrl("xea_notes/v1/notes/update");
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(id));
            params.put("content", content);
            params.put("ext_info", extInfo);
            DiaryEntryResponse response = new DiaryEntryResponse(mContext, url, subscriber);
            createRequestBuilder()
                    .url(url)
                    .response(response)
                    .method("POST")
                    .mediaType("application/json; charset=utf-8")
                    .params(params)
                    .build()
                    .startInQueue(createConfigure());
        });
    }


    /**
     * A non-static inner class, so it can reach the enclosing DiaryApi's mGson, isSuccess and
     * error helpers. One instance serves one request and signals its subscriber exactly once.
     */
    private class DiaryEntryResponse extends JsonObjectResponse {

        private SingleSubscriber<? super DiaryEntity> subscriber;

        private String url;

        public DiaryEntryResponse(Context context, String url, SingleSubscriber<? super DiaryEntity> subscriber) {
            super(context);
            this.subscriber = subscriber;
            this.url = url;

        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            if (jsonObject != null) {
                LogUtil.d("getDiaryDetail:  {}", jsonObject.toString());
                if (isSuccess(jsonObject)) {
                    // Here "data" is taken as JSON text and parsed directly as one DiaryEntity.
                    String lJsonData = jsonObject.optString("data");
                    DiaryEntity entity = mGson.fromJson(lJsonData, DiaryEntity.class);
                    subscriber.onSuccess(entity);
                } else {
                    subscriber.onError(new BaseApiException(createHttpErrorInfo(url, null, jsonObject, false)));
                }
            } else {
                subscriber.onError(new BaseApiException());
                LogUtil.d("getDiaryDetail ");
            }
        }

        @Override
        public void onError(HttpErrorInfo error) {
            super.onError(error);
            subscriber.onError(new BaseApiException(transformHttpError(url, null, error, false)));
            LogUtil.d("onError getDiaryDetail={} ", error.getMsg());
        }
    }

}
