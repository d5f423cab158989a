/*
 * Calls the v2/fun/sleep endpoint and reports the outcome as an Observable of Boolean. Each
 * subscription builds a JSON GET request with an empty parameter map and queues it. The anonymous
 * JsonObjectResponse callback decrypts the body with CryptoUtils and emits true when decryption
 * yields a JSON object. The decrypted content is only logged. Both failure kinds end in onError
 * with a BaseApiException.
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
import com.ixvirio.app.utils.crypto.CryptoUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class GoToSleepApi extends MainBaseApi {

    @Inject
    public GoToSleepApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Nothing is requested until a subscriber attaches, and each subscription sends its own
     * request.
     */
    public Observable<Boolean> goToSleep() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                String url = creatorUrl("v2/fun/sleep");
                LogUtil.d("goToSleep:call {}" , url);
                JsonObjectResponse response = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // Success means only that decryptToJson returned non-null. No field of the
                        // decrypted object is checked, so the stream emits true or errors and
                        // never emits false.
                        JSONObject json = CryptoUtils.decryptToJson(jsonObject);
                        if (json != null) {
                            LogUtil.d("goToSleep: {} ", json.toString());
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new BaseApiException());
                            LogUtil.e("goToSleep:  ");
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        // Transport failures go through transformHttpError with the URL and a
                        // weakly held subscriber, and reach the subscriber wrapped in a
                        // BaseApiException.
                        subscriber.onError(new BaseApiException(GoToSleepApi.this.transformHttpError(url, new WeakReference<Subscriber>(subscriber), error)));
                        LogUtil.e("goToSleep:  ");
                    }
                };

                // The map stays empty, so params() adds nothing from this method to the request.
                Map<String, String> params = new HashMap<>();
                createRequestBuilder().url(url).response(response).
                        get().mediaType("application/json; charset=utf-8")
                        .params(params).build().startInQueue(createConfigure());
            }
        });
    }
}
