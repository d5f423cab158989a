/*
 * Posts a reply to a forum event and returns the parsed reply as an RxJava Observable. No request
 * is sent until someone subscribes. The OnSubscribe then builds the endpoint URL, a
 * JsonObjectResponse callback and the form parameters, and queues a POST through the request
 * builder from ForumBaseApi. The callback turns an accepted body into one ForumRepliesEntity
 * followed by completion. Every other outcome becomes a single BaseApiException passed to onError.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumRepliesEntity;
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

public class ForumReplyEventApi extends ForumBaseApi {
    @Inject
    public ForumReplyEventApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * The observable is cold, so each subscription sends its own request and subscribing twice
     * posts the reply twice. A replayUid of -1 leaves lover_id out of the parameters (see the
     * check below).
     */
    public Observable<ForumRepliesEntity> addEventReply(final int eventId, final String content, final int replayUid) {
        return Observable.create(new Observable.OnSubscribe<ForumRepliesEntity>() {
            @Override
            public void call(final Subscriber<? super ForumRepliesEntity> subscriber) {
                // The URL is final because both callbacks read it when they build error info.
                final String url = creatorUrl("forum/v1/events/events_reply");

                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        if (jsonObject != null) {
                            LogUtil.d("addEventReply {}", jsonObject.toString());
                            // Only a body that isSuccess accepts is decoded. A body with an
                            // "error" key becomes a BaseApiException that carries the server's
                            // error details. Any other body, including a null one, becomes a
                            // BaseApiException with no details.
                            if (isSuccess(jsonObject)) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                // The "data" object is decoded with the injected Gson, and its raw
                                // JSON text is also kept on the entity through setOriginJson.
                                ForumRepliesEntity replyEntity = mGson.fromJson(data.toString(), ForumRepliesEntity.class);
                                replyEntity.setOriginJson(data.toString());
                                subscriber.onNext(replyEntity);
                                subscriber.onCompleted();
                            } else if (jsonObject.has("error")) {
                                // The subscriber is wrapped in a WeakReference, so the error info
                                // does not by itself keep the subscriber reachable.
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
                        // The base class handles the error first, then the transport error is
                        // converted and sent to the subscriber.
                        super.onError(httpError);
                        LogUtil.d("addEventReply {}", httpError.getMsg());
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), httpError)));
                    }
                };

                Map<String, String> params = new HashMap<>();
                // Every value is sent as a string; for example, eventId 42 is sent as "42".
                params.put("event_id", String.valueOf(eventId));
                params.put("content", content);
                // -1 means the reply is not addressed to a lover
                if (-1 != replayUid) {
                    params.put("lover_id", String.valueOf(replayUid));
                }
                // The request is queued with createConfigure(), and its result arrives only
                // through jsonObjectResponse.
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
