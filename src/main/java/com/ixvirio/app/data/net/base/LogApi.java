/*
 * Posts a text message to the v2/feedback/submit endpoint and emits the server's "result" string
 * through an Observable. Each subscription builds a POST with the message under "content" and a
 * fixed "tag", queues it, and completes the subscriber from the JsonObjectResponse callback.
 * Transport failures become a BaseApiException built from transformHttpError.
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
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class LogApi extends MainBaseApi {

    @Inject
    public LogApi(Context context,XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * The message is captured when save is called, but the request is sent only on subscription,
     * and again on each further subscription.
     */
    public Observable<String> save(final String message) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                subscriber.onStart();
                String url = creatorUrl("v2/feedback/submit");
                JsonObjectResponse response = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // A non-null body emits its "result" value, or an empty string when the
                        // key is absent, since optString falls back to "". A null body emits
                        // nothing, yet onCompleted still runs.
                        if (jsonObject != null) {
                            LogUtil.d("LogUpload{}", jsonObject.toString());
                            subscriber.onNext(jsonObject.optString("result"));
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        subscriber.onError(new BaseApiException(LogApi.this.transformHttpError(url, new WeakReference<Subscriber>(subscriber), error)));
                    }
                };

                Map<String, String> params = new HashMap<>();
                // "content" carries the caller's text, and "tag" is always the literal "text".
                params.put("content", message);
                params.put("tag", "text");
                // Only the length is logged, never the text. A null message throws a
                // NullPointerException here, before any request is queued.
                LogUtil.d("LogMessageSize():", message.length());
                // The parameter map goes to a POST request. How the map is encoded into the body
                // is left to the request builder.
                createRequestBuilder().url(url).response(response).
                        method("POST").mediaType("application/json; charset=utf-8")
                        .params(params).build().startInQueue(createConfigure());
            }
        });
    }
}
