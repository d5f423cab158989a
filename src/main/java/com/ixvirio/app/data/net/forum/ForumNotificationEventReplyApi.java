/*
 * Fetches the single reply attached to a forum event notification and delivers it through an
 * RxJava Observable. getReply wraps a GET to forum/v1/notification/event_reply_info, and the
 * request is sent only when a subscriber attaches. The JsonObjectResponse callbacks turn the
 * server body or a transport failure into either an onNext followed by onCompleted, or an onError.
 * The reply is parsed with the mGson member, which is set after construction.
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

/**
 * @Description: 话题通知信息
 */


public class ForumNotificationEventReplyApi extends ForumBaseApi {

    @Inject
    public ForumNotificationEventReplyApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }


    /**
     * Returns a cold Observable: every subscription runs call() again and sends a new request, so
     * subscribing twice queries the server twice.
     */
    public Observable<ForumRepliesEntity> getReply(final int notification_id) {
        return Observable.create(new Observable.OnSubscribe<ForumRepliesEntity>() {
            @Override
            public void call(final Subscriber<? super ForumRepliesEntity> subscriber) {
                final String url = creatorUrl("forum/v1/notification/event_reply_info");
                LogUtil.d("getTopicEventNotificationReply: {}", url);
                JsonObjectResponse response = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        if (result != null) {
                            LogUtil.d("getTopicEventNotificationReply: {}", result.toString());
                        }
                        // A null body takes the final branch, which logs it and fails with a plain
                        // BaseApiException.
                        if (result != null) {
                            if (isSuccess(result)) {
                                JSONObject data = result.optJSONObject("data");
                                // A successful status with no data object counts as a failure
                                // rather than an empty completion.
                                if (data == null) {
                                    subscriber.onError(new BaseApiException());
                                    return;
                                }
                                // Only the nested reply object is parsed. For a body shaped like
                                // {data:{reply:{...}}} that isSuccess accepts, the subscriber gets
                                // one ForumRepliesEntity and then completion.
                                ForumRepliesEntity repliesEntity = mGson.fromJson(data.optJSONObject("reply").toString(), ForumRepliesEntity.class);
                                subscriber.onNext(repliesEntity);
                                subscriber.onCompleted();
                            } else if (result.has("error")) {
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), result)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                            LogUtil.e("getTopicEventNotificationReply ");
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo info) {
                        super.onError(info);
                        // Transport failures go through transformHttpError with the same URL and
                        // weak subscriber reference, so server-reported and transport errors both
                        // reach the subscriber as BaseApiException.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), info)));
                        LogUtil.e("getTopicEventNotificationReply: {} ", info.getMsg());
                    }
                };
                Map<String, String> map = new HashMap<>();
                // The notification id is sent as decimal text under noti_id; for example, 1024
                // becomes "1024". The map must be filled before the builder chain below starts the
                // request.
                map.put("noti_id", String.valueOf(notification_id));
                // The request is queued with the settings from createConfigure. Its outcome
                // arrives later in the response callbacks above, not as a return value here.
                createRequestBuilder().url(url).response(response).get().mediaType("application/json; charset=utf-8").params(map).build().startInQueue(createConfigure());
            }

        });
    }

}
