/*
 * Fetches one forum event by id and emits it as a ForumTopicEntity through an RxJava Observable.
 * On subscribe it queues a GET with the event_id parameter. Its JSON handler checks the success
 * status, parses the data object with the injected Gson, then emits the entity and completes. A
 * success without a data object, a body with an error key, any other body, a null body and
 * transport failures all end in a BaseApiException without any item being emitted.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumTopicEntity;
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
 * @Desc 获取活动信息
 */
public class ForumEventApi extends ForumBaseApi {

    @Inject
    public ForumEventApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy){
        super(context,xeaHttpParamsProcessor,httpErrorProcessProxy);
    }

    /**
     * Each subscription sends its own request. event goes out as a decimal string, so 15 becomes
     * "15".
     */
    public Observable<ForumTopicEntity> getEvent(final int event){
        return Observable.create(new Observable.OnSubscribe<ForumTopicEntity>() {
            @Override
            public void call(Subscriber<? super ForumTopicEntity> subscriber) {
                final String url = creatorUrl("forum/v1/events/get");
                JsonObjectResponse response = new JsonObjectResponse(mContext){
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        if (response != null) {
                            LogUtil.d("getEvent: {}", response.toString());
                            // This path reads the data field, so it uses the success check that
                            // expects data rather than the plain status check used by the delete
                            // and report calls.
                            if (isSuccess(response)) {
                                JSONObject data = response.optJSONObject("data");
                                // The return stops a missing data object from reaching the Gson
                                // parse. The resulting error carries no server details.
                                if (data == null) {
                                    subscriber.onError(new BaseApiException());
                                    return;
                                }
                                // mGson is set by member injection after construction, as in
                                // ForumEventApi_Factory.provideInstance. A Gson parse exception is
                                // not caught here and would leave onSuccess without notifying the
                                // subscriber.
                                ForumTopicEntity entity = mGson.fromJson(data.toString(), ForumTopicEntity.class);
                                subscriber.onNext(entity);
                                subscriber.onCompleted();
                            } else if (response.has("error")) {
                                // Only an error is emitted here, with details built from the body.
                                // Unlike the delete and report calls, no false-like item comes
                                // first.
                                subscriber.onError(new BaseApiException(
                                        createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), response)));
                                LogUtil.d("getEvent:  ");
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                            LogUtil.d("getEvent:  ");
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        subscriber.onError(new BaseApiException(
                                transformHttpError(url, new WeakReference<Subscriber>(subscriber), errorInfo)));
                        LogUtil.d("getEvent: {} ", errorInfo.getMsg());
                    }
                };
                Map<String,String> params = new HashMap<>();
                params.put("event_id",String.valueOf(event));
                // Uses method("GET") where the reply calls use post(). The same params map carries
                // event_id.
                createRequestBuilder().url(url).response(response)
                        .method("GET")
                        .mediaType("application/json; charset=utf-8")
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }
}
