/*
 * Sends a forum post report to the server and turns the HTTP callback into a single RxJava Boolean
 * result. report returns a deferred Observable. On each subscription it builds the endpoint URL
 * and wires a JsonObjectResponse whose success and error callbacks drive the subscriber. It then
 * fills a parameter map and starts a POST in the request queue. Error details come from base class
 * helpers that take the URL, a weak reference to the subscriber, and the server JSON or HTTP
 * error.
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
 * Desc 帖子举报Api
 */

public class TopicReportApi extends ForumBaseApi {

    @Inject
    public TopicReportApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor,
                          HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * 举报
     */
    public Observable<Boolean> report(int topId, int replyId, String content) {

        // Nothing is sent until something subscribes, and each new subscription sends a separate
        // report request.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final String url = creatorUrl("forum/v1/topic/report");
                LogUtil.d("report:call {}", url);
                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        if (null != jsonObject) {
                            LogUtil.d("report: {}", jsonObject.toString());
                        }
                        if (jsonObject != null) {
                            if (isSuccessWithoutData(jsonObject)) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            } else if (jsonObject.has("error")) {
                                subscriber.onNext(false);
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<>(subscriber), jsonObject)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        // Transport-level failures reach the subscriber only as an error, never as
                        // a false value.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), error)));
                        LogUtil.d("report: {} ", error.getMsg());
                    }
                };

                Map<String, String> params = new HashMap<>();
                params.put("topic_id", String.valueOf(topId));
                // -1 means no reply is targeted. report(5, -1, "spam") sends only topic_id "5" and
                // content, while report(5, 42, "spam") also sends reply_id "42".
                if (-1 != replyId) {
                    params.put("reply_id", String.valueOf(replyId));
                }
                params.put("content", content);
                createRequestBuilder()
                        .url(url)
                        .response(jsonObjectResponse)
                        .method("POST")
                        .mediaType("application/json; charset=utf-8")
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }
}
