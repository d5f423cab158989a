/*
 * Fetches an upload token as an RxJava Observable. It sends a GET to the given path, resolved by
 * the parent's creatorUrl, and parses the reply's data field into a PhotoTokenEntity. A reply that
 * passes isSuccess emits one entity and completes. Any other parsed reply, or a null root, fails
 * with an empty BaseApiException. Errors from the response handler go through transformHttpError
 * with the proxy always notified of general errors.
 */
package com.ixvirio.app.data.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.account.PhotoTokenEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.net.http.base.ConstructParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class GetUploadTokenApi extends XHttpServerBaseApi {
    @Inject
    public GetUploadTokenApi(Context context, XHttpParamsProcessor xHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Uses the injected params processor.
     */
    public Observable<PhotoTokenEntity> getToken(@NonNull String token) {
        return getToken(token, mConstructParamsProcessor);
    }

    /**
     * The given processor is set on the builder after createRequestBuilder has set the injected
     * one.
     */
    public Observable<PhotoTokenEntity> getToken(@NonNull String token, @NonNull ConstructParamsProcessor constructParamsProcessor) {
        return Observable.create(subscriber -> {
            // The token argument is the relative path passed to creatorUrl.
            final String fullUrl = creatorUrl(token);
            createRequestBuilder()
                    .url(fullUrl)
                    .preConstructParamsProcessor(constructParamsProcessor)
                    .get()
                    .response(new JsonObjectResponse(mContext) {
                        @Override
                        public void onSuccess(JSONObject root) {
                            super.onSuccess(root);
                            if (null != root) {
                                if (isSuccess(root)) {
                                    // data is read as a string; for an object value optString
                                    // gives its JSON text, which Gson then parses.
                                    PhotoTokenEntity photoTokenEntity = mGson.fromJson(root.optString("data"), PhotoTokenEntity.class);
                                    subscriber.onNext(photoTokenEntity);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new BaseApiException());
                                }
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        }

                        @Override
                        public void onError(HttpErrorInfo errorInfo) {
                            super.onError(errorInfo);
                            LogUtil.e("upload_token: {}", errorInfo.getMsg());
                            // Unlike the Single paths in BaseApi, this passes a weak reference to
                            // the subscriber into the HttpError.
                            subscriber.onError(new BaseApiException(transformHttpError(fullUrl, new WeakReference<>(subscriber), errorInfo)));
                        }
                    })
                    .build()
                    .startInQueue(createThreadConfigure());

        });

    }
}
