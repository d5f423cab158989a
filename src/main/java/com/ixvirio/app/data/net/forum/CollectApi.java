/*
 * Sends a forum favor operation as a POST request and reports its outcome through an RxJava
 * Observable of Boolean. Each subscription to the Observable returned by favor builds the URL, a
 * JSON response handler that closes over the subscriber, and the parameter map, then queues the
 * request, so nothing is sent until something subscribes and every subscription sends its own
 * request. The response handler turns the server's reply into either a value followed by
 * completion or an error. The constructor only passes its three dependencies on to ForumBaseApi.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.ForumBaseApi;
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
import rx.Subscriber;

public class CollectApi extends ForumBaseApi {

    /**
     * Relative endpoint path handed to creatorUrl; the URL it returns is used both for the request
     * and for the error info built on failure.
     */
    private static final String API_FORUM_FAVOR = "forum/v1/favor/operation";

    @Inject
    public CollectApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Each int is sent unchanged as a decimal string, for example favor(12, 3, 0) posts
     * outer_id=12, outer_type=3 and action=0.
     */
    public Observable<Boolean> favor(int outerId, int outerType, int action) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Declared final so the anonymous response handler can capture it for error
                // reporting in both callbacks.
                final String url = creatorUrl(API_FORUM_FAVOR);
                LogUtil.d("favor:call {}", url);
                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The base handler runs first, before any value or error reaches the
                        // subscriber.
                        super.onSuccess(jsonObject);
                        if (null != jsonObject) {
                            LogUtil.d("favor: {}", jsonObject.toString());
                        }
                        if (jsonObject != null) {
                            // Three outcomes: a body accepted by isSuccessWithoutData gives true
                            // and then completion; a body with an error key gives false and then
                            // an error; any other body, or a null one, ends with a bare
                            // BaseApiException and no value.
                            if (isSuccessWithoutData(jsonObject)) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            } else if (jsonObject.has("error")) {
                                // False is emitted before the error, so an onNext handler sees the
                                // failure even though the stream then terminates with onError.
                                subscriber.onNext(false);
                                // The subscriber is wrapped in a WeakReference when passed to
                                // createHttpErrorInfo, so that call receives only a weak hold on
                                // it.
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), jsonObject)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo httpErrorInfo) {
                        super.onError(httpErrorInfo);
                        // Transport-level failures become a BaseApiException built by
                        // transformHttpError; unlike the error-body case, no false value is
                        // emitted first.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), httpErrorInfo)));
                        LogUtil.d("favor: {} ", httpErrorInfo.getMsg());
                    }
                };

                Map<String, String> params = new HashMap<String, String>();
                params.put("outer_id", String.valueOf(outerId));
                params.put("outer_type", String.valueOf(outerType));
                params.put("action", String.valueOf(action));

                // The request is a POST with a JSON media type, queued with createConfigure; the
                // Observable only ends when one of the two callbacks above runs.
                createRequestBuilder()
                        .url(url)
                        .response(jsonObjectResponse)
                        .method("POST")
                        .mediaType("application/json; charset=utf-8")
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }


}
