/*
 * Asks the server how many forum topics are newer than a given timestamp and emits that count
 * through an Observable. Each subscription sends one GET with a last_ts parameter. A successful
 * reply emits data.count and then completes. Failure replies, null bodies and transport errors
 * reach the subscriber as BaseApiException.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.ForumBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;

public class ForumUpdateCountApi extends ForumBaseApi {


    @Inject
    public ForumUpdateCountApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);

    }

    /**
     * 获取最新更新的帖子数量
     *
     * @param lastTs 上一次请求的时间
     */
    public Observable<Integer> getUpdateCount(long lastTs) {
        return Observable.create(subscriber -> {
            final String url = creatorUrl("forum/v1/topics_index/new_count");
            JsonObjectResponse jsonResponse = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    if (data != null) {
                        if (isSuccess(data)) {
                            JSONObject dataObj = data.optJSONObject("data");
                            // If the reply has no data object, nothing is emitted but the stream
                            // still completes, so subscribers must handle completion with no
                            // value. optInt returns 0 when count is missing or not numeric, so
                            // {"data":{}} emits 0.
                            if (dataObj != null) {
                                int count = dataObj.optInt("count");
                                subscriber.onNext(count);
                            }
                            subscriber.onCompleted();
                        } else {
                            if (data.has("error")) {
                                // These overloads take an extra false argument here and in onError
                                // below, while ForumTopicListApi calls the versions without it.
                                // Its effect is decided in the base class.
                                HttpError httpErrorInfo = createHttpErrorInfo(url, new WeakReference<>(subscriber), data, false);
                                subscriber.onError(new BaseApiException(httpErrorInfo));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        }
                    } else {
                        subscriber.onError(new BaseApiException());
                    }
                }

                @Override
                public void onError(HttpErrorInfo error) {
                    super.onError(error);
                    HttpError httpErrorInfo = transformHttpError(url, new WeakReference<>(subscriber), error, false);
                    subscriber.onError(new BaseApiException(httpErrorInfo));
                }
            };

            // lastTs is sent as its decimal string. The response handler is attached before build,
            // and startInQueue only queues the request, so the count arrives later through the
            // callbacks above.
            createRequestBuilder()
                    .get()
                    .url(url)
                    .addParams("last_ts", String.valueOf(lastTs))
                    .response(jsonResponse)
                    .build()
                    .startInQueue(createConfigure());
        });
    }

}
