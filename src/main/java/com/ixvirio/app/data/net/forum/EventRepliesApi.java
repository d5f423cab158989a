/*
 * Loads one page of replies to a forum event with a GET request and emits them as a single List
 * through an RxJava Observable. Each subscription logs the query, builds a JSON response handler
 * that closes over the subscriber, fills the query map and queues a request. On success the body's
 * data object is parsed with the injected mGson into RepliesEntityList, and its list is emitted
 * once before completion, so mGson has to be set by member injection before a reply can be parsed.
 * Unlike the favor calls, failures end the stream without emitting a value first.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumRepliesEntity;
import com.ixvirio.app.data.entity.forum.RepliesEntityList;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.ForumBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class EventRepliesApi extends ForumBaseApi {

    @Inject
    public EventRepliesApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * 帖子评论列表
     *
     * @param eventId 帖子id
     * @param lastId  末尾值
     * @param limit   限制
     * @param isHot   最热
     */
    public Observable<List<ForumRepliesEntity>> getEventReply(int eventId, int lastId, int limit, boolean isHot) {
        // The four parameters are captured by the anonymous classes, so they must stay effectively
        // final; for example (7, 120, 20, true) sends event_id=7, last_reply_id=120, limit=20 and
        // is_hot=1.
        return Observable.create(new Observable.OnSubscribe<List<ForumRepliesEntity>>() {
            @Override
            public void call(final Subscriber<? super List<ForumRepliesEntity>> subscriber) {
                final String url = creatorUrl("forum/v1/events/event_replies");
                LogUtil.d("getEventReply: {}", url);
                // Logs all four inputs with the URL so each request can be matched to its
                // parameters.
                LogUtil.d("getEventReply eventId: {} ,lastId:{} ,limit:{} ,isHot:{}", eventId, lastId, limit, isHot);
                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        if (null != jsonObject) {
                            LogUtil.d("getEventReply:{}", jsonObject.toString());
                        }
                        if (jsonObject != null) {
                            // Success is judged by isSuccess here, and even then a missing data
                            // object is treated as an error.
                            if (isSuccess(jsonObject)) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                // A success body without data fails the stream; the return keeps
                                // the handler from reaching the parse below.
                                if (data == null) {
                                    subscriber.onError(new BaseApiException());
                                    return;
                                }
                                // data is re-serialized to a string for Gson, and getList's result
                                // is passed on to the subscriber as is.
                                RepliesEntityList repliesEntityList = mGson.fromJson(data.toString(), RepliesEntityList.class);
                                subscriber.onNext(repliesEntityList.getList());
                                subscriber.onCompleted();
                            } else if (jsonObject.has("error")) {
                                // An error body becomes a BaseApiException with parsed error info;
                                // no value is emitted first.
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), jsonObject)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            // A null body fails the stream with a bare BaseApiException.
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo httpErrorInfo) {
                        super.onError(httpErrorInfo);
                        // Transport failures are converted by transformHttpError, holding the
                        // subscriber only weakly.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), httpErrorInfo)));
                        LogUtil.d("getEventReply: {} ", httpErrorInfo.getMsg());
                    }
                };

                Map<String, String> params = new HashMap<String, String>();
                params.put("event_id", String.valueOf(eventId));
                params.put("limit", String.valueOf(limit));
                params.put("last_reply_id", String.valueOf(lastId));
                // The boolean is sent as 1 for hot and 0 otherwise, since all parameters are
                // strings.
                params.put("is_hot", String.valueOf(isHot ? 1 : 0));

                // A GET with the query map; how params are encoded for a GET is left to the
                // request builder.
                createRequestBuilder()
                        .url(url)
                        .response(jsonObjectResponse)
                        .get()
                        .mediaType("application/json; charset=utf-8")
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }
}
