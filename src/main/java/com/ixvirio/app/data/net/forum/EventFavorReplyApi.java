/*
 * Favors or unfavors a reply under a forum event by POSTing to the event_replies endpoint and
 * reports the result as an Observable of Boolean. Each subscription builds the URL, a JSON
 * response handler that closes over the subscriber, and the parameter map, then queues a new
 * request. The boolean isFavor is turned into a numeric action before sending. Replies are handled
 * as in CollectApi: true and completion on success, false then an error when the body has an error
 * key, and a bare BaseApiException otherwise.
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

public class EventFavorReplyApi extends ForumBaseApi {

    @Inject
    public EventFavorReplyApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * For example, favorEventReply(5, 9, true) posts event_id=5, reply_id=9 and action=0, while
     * passing false posts action=1; every subscriber triggers a new request.
     */
    public Observable<Boolean> favorEventReply(int eventId, int replyId, boolean isFavor) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // The same path EventRepliesApi reads with a GET; here it is sent as a POST.
                final String url = creatorUrl("forum/v1/events/event_replies");
                LogUtil.d("favorEventReply: {}", url);
                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        if (null != jsonObject) {
                            LogUtil.d("favorEventReply: {}", jsonObject.toString());
                        }
                        if (jsonObject != null) {
                            // A body accepted by isSuccessWithoutData needs no data payload; true
                            // is emitted, then completion.
                            if (isSuccessWithoutData(jsonObject)) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            } else if (jsonObject.has("error")) {
                                // False reaches onNext before the stream terminates with the
                                // parsed error info.
                                subscriber.onNext(false);
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), jsonObject)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            // A null body yields an error with no value emitted.
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo httpErrorInfo) {
                        super.onError(httpErrorInfo);
                        // Transport failures go through transformHttpError and emit no value
                        // before the error.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), httpErrorInfo)));
                        LogUtil.d("favorEventReply: {} ", httpErrorInfo.getMsg());
                    }
                };

                Map<String, String> params = new HashMap<String, String>();
                params.put("event_id", String.valueOf(eventId));
                params.put("reply_id", String.valueOf(replyId));
                // True maps to 0 and false to 1; the starting value is always replaced by one of
                // the two branches.
                int ation = 0;
                if (isFavor) {
                    ation = 0;
                } else {
                    ation = 1;
                }
                params.put("action", String.valueOf(ation));

                // Sent with .post() and a JSON media type, then queued with createConfigure; the
                // subscriber only hears back through the callbacks above.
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
