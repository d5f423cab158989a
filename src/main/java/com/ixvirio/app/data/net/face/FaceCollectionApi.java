/*
 * Wraps three server calls for collected expressions (fetch, add, delete) as RxJava 1 Observables,
 * each built with Observable.create so that nothing is sent until something subscribes. Each
 * subscription builds a JsonObjectResponse callback and then queues the HTTP request. The
 * callback's onSuccess and onError then drive the subscriber. All three methods share the static
 * cache in FaceCollectionManager. A successful fetch stores the parsed list and sets
 * requestSuccess. A successful add appends to that list, and a successful delete removes matching
 * entries, so the cache follows edits made through this class. HTTP failures reach the subscriber
 * as a BaseApiException built from transformHttpError.
 */
package com.ixvirio.app.data.net.face;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvirio.app.data.entity.face.FaceCollectionEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.ServerBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class FaceCollectionApi extends ServerBaseApi {

    /**
     * mGson, used to parse the fetched list, is not a constructor argument; the generated factory
     * sets it right after construction.
     */
    @Inject
    public FaceCollectionApi(Context context, XeaHttpParamsProcessor paramsProcessor, HttpErrorProcessProxy errorProcessProxy) {
        super(context, paramsProcessor, errorProcessProxy);
    }

    /**
     * Emits exactly one list and then completes, whether the list comes from the network or from
     * the static cache.
     */
    public Observable<List<FaceCollectionEntity>> getFaceCollectionList() {
        return Observable.create(new Observable.OnSubscribe<List<FaceCollectionEntity>>() {
            @Override
            public void call(final Subscriber<? super List<FaceCollectionEntity>> subscriber) {
                final String url = creatorUrl("emotion/v2/collect_expression/get");
                final JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // Starts empty, so a response without a non-empty "data" array still
                        // yields an empty list rather than null and still counts as a success.
                        List<FaceCollectionEntity> faceCollectionEntityList = new ArrayList<>();
                        if (response != null) {
                            if (response.has("data")) {
                                JSONArray dataArray = response.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    // The anonymous TypeToken subclass captures the full generic
                                    // type List<FaceCollectionEntity>, which a plain class literal
                                    // cannot express for Gson.
                                    Type collectionType = new TypeToken<List<FaceCollectionEntity>>(){}.getType();
                                    faceCollectionEntityList = mGson.fromJson(dataArray.toString(), collectionType);
                                }
                            }
                        }
                        // Set on every successful response, including an empty one, so later
                        // subscriptions skip the network even when the server returned no entries.
                        FaceCollectionManager.requestSuccess = true;
                        // Replaces the shared list reference; addFaceCollection and
                        // deleteFaceCollection later mutate this same list object in place.
                        FaceCollectionManager.faceCollectionEntityList = faceCollectionEntityList;
                        subscriber.onNext(faceCollectionEntityList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(HttpErrorInfo info) {
                        super.onError(info);
                        // A transport failure leaves the cache untouched, so requestSuccess stays
                        // false and the next subscription requests again.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), info)));
                    }
                };
                // Once a fetch has succeeded, the cached list is served instead of a new request
                if (FaceCollectionManager.requestSuccess) {
                    subscriber.onNext(FaceCollectionManager.faceCollectionEntityList);
                    subscriber.onCompleted();
                } else {
                    createRequestBuilder()
                            .url(url)
                            .response(jsonObjectResponse)
                            .get()
                            .build()
                            .startInQueue(createConfigure());
                }
            }
        });
    }

    /**
     * Posts faceUrl as the "url" parameter and emits true only when the server reports success.
     */
    public Observable<Boolean> addFaceCollection(final String faceUrl) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final String url = creatorUrl("emotion/v2/collect_expression/add");
                final JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        if (response != null) {
                            // optBoolean yields false when "success" is missing or not a boolean,
                            // so such responses take the error branch.
                            boolean success = response.optBoolean("success");
                            if (success) {
                                FaceCollectionEntity faceCollectionEntity = new FaceCollectionEntity();
                                faceCollectionEntity.setUrl(faceUrl);
                                // The cached entry carries only the URL; any other entity fields
                                // keep their defaults until a later full fetch.
                                FaceCollectionManager.faceCollectionEntityList.add(faceCollectionEntity);
                                subscriber.onNext(success);
                                subscriber.onCompleted();
                            } else {
                                // When the server sends an "error" field, the exception is built
                                // from the response body; otherwise a bare BaseApiException is
                                // raised.
                                if (response.has("error")) {
                                    subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), response, true)));
                                } else {
                                    subscriber.onError(new BaseApiException());
                                }
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo info) {
                        super.onError(info);
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), info)));
                    }
                };
                Map<String, String> map = new HashMap<>();
                map.put("url", faceUrl);
                createRequestBuilder()
                        .url(url)
                        .params(map)
                        .response(jsonObjectResponse)
                        .post()
                        .build()
                        .startInQueue(createConfigure());
            }
        });

    }

    /**
     * Posts the URLs as one comma-joined "urls" parameter. It emits the server's success flag,
     * which is false when the response is null, instead of raising an error.
     */
    public Observable<Boolean> deleteFaceCollection(final List<String> urls) {
        return Observable.create(subscriber -> {
            final String url = creatorUrl("emotion/v2/collect_expression/delete");
            final JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    boolean success = false;
                    if (response != null) {
                        success = response.optBoolean("success");
                        if (success) {
                            // Matches are collected first and removed in a second loop, because
                            // removing from the cached list while iterating it with for-each would
                            // throw ConcurrentModificationException.
                            List<FaceCollectionEntity> deleteEntityList = new ArrayList<>();
                            for (String str : urls) {
                                if(FaceCollectionManager.faceCollectionEntityList!=null){
                                    for (FaceCollectionEntity faceCollectionEntity : FaceCollectionManager.faceCollectionEntityList) {
                                        // Every cached entry with a matching URL is collected, so
                                        // duplicates of one URL are all removed.
                                        if (faceCollectionEntity.getUrl().equals(str)) {
                                            deleteEntityList.add(faceCollectionEntity);
                                        }
                                    }
                                }
                            }
                            for (FaceCollectionEntity faceCollectionEntity : deleteEntityList) {
                                FaceCollectionManager.faceCollectionEntityList.remove(faceCollectionEntity);
                            }
                        }
                    }
                    subscriber.onNext(success);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(HttpErrorInfo info) {
                    super.onError(info);
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), info)));
                }
            };
            // The request is built and sent only for a non-null, non-empty list.
            if (urls != null && urls.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                // Joins with commas and skips the separator after the last item, e.g.
                // ["a","b","c"] becomes "a,b,c".
                for (int i = 0; i < urls.size(); i++) {
                    stringBuilder.append(urls.get(i));
                    if (i != urls.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                String urlStr = stringBuilder.toString();
                Map<String, String> map = new HashMap<>();
                map.put("urls", urlStr);
                createRequestBuilder()
                        .url(url)
                        .params(map)
                        .response(jsonObjectResponse)
                        .post()
                        .build()
                        .startInQueue(createConfigure());
            }
        });

    }
}
