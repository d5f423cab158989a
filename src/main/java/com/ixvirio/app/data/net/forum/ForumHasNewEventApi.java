/*
 * Asks the forum server whether anything new has appeared since a given scan timestamp and
 * delivers the answer as a single Boolean through an RxJava Observable. Each subscription builds
 * its own URL, response handler and parameter map, so nothing is sent until something subscribes,
 * and every subscription sends a separate GET. A successful reply becomes one onNext followed by
 * onCompleted. Every other outcome becomes a single onError carrying a BaseApiException.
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

public class ForumHasNewEventApi extends ForumBaseApi {

    @Inject
    public ForumHasNewEventApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * The request is queued inside the OnSubscribe, so calling this method alone has no network
     * effect. last_scan_ts is sent as the "last_ts" query value, so 1500 becomes "1500".
     */
    public Observable<Boolean> hasNewEvent(final long last_scan_ts) {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final String URL = creatorUrl("forum/v1/event/has_new");

                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The base response class gets its own handling first, before the
                        // subscriber hears anything.
                        super.onSuccess(response);

                        if (null != response) {
                            LogUtil.d("getEvent: {}", response.toString());
                            if (isSuccess(response)) {
                                JSONObject jsonObject = response.optJSONObject("data");
                                // A successful reply with no "data" object, or no "has_new" key in
                                // it, is reported as false rather than as an error. Callers
                                // therefore see the same value for "nothing new" and for a missing
                                // field.
                                if (null != jsonObject && jsonObject.has("has_new")) {
                                    Boolean hasNew = jsonObject.optBoolean("has_new");
                                    subscriber.onNext(hasNew);
                                } else {
                                    subscriber.onNext(false);
                                }

                                subscriber.onCompleted();
                            } else {
                                // A failed reply that has an "error" field is turned into
                                // structured error info for the subscriber. One without that field
                                // yields a bare BaseApiException with no details.
                                if (response.has("error")) {
                                    subscriber.onError(new BaseApiException(createHttpErrorInfo(URL, new WeakReference<Subscriber>(subscriber), response)));
                                    LogUtil.d("getEvent:  ");
                                } else {
                                    subscriber.onError(new BaseApiException());
                                }
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                            LogUtil.d("getEvent:  ");
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        // Transport failures end the stream with an error and no value. The
                        // subscriber is wrapped in a WeakReference before it is handed to the
                        // error helper.
                        subscriber.onError(new BaseApiException(transformHttpError(URL, new WeakReference<Subscriber>(subscriber), error, false)));
                        LogUtil.d("getEvent: {} ", error.getMsg());
                    }
                };

                Map<String, String> params = new HashMap<>();
                params.put("last_ts", String.valueOf(last_scan_ts));
                createRequestBuilder()
                        .url(URL)
                        .response(jsonObjectResponse)
                        .method("GET")
                        .mediaType("application/json; charset=utf-8")
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }
}
