/*
 * Posts to the "v2/fun/alarm" endpoint and exposes the outcome as an RxJava 1 Observable that
 * either emits true once and completes, or fails with BaseApiException. The request is built
 * inside Observable.create, so nothing is sent until someone subscribes, and each subscription
 * sends its own request. A JsonObjectResponse subclass carries the asynchronous HTTP result back
 * to that subscriber.
 */
package com.ixvirio.app.data.net.base;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.MainBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class SendAlarmApi extends MainBaseApi {

    /**
     * Collaborators pass straight to MainBaseApi; the inherited Gson and settings repository
     * fields are set afterwards by member injection (see SendAlarmApi_Factory).
     */
    @Inject
    public SendAlarmApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    public Observable<Boolean> alarm() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                // The same url is captured for the error path, where it is handed to
                // transformHttpError.
                final String url = creatorUrl("v2/fun/alarm");
                LogUtil.d("alarm:call {}", url);
                final JsonObjectResponse response = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        if (object != null) {
                            LogUtil.d("alarm: {}", object.toString());
                        }
                        // A null body counts as a failure even though the HTTP call succeeded, so
                        // the subscriber gets an error instead of a stream that never emits.
                        if (object != null) {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new BaseApiException());
                        }

                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        // The subscriber is passed through a WeakReference, so holding it in error
                        // processing does not by itself keep it reachable.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), error)));
                        LogUtil.d("alarm: {} ", error.getMsg());
                    }
                };

                // The chain sets a URL, the response handler, POST and a JSON media type but no
                // body of its own, then queues the request with createConfigure's settings.
                createRequestBuilder()
                        .url(url)
                        .response(response)
                        .post()
                        .mediaType("application/json; charset=utf-8")
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }

}
