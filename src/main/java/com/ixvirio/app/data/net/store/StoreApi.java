/*
 * Talks to three sticker-store endpoints, each wrapped in an Observable.create block that starts a
 * queued HTTP request whenever the Observable is subscribed. A JsonObjectResponse subclass handles
 * each reply and feeds the result to the subscriber. It either emits one value and then completes,
 * or fails with a BaseApiException. The two list calls go by POST, parse with the injected mGson
 * and turn HTTP errors into detailed exceptions through transformHttpError. The zip call goes by
 * GET and fails with a bare exception.
 */
package com.ixvirio.app.data.net.store;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvirio.app.data.entity.store.StickerEntity;
import com.ixvirio.app.data.entity.store.StickerItemEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.MainBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

public class StoreApi extends MainBaseApi {
    @Inject
    public StoreApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    public Observable<List<StickerEntity>> getStoreStickerList() {
        return Observable.create(subscriber -> {
            // The URL is built on each subscription. The same string is later handed to
            // transformHttpError, so the error refers to the request that failed.
            final String url = creatorUrl("v2/sticker_store/list");
            JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject result) {
                    // The base handler runs first, before any value reaches the subscriber.
                    super.onSuccess(result);
                    // Starts as an empty list, so a reply with no list key, a null array or an
                    // empty array such as {"list":[]} still emits an empty list instead of null.
                    List<StickerEntity> list = new ArrayList<>();
                    if (result != null && result.has("list")) {
                        JSONArray jsonArray = result.optJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Gson is given the array's text together with a TypeToken, so the
                            // generic element type StickerEntity survives erasure.
                            list = mGson.fromJson(jsonArray.toString(), new TypeToken<List<StickerEntity>>() {
                            }.getType());
                        }
                    }
                    // onNext is called with the list, then completion is signalled.
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(HttpErrorInfo httpErrorInfo) {
                    super.onError(httpErrorInfo);
                    // Only a WeakReference to the subscriber is passed to transformHttpError. The
                    // converted error info becomes the exception's payload.
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), httpErrorInfo)));
                }
            };
            // No parameters are added, and the request is posted to the queue set up by
            // createConfigure. The callbacks above decide when the subscriber is finished.
            createRequestBuilder()
                    .url(url)
                    .response(jsonObjectResponse)
                    .post()
                    .build()
                    .startInQueue(createConfigure());
        });
    }

    /**
     * Follows the same flow as getStoreStickerList, but it sends sticker_id and reads the stickers
     * array as StickerItemEntity items.
     */
    public Observable<List<StickerItemEntity>> getAllStickerItem(int stickerId) {
        return Observable.create(subscriber -> {
            final String url = creatorUrl("v2/sticker_store/fetch_sticker");
            JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    List<StickerItemEntity> list = new ArrayList<>();
                    if (result != null && result.has("stickers")) {
                        JSONArray jsonArray = result.optJSONArray("stickers");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            list = mGson.fromJson(jsonArray.toString(), new TypeToken<List<StickerItemEntity>>() {
                            }.getType());
                        }
                    }
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(HttpErrorInfo httpErrorInfo) {
                    super.onError(httpErrorInfo);
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), httpErrorInfo)));
                }
            };
            createRequestBuilder()
                    .url(url)
                    .response(jsonObjectResponse)
                    .addParams("sticker_id", String.valueOf(stickerId))
                    .post()
                    .build()
                    .startInQueue(createConfigure());
        });
    }

    /**
     * Resolves a download address for a sticker. It emits the reply's url string, or an empty
     * string when the key is absent, so a reply of {} emits "".
     */
    public Observable<String> getFaceZip(int stickerId) {
        return Observable.create(subscriber -> {
            final String url = creatorUrl("v2/sticker_store/download");
            JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    String zipUrl = "";
                    if (result != null && result.has("url")) {
                        zipUrl = result.optString("url");
                    }
                    subscriber.onNext(zipUrl);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(HttpErrorInfo httpErrorInfo) {
                    super.onError(httpErrorInfo);
                    // Unlike the other two calls, this one does not pass on the HTTP error info,
                    // so subscribers get a BaseApiException built without arguments.
                    subscriber.onError(new BaseApiException());
                }
            };
            // This call uses GET with sticker_id as a parameter, where the other two calls use
            // POST.
            createRequestBuilder()
                    .url(url)
                    .response(jsonObjectResponse)
                    .addParams("sticker_id", String.valueOf(stickerId))
                    .get()
                    .build()
                    .startInQueue(createConfigure());
        });
    }
}
