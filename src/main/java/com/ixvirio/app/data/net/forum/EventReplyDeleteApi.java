/*
 * Deletes a forum event reply on the server and reports the outcome as an RxJava Observable of
 * Boolean. Each subscription to the Observable from delete builds the endpoint URL, attaches a
 * JSON response handler and queues one POST carrying the reply id, so nothing is sent until
 * someone subscribes. The handler turns a server success into true followed by completion, and a
 * body with an error key into false followed by an error. Any other body, a null body or a
 * transport failure becomes a BaseApiException.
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

public class EventReplyDeleteApi extends ForumBaseApi {
    @Inject
    public EventReplyDeleteApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy){
        super(context,xeaHttpParamsProcessor,httpErrorProcessProxy);
    }

    /**
     * Observable.create runs call once per subscriber, so subscribing twice sends the delete
     * twice. replyId goes out as its decimal string, for example 42 becomes "42".
     */
    public Observable<Boolean> delete(final int replyId){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final String url = creatorUrl("forum/v1/event/reply_delete");
                LogUtil.d("delete:call {}", url);
                // The anonymous handler captures both subscriber and url, so its callbacks report
                // to the subscriber that started this request and name the same endpoint in error
                // details.
                JsonObjectResponse response = new JsonObjectResponse(mContext){
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        if (response != null) {
                            LogUtil.d("delete: {}", response.toString());
                        }
                        if (response != null) {
                            // Only the success status is checked and no data field is read, so the
                            // single value emitted on success is just true.
                            if (isSuccessWithoutData(response)) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            } else if (response.has("error")) {
                                // Subscribers receive false before the error, so their onNext code
                                // runs even on a server-reported failure. The error info is built
                                // from the raw response body.
                                subscriber.onNext(false);
                                subscriber.onError(new BaseApiException(
                                        createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), response)));
                            } else {
                                // A body that neither passes the success check nor has an error
                                // key yields an exception with no server details.
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        // The subscriber reaches the error builder only through a WeakReference,
                        // which by itself does not keep the subscriber reachable.
                        subscriber.onError(new BaseApiException(
                                transformHttpError(url, new WeakReference<Subscriber>(subscriber), errorInfo)));
                        LogUtil.d("delete: {} ", errorInfo.getMsg());
                    }
                };
                Map<String,String> params = new HashMap<>();
                params.put("reply_id",String.valueOf(replyId));
                createRequestBuilder().url(url).response(response)
                        .post()
                        .mediaType("application/json; charset=utf-8")
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }
}
