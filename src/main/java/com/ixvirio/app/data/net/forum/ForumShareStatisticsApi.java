/*
 * Reports a share action to a counting endpoint and returns the outcome as an RxJava Observable of
 * Boolean. On subscription it builds the URL, a JsonObjectResponse callback and three string
 * parameters, then queues a POST with a JSON media type. A body that isSuccessWithoutData accepts
 * yields true and completes. A body with an "error" key emits false and then an error. Any other
 * body, a null body, or a transport failure ends in a BaseApiException.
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

/**
 * 分享统计
 */

public class ForumShareStatisticsApi extends ForumBaseApi {
    @Inject
    public ForumShareStatisticsApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * shareSource is sent under the key share_channel. All three values are sent as strings, so
     * shareId 15, shareType 2 and shareSource 3 become "15", "2" and "3". Each subscription sends
     * a new request.
     */
    public Observable<Boolean> shareStatics(final int shareId, final int shareType, final int shareSource) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final String url = creatorUrl("forum/v1/share/count");
                LogUtil.d("shareStatics:call {}", url);

                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // This null check only guards the log call; the check below decides what
                        // the subscriber receives.
                        if (jsonObject != null) {
                            LogUtil.d("shareStatics: {}", jsonObject.toString());
                        }
                        if (jsonObject != null) {
                            if (isSuccessWithoutData(jsonObject)) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            } else if (jsonObject.has("error")) {
                                // On this path the subscriber receives false before onError, so an
                                // onNext handler also sees the failure, and the stream still
                                // terminates with the error.
                                subscriber.onNext(false);
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), jsonObject)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo httpError) {
                        super.onError(httpError);
                        // The subscriber is notified first, and the transport message is logged
                        // afterwards.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), httpError)));
                        LogUtil.d("shareStatics: {} ", httpError.getMsg());
                    }
                };
                LogUtil.d("shareStatics is:{},share_type :{},share_channel:{}", shareId, shareType, shareSource);
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(shareId));
                params.put("share_type", String.valueOf(shareType));
                params.put("share_channel", String.valueOf(shareSource));

                // Here the response is attached before post(), and the media type is set to JSON
                // in UTF-8 before the parameters are added.
                createRequestBuilder()
                        .url(url)
                        .response(jsonObjectResponse)
                        .post()
                        .mediaType("application/json; charset=utf-8")
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }
}
