/*
 * Fetches all replies linked to a forum topic notification and delivers them as a single list
 * through an RxJava Observable. getReply wraps a GET to forum/v1/notification/topic_reply_info
 * that is sent only when a subscriber attaches. The JsonObjectResponse callbacks convert the
 * server body or a transport failure into either one onNext followed by onCompleted, or an
 * onError. The mGson member, set after construction, parses the body.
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

/**
 * @Description: 话题通知信息
 */


public class ForumNotificationTopicReplyApi extends ForumBaseApi {

    @Inject
    public ForumNotificationTopicReplyApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }


    /**
     * The Observable is cold: each subscription runs call() again and sends a fresh request, so
     * two subscribers cause two server queries.
     */
    public Observable<List<ForumRepliesEntity>> getReply(final int notification_id) {
        return Observable.create(new Observable.OnSubscribe<List<ForumRepliesEntity>>() {
            @Override
            public void call(final Subscriber<? super List<ForumRepliesEntity>> subscriber) {
                final String url = creatorUrl("forum/v1/notification/topic_reply_info");
                LogUtil.d("getTopicNotificationReply: {}", url);
                JsonObjectResponse response = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        if (result != null) {
                            LogUtil.d("getTopicNotificationReply: {}", result.toString());
                        }
                        // A null body falls to the last branch, which fails with a plain
                        // BaseApiException and logs it.
                        if (result != null) {
                            if (isSuccess(result)) {
                                JSONObject data = result.optJSONObject("data");
                                // A successful status that lacks a data object is reported as an
                                // error rather than as an empty list.
                                if (data == null) {
                                    subscriber.onError(new BaseApiException());
                                    return;
                                }
                                // Unlike the event reply lookup, the whole data object is mapped
                                // to RepliesEntityList. Only its reply list is emitted, in one
                                // onNext carrying the entire list.
                                RepliesEntityList repliesEntitys = mGson.fromJson(data.toString(), RepliesEntityList.class);
                                subscriber.onNext(repliesEntitys.getReplyList());
                                subscriber.onCompleted();
                            } else if (result.has("error")) {
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), result)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                            LogUtil.e("getTopicNotificationReply ");
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo info) {
                        super.onError(info);
                        // Transport failures are converted by transformHttpError with the same URL
                        // and weak subscriber reference, so callers see BaseApiException for both
                        // server and transport errors.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), info)));
                        LogUtil.e("getTopicNotificationReply: {} ", info.getMsg());
                    }
                };
                Map<String, String> map = new HashMap<>();
                // The id goes out as decimal text under noti_id; for example, 7 is sent as "7".
                // The parameter must be in the map before the builder chain below starts the
                // request.
                map.put("noti_id", String.valueOf(notification_id));
                // The request is queued with the createConfigure settings, and its result is
                // delivered later through the callbacks above.
                createRequestBuilder().url(url).response(response).get().mediaType("application/json; charset=utf-8").params(map).build().startInQueue(createConfigure());
            }

        });
    }

}
