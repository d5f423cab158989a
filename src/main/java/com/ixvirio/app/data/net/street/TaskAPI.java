/*
 * Asks the server whether a new task exists and reports the answer as a Boolean through an RxJava
 * Observable. hasNewTask builds the URL and queues a GET with a JSON media type. The anonymous
 * JsonObjectResponse then turns the reply into subscriber events, as described on the method.
 */
package com.ixvirio.app.data.net.street;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.StreetBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class TaskAPI extends StreetBaseApi {

    @Inject
    public TaskAPI(Context context, XeaHttpParamsProcessor httpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, httpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Events depend on the reply. Success emits data.result and completes. A failure completes,
     * emitting false first if it has an "error" key. An HTTP error signals onError. A null body
     * only logs, and the subscriber gets no event.
     */
    public Observable<Boolean> hasNewTask() {
        // The OnSubscribe body runs once per subscriber, so each subscription sends its own
        // request.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                String url = creatorUrl("taskng/v1/task/has_new");
                LogUtil.d("hasNewTask, url:{}", url);
                JsonObjectResponse response = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        // Logging and handling each check the body for null separately. A null
                        // body passes through both checks without emitting anything.
                        if (data != null) {
                            LogUtil.d("hasNewTask onSuccess:{}", data.toString());
                        }
                        if (data != null) {
                            // Success is judged from the body by the inherited isSuccess, not from
                            // the HTTP status.
                            if (isSuccess(data)) {
                                // A missing "data" object or "result" yields false.
                                JSONObject result = data.optJSONObject("data");
                                subscriber.onNext(result != null && result.optBoolean("result"));
                                subscriber.onCompleted();
                            } else {
                                // A failed body never reaches onError here, so a caller sees
                                // either false followed by completion, or completion alone.
                                if (data.has("error")) {
                                    subscriber.onNext(false);
                                }
                                subscriber.onCompleted();
                            }
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        LogUtil.d("hasNewTask onError:{}", error.getMsg());
                        // The error is a plain RuntimeException that carries only the message, and
                        // String.valueOf turns a null message into the text "null". This path does
                        // not go through transformHttpError.
                        subscriber.onError(new RuntimeException(String.valueOf(error.getMsg())));
                    }
                };
                // The request is queued, so the callbacks above run after call returns.
                createRequestBuilder()
                        .url(url)
                        .response(response)
                        .get()
                        .mediaType("application/json; charset=utf-8")
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }

}
