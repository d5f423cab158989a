/*
 * Exposes two forum topic calls as lazy rx Observables that send their request only when
 * subscribed, building it with the inherited createRequestBuilder and queuing it with
 * createConfigure. Each request has a JsonObjectResponse that turns the outcome into subscriber
 * events. An accepted body emits one value and completes, while a rejected body, a null body or a
 * transport error ends in BaseApiException, with error info from createHttpErrorInfo or
 * transformHttpError. addCheck is a GET that only reports acceptance, and addTopic POSTs form
 * params and parses the reply's data object with the injected mGson.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.forum.ForumDataTopicEntity;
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

public class ForumPostApi extends ForumBaseApi {

    @Inject
    public ForumPostApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Emits true exactly once when the body passes isSuccessWithoutData; every other outcome is an
     * error, so subscribers never receive false.
     */
    public Observable<Boolean> addCheck() {
        // The lambda runs once per subscription, so two subscribers send two separate requests.
        return Observable.create(subscriber -> {
            final String url = creatorUrl("forum/v1/topics/add_check");
            JsonObjectResponse response = new JsonObjectResponse(mContext) {
                @Override
                public void onError(final HttpErrorInfo httpErrorInfo) {
                    // super runs first so the base response handling finishes before the
                    // subscriber is terminated.
                    super.onError(httpErrorInfo);
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), httpErrorInfo)));
                }

                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    if (data != null) {
                        if (isSuccessWithoutData(data)) {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<>(subscriber), data)));
                        }
                    } else {
                        // A null body is treated as failure and reported with an exception that
                        // carries no error info.
                        subscriber.onError(new BaseApiException());
                    }

                }
            };
            createRequestBuilder()
                    .url(url)
                    .response(response)
                    .method("GET")
                    .mediaType("application/json; charset=utf-8")
                    .build()
                    .startInQueue(createConfigure());
        });
    }

    /**
     * Always sends title and group_id; content and ext_info are sent only when StringUtils.isEmpty
     * is false, and lover_id -1 means none. Example: addTopic("Hi", "", null, -1, 7) sends just
     * title=Hi and group_id=7.
     */
    public Observable<ForumDataTopicEntity> addTopic(final String title, final String content,
                                                     final String ext_info, final int lover_id, final int group_id) {
        // Logs when addTopic is called, not when the request runs, so the line appears even if
        // nobody subscribes.
        LogUtil.d("addTopic extInfo:{}", ext_info);
        return Observable.create(subscriber -> {
            final String url = creatorUrl("forum/v1/topics/add");
            JsonObjectResponse response = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    if (data != null) {
                        if (isSuccess(data)) {
                            final JSONObject dataObj = data.optJSONObject("data");
                            // Only the nested data object is mapped; the outer body has already
                            // been judged by isSuccess.
                            ForumDataTopicEntity topicEntity = mGson.fromJson(dataObj.toString(), ForumDataTopicEntity.class);
                            subscriber.onNext(topicEntity);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<>(subscriber), data)));
                        }
                    } else {
                        subscriber.onError(new BaseApiException());
                    }
                }

                @Override
                public void onError(final HttpErrorInfo httpErrorInfo) {
                    super.onError(httpErrorInfo);
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), httpErrorInfo)));
                }
            };
            Map<String, String> params = new HashMap<>();
            params.put("title", title);
            if (!StringUtils.isEmpty(content))
                params.put("content", content);
            if (!StringUtils.isEmpty(ext_info))
                params.put("ext_info", ext_info);
            // Only -1 is skipped, so 0 or any other value is sent as lover_id.
            if (lover_id != -1)
                params.put("lover_id", String.valueOf(lover_id));
            params.put("group_id", String.valueOf(group_id));
            createRequestBuilder()
                    .url(url)
                    .post()
                    .response(response)
                    .params(params)
                    .build().startInQueue(createConfigure());
        });
    }

}
