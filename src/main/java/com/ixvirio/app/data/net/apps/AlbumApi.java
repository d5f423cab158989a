/*
 * Sends album calls through request(), which wraps one HTTP call in an rx Observable and parses
 * the reply's "data" with Gson, failing with BaseApiException when the reply is absent or not a
 * success. The paging offset changes only in getAlbum and setDataOffset. The used count changes in
 * getAlbum and delPhoto. So to reload from the start, call setDataOffset(0) before getAlbum.
 */
package com.ixvirio.app.data.net.apps;

import android.content.Context;

import com.ixvirio.app.data.entity.album.AlbumCapacityEntity;
import com.ixvirio.app.data.entity.album.AlbumEntity;
import com.ixvirio.app.data.entity.album.AlbumGroupEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.AppsBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;

/**
 * The couple's photo album on the apps server: pages of the time line, adding photos (uploaded
 * ones or ones from the chat) and deleting them. It keeps the paging offset and the used capacity
 * of the last reply.
 */
public class AlbumApi extends AppsBaseApi {
    private int mDataOffset = 0;
    private int mUsedCount = 0;

    @Inject
    public AlbumApi(Context context, XeaHttpParamsProcessor processor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, processor, httpErrorProcessProxy);
    }

    public Observable<AlbumEntity> getAlbum(String page, String count) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("count", count);
        params.put("offset", String.valueOf(mDataOffset));
        // The counters update in doOnNext, so only when a parsed page reaches a subscriber. For
        // example, with offset 0 and a page of two groups holding 3 and 5 images, the next call
        // sends offset 8. A group whose image list is null adds nothing.
        return request("album/v1/get", params, HttpMethod.GET, AlbumEntity.class).doOnNext(entity -> {
            if (entity.getCapacityInfo() != null) {
                mUsedCount = entity.getCapacityInfo().getUsed();
            }
            if (entity.getTimeLines() != null) {
                for (AlbumGroupEntity group : entity.getTimeLines()) {
                    mDataOffset += group.getAlbumImageEntity() == null ? 0 : group.getAlbumImageEntity().size();
                }
            }
        });
    }

    /**
     * photos is the JSON array of the uploaded photos (url, width, height, fsize, is_origin).
     */
    public Observable<AlbumGroupEntity> addPhotoToAlbum(String feeling, String photos) {
        Map<String, String> params = new HashMap<>();
        params.put("feeling", feeling);
        params.put("photos", photos);
        return request("album/v1/add", params, HttpMethod.POST, AlbumGroupEntity.class);
    }

    public Observable<Boolean> addPhotoFromChat(String photoIds) {
        Map<String, String> params = new HashMap<>();
        params.put("photo_ids", photoIds);
        // The reply's data is ignored: any successful reply maps to true, and a failure arrives as
        // onError.
        return request("album/v1/add_from_chat", params, HttpMethod.POST, JSONObject.class).map(data -> true);
    }

    public Observable<AlbumCapacityEntity> delPhoto(String feeling, String photos) {
        Map<String, String> params = new HashMap<>();
        params.put("feeling", feeling);
        params.put("photos", photos);
        // The capacity in the reply replaces mUsedCount, so getUsedCount reflects the latest
        // delete.
        return request("album/v1/delete", params, HttpMethod.POST, AlbumCapacityEntity.class)
                .doOnNext(capacity -> mUsedCount = capacity.getUsed());
    }

    public int getUsedCount() {
        return mUsedCount;
    }

    public int getDataOffset() {
        return mDataOffset;
    }

    public void setDataOffset(int offset) {
        mDataOffset = offset;
    }

    /**
     * Sends the request and parses the reply's "data" object into clazz.
     */
    private <T> Observable<T> request(String path, Map<String, String> params, int method, Class<T> clazz) {
        // Observable.create defers the call, so nothing is sent until subscription. Each new
        // subscription sends the request again and runs the doOnNext updates again.
        return Observable.create(subscriber -> {
            final String url = creatorUrl(path);
            com.ixvirio.app.net.http.base.request.Request.Builder builder = createRequestBuilder()
                    .url(url)
                    .params(params)
                    .response(new JsonObjectResponse(mContext) {
                        @Override
                        public void onSuccess(JSONObject root) {
                            super.onSuccess(root);
                            // The reply counts only when the root exists and isSuccess accepts it.
                            // A non-success root becomes a BaseApiException with error info built
                            // from it, and a null root becomes an empty BaseApiException.
                            if (root != null && isSuccess(root)) {
                                JSONObject data = root.optJSONObject("data");
                                // When JSONObject is asked for, data skips Gson, and an absent
                                // data object becomes an empty JSONObject, so onNext is never
                                // given null.
                                if (clazz == JSONObject.class) {
                                    subscriber.onNext(clazz.cast(data == null ? new JSONObject() : data));
                                } else {
                                    // If data is absent, String.valueOf yields "null", which Gson
                                    // parses to null, so onNext can receive null.
                                    subscriber.onNext(mGson.fromJson(String.valueOf(data), clazz));
                                }
                                subscriber.onCompleted();
                            } else if (root != null) {
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<>(subscriber), root)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        }

                        @Override
                        public void onError(HttpErrorInfo errorInfo) {
                            super.onError(errorInfo);
                            subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), errorInfo)));
                        }
                    });
            // Every method value other than HttpMethod.GET is sent as POST.
            if (method == HttpMethod.GET) {
                builder.get();
            } else {
                builder.post();
            }
            builder.build().startInQueue(createThreadConfigure());
        });
    }
}
