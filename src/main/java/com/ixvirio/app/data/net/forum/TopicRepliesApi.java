/*
 * Loads one page of a forum topic's replies as an Rx Observable. Each subscription builds a fresh
 * request and queues it. The JsonObjectResponse callback then ends the stream exactly once: either
 * one list followed by completion, or a BaseApiException. Where the server reply carries an
 * "error" field, or the transport itself fails, the exception wraps an HttpErrorInfo built by the
 * base class helpers.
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

public class TopicRepliesApi extends ForumBaseApi {

    @Inject
    public TopicRepliesApi(Context context, XeaHttpParamsProcessor paramsProcessor, HttpErrorProcessProxy proxy) {
        super(context, paramsProcessor, proxy);
    }


    /**
     * Nothing is sent until subscription, and every subscription sends its own request. detailId,
     * order, lastid and limit become topic_id, order_by, last_reply_id and limit, each sent as its
     * decimal string.
     */
    public Observable<List<ForumRepliesEntity>> getTopicReplies(final int detailId, final int order, final int lastid, final int limit){
        return Observable.create(new Observable.OnSubscribe<List<ForumRepliesEntity>>() {
            @Override
            public void call(Subscriber<? super List<ForumRepliesEntity>> subscriber) {
                final String url = creatorUrl("forum/v1/topic/topic_replies");
                LogUtil.d("getTopicReplies: {}", url);
                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        if (response != null) {
                            LogUtil.d("getTopicReplies: {}", response.toString());
                        }
                        if (response != null) {
                            // A successful reply must hold a "data" object, which Gson maps to
                            // RepliesEntityList; only its inner list is emitted. A success without
                            // "data" fails with a bare BaseApiException.
                            if (isSuccess(response)) {
                                JSONObject data = response.optJSONObject("data");
                                if (data == null) {
                                    subscriber.onError(new BaseApiException());
                                    return;
                                }
                                RepliesEntityList entity = mGson.fromJson(data.toString(), RepliesEntityList.class);
                                subscriber.onNext(entity.getList());
                                subscriber.onCompleted();
                            } else if (response.has("error")) {
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), response)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                        }
                    }
                    @Override
                    public void onError(HttpErrorInfo e) {
                        super.onError(e);
                        // Transport-level failures are converted through transformHttpError before
                        // reaching the subscriber.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), e)));
                        LogUtil.d("getTopicReplies: {} ", e.getMsg());
                    }
                };
                Map<String, String> parameters = new HashMap<>();
                parameters.put("topic_id", String.valueOf(detailId));
                parameters.put("order_by", String.valueOf(order));
                parameters.put("last_reply_id",String.valueOf(lastid));
                parameters.put("limit",String.valueOf(limit));

                // The request is a GET built with the shared builder and configuration from
                // ForumBaseApi; the outcome comes back only through jsonObjectResponse.
                createRequestBuilder().url(url).response(jsonObjectResponse).method("GET").mediaType("application/json; charset=utf-8").params(parameters).build().startInQueue(createConfigure());
            }
        });
    }
}
