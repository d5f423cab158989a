/*
 * Posts a reply to an article and reports the outcome as a Boolean through an RxJava Observable.
 * On subscription it builds the URL, a JsonObjectResponse callback and the form parameters, then
 * queues a POST. No reply entity is decoded. A body that isSuccessWithoutData accepts yields true
 * and completes, and every other result ends in a BaseApiException.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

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

public class ForumReplyKolApi extends ForumBaseApi {
    @Inject
    public ForumReplyKolApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Only true is ever emitted, so failure is signalled solely through onError and never as a
     * false value. Each subscription sends a new request.
     */
    public Observable<Boolean> addKolReply(final int topic_id, final String content) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // The URL is final because both callbacks use it to build error info.
                final String url = creatorUrl("forum/v1/kol/article_reply");
                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        if (null != jsonObject) {
                            // There are three cases. An accepted body emits true. A body with an
                            // "error" key yields an exception that carries the server's error. Any
                            // other body, including null, yields a bare BaseApiException.
                            if (isSuccessWithoutData(jsonObject)) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            } else if (jsonObject.has("error")) {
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
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), httpError)));
                    }
                };
                Map<String, String> params = new HashMap<>();
                // The topic_id argument is sent under the key article_id; for example, 7 is sent
                // as "7".
                params.put("article_id", String.valueOf(topic_id));
                params.put("content", content);
                // The POST is queued, and the subscriber is notified only from the callbacks
                // above.
                createRequestBuilder()
                        .url(url)
                        .post()
                        .response(jsonObjectResponse)
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }
}
