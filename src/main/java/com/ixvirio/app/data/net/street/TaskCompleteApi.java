/*
 * Reports a task as done by POSTing its id and done value, and relays the server's verdict as a
 * Boolean through an RxJava Observable. completeTask builds the URL and form parameters and queues
 * the request. The JsonObjectResponse callbacks then turn the reply, or an HTTP failure, into
 * events. Both error helpers receive an extra false argument and hold the subscriber only through
 * a weak reference.
 */
package com.ixvirio.app.data.net.street;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.StreetBaseApi;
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

public class TaskCompleteApi extends StreetBaseApi {

    @Inject
    public TaskCompleteApi(Context context, XeaHttpParamsProcessor httpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, httpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Nothing is sent until subscription, and each subscription posts again, so resubscribing
     * repeats the completion request.
     */
    public Observable<Boolean> completeTask(final int taskId, final int taskDone) {

        return Observable.create((Subscriber<? super Boolean> subscriber) -> {
            final String url = creatorUrl("taskng/v1/task/do");
            LogUtil.d("completeTask, url:{},{},{}", url, taskId, taskDone);
            JsonObjectResponse response = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    if (data != null) {
                        LogUtil.d("completeTask onSuccess:{}", data.toString());
                        // Success is decided by the inherited isSuccess from the body, not from
                        // the HTTP status.
                        if (isSuccess(data)) {
                            // A missing "data" object or "result" yields false.
                            JSONObject result = data.optJSONObject("data");
                            subscriber.onNext(result != null && result.optBoolean("result"));
                            subscriber.onCompleted();
                        } else {
                            // A failed body with an "error" key produces two events, onNext(false)
                            // and then onError, so subscribers must handle a value followed by an
                            // error.
                            if (data.has("error")) {
                                subscriber.onNext(false);
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url,
                                        new WeakReference<Subscriber>(subscriber), data, false)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        }
                    } else {
                        // A null body becomes an error with a fixed message; nothing is emitted
                        // before it.
                        subscriber.onError(new BaseApiException("the result is null"));
                    }
                }

                @Override
                public void onError(HttpErrorInfo error) {
                    super.onError(error);
                    // An HTTP failure emits no value, only the wrapped error, and the failure
                    // message is logged after the error is signalled.
                    subscriber.onError(new BaseApiException(transformHttpError(url,
                            new WeakReference<Subscriber>(subscriber), error, false)));
                    LogUtil.d("completeTask onError:{}", error.getMsg());
                }
            };

            // Both values are sent as decimal strings, so completeTask(12, 1) posts task_id=12 and
            // task_done=1.
            Map<String, String> params = new HashMap<String, String>();
            params.put("task_id", String.valueOf(taskId));
            params.put("task_done", String.valueOf(taskDone));
            createRequestBuilder()
                    .url(url)
                    .response(response)
                    .post()
                    .params(params)
                    .build()
                    .startInQueue(createConfigure());
        });
    }

}
