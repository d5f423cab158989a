/*
 * Wraps four GET endpoints that return sticker data, each built on the inherited
 * getGsonResponseEntity helper. The three list methods put their query values into a String map,
 * request a WebStickerResponse and unwrap it to the stickers list of its data. The white-list
 * method sends no parameters and unwraps the whiteList field of a StickerWhiteListResponse
 * instead. Each call returns an Observable that emits the unwrapped list.
 */
package com.ixvirio.app.data.net.sticker;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ixvirio.app.data.entity.sticker.StickerWhiteListResponse;
import com.ixvirio.app.data.entity.sticker.WebStickerEntity;
import com.ixvirio.app.data.entity.sticker.WebStickerResponse;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.ServerBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class StickerSearchApi extends ServerBaseApi {
    @Inject
    public StickerSearchApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy, Gson mGson) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Sends phrase, limit and offset as strings: phrase "cat", offset 20 and limit 10 become
     * phrase=cat, offset=20 and limit=10. A HashMap keeps no insertion order, so the parameters
     * have no fixed order.
     */
    public Observable<List<WebStickerEntity>> getStickers(@NonNull String phrase, int offset, int limit) {
        Map<String, String> params = new HashMap<>();
        params.put("phrase", String.valueOf(phrase));
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        // The parsed response is mapped to an Observable that emits the data's stickers list once,
        // so the caller gets one whole list per call rather than one item per sticker.
        return getGsonResponseEntity("expression/v1/material/get", params, WebStickerResponse.class, HttpMethod.GET, false)
                .flatMapObservable(response -> Observable.just(response.getData().stickers));
    }

    /**
     * Takes the same paging parameters as getStickers, but the search text goes under the key
     * keyword.
     */
    public Observable<List<WebStickerEntity>> searchStickers(@NonNull String keyword, int offset, int limit) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", String.valueOf(keyword));
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        return getGsonResponseEntity("/lthird/v1/expression/search", params, WebStickerResponse.class, HttpMethod.GET, false)
                .flatMapObservable(response -> Observable.just(response.getData().stickers));
    }

    /**
     * Sends only limit and offset, with no search text.
     */
    public Observable<List<WebStickerEntity>> getTrendingStickers(int offset, int limit) {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        return getGsonResponseEntity("expression/v1/trending/search", params, WebStickerResponse.class, HttpMethod.GET, false)
                .flatMapObservable(response -> Observable.just(response.getData().stickers));
    }

    public Observable<List<String>> getStickerWhiteList() {
        return getGsonResponseEntity("expression/v1/white_list/get", StickerWhiteListResponse.class, HttpMethod.GET, false)
                .flatMapObservable(response -> Observable.just(response.getData().whiteList));
    }
}
