/*
 * Deletes one forum reply and reports the outcome as an Rx Observable of Boolean. Subscribing
 * posts the reply id to the delete endpoint. The JsonObjectResponse callback maps a success
 * without a data payload to true followed by completion. Failures turn into a BaseApiException,
 * carrying HttpErrorInfo when the reply has an "error" field or the transport fails.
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

public class TopicRepliesDeleteApi extends ForumBaseApi {

    @Inject
    public TopicRepliesDeleteApi(Context context, XeaHttpParamsProcessor paramsProcessor, HttpErrorProcessProxy proxy) {
        super(context, paramsProcessor, proxy);
    }

    /**
     * Lazy: each subscription sends its own POST with replyID as the reply_id string.
     */
    public Observable<Boolean> delete(int replyID){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                final String url = creatorUrl("forum/v1/topic/reply_delete");
                LogUtil.d("delete:call {}", url);

                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject response) {

                        super.onSuccess(response);

                        if (response != null) {
                            LogUtil.d("delete: {}", response.toString());
                        }

                        if (response != null) {
                            // isSuccessWithoutData is used because a successful delete need not
                            // return a "data" object.
                            if (isSuccessWithoutData(response)) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            } else if (response.has("error")) {
                                // For a reply naming an error, the subscriber first receives false
                                // and then the error, so it sees both an item and a failure.
                                subscriber.onNext(false);
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), response)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        }else {
                            subscriber.onError(new BaseApiException());
                        }
                    }
                    @Override
                    public void onError(HttpErrorInfo e) {
                        super.onError(e);
                        // Transport failures are converted through transformHttpError, with the
                        // subscriber held by a weak reference.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), e)));
                        LogUtil.d("delete: {} ", e.getMsg());
                    }
                };

                Map<String, String> parameters = new HashMap<>();
                parameters.put("reply_id",String.valueOf(replyID));

                // Queued as a POST with the shared configuration; the result arrives only through
                // jsonObjectResponse.
                createRequestBuilder().url(url).response(jsonObjectResponse).method("POST").mediaType("application/json; charset=utf-8").params(parameters).build().startInQueue(createConfigure());
            }
        });
    }
}
