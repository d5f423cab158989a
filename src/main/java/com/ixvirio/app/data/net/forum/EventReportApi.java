/*
 * Sends a report against a reply within a forum event and exposes the result as an RxJava
 * Observable of Boolean. Subscribing builds the endpoint URL, attaches a JSON response handler,
 * logs the three inputs and queues a POST with event_id, reply_id and content fields. The handler
 * maps a success status to true then completion, and a body with an error key to false then an
 * error built from that body. Everything else, including a null body and transport failures,
 * becomes a BaseApiException.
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

public class EventReportApi extends ForumBaseApi {

    @Inject
    public EventReportApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy){
        super(context,xeaHttpParamsProcessor,httpErrorProcessProxy);
    }

    /**
     * topicId is sent under the event_id key. Every subscription sends a separate report, because
     * Observable.create reruns call for each subscriber.
     */
    public Observable<Boolean> report(final int topicId,final int replyId,final String content){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final String url = creatorUrl("forum/v1/events/reply_report");
                LogUtil.d("report:call {}", url);
                // The handler captures this subscriber and url, so each request reports only to
                // the subscriber that triggered it.
                JsonObjectResponse response = new JsonObjectResponse(mContext){
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        if (response != null) {
                            LogUtil.d("report: {}", response.toString());
                        }
                        if (response != null) {
                            if (isSuccessWithoutData(response)) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            } else if (response.has("error")) {
                                // Subscribers get false and then an error, so their onNext code
                                // sees a value even when the server rejects the report.
                                subscriber.onNext(false);
                                subscriber.onError(new BaseApiException(
                                        createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), response)));
                            } else {
                                // A body with neither a success status nor an error key ends in an
                                // exception without server details.
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        // The subscriber is passed wrapped in a WeakReference, which alone does
                        // not keep it reachable.
                        subscriber.onError(new BaseApiException(
                                transformHttpError(url, new WeakReference<Subscriber>(subscriber), errorInfo)));
                        LogUtil.d("report: {} ", errorInfo.getMsg());
                    }
                };
                LogUtil.d("report event_id:{},reply_id :{},content:{}",topicId,replyId,content);
                Map<String,String> params = new HashMap<>();
                // Both ids are sent as decimal strings, for example topicId 7 and replyId 42 give
                // event_id "7" and reply_id "42".
                params.put("event_id",String.valueOf(topicId));
                params.put("reply_id",String.valueOf(replyId));
                // content is stored as given. HashMap accepts a null value, so a null content
                // reaches the request builder unchanged.
                params.put("content",content);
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
