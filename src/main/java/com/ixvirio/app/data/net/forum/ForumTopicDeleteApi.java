/*
 * Deletes one forum topic by id, using a POST to a fixed path wrapped in a lazy
 * Observable<Boolean>. Each subscription queues a new request. The JsonObjectResponse callback
 * maps the server body, or the transport failure, onto the subscriber.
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

public class ForumTopicDeleteApi extends ForumBaseApi {

  @Inject
  public ForumTopicDeleteApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor,
      HttpErrorProcessProxy httpErrorProcessProxy) {
    super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
  }

  /**
   * A body accepted by isSuccessWithoutData gives true and then completion. A body with an "error"
   * key gives false followed by a BaseApiException, so a subscriber sees false before that error
   * arrives. Any other body, including a null one, gives an error with no details.
   */
  public Observable<Boolean> delete(int topicId) {
    return Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override public void call(final Subscriber<? super Boolean> subscriber) {
        final String url = creatorUrl("forum/v1/topic/delete");
        LogUtil.d("delete:call {}", url);
        JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
          @Override public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            if (null != response) {
              // Only the logging depends on this first null check. The null check below decides
              // the outcome.
              LogUtil.d("delete:{}", response.toString());
            }
            if (null != response) {
              if (isSuccessWithoutData(response)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
              } else if (response.has("error")) {
                subscriber.onNext(false);
                // The error info keeps only a weak reference to the subscriber together with the
                // URL and the body.
                subscriber.onError(new BaseApiException(
                    createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber),
                                        response)));
              } else {
                subscriber.onError(new BaseApiException());
              }
            } else {
              subscriber.onError(new BaseApiException());
            }
          }

          @Override public void onError(final HttpErrorInfo errorInfo) {
            super.onError(errorInfo);
            // Transport failures emit no value at all, unlike the "error" body case, which emits
            // false first.
            subscriber.onError(new BaseApiException(
                transformHttpError(url, new WeakReference<Subscriber>(subscriber), errorInfo)));
            LogUtil.d("delete: {} ", errorInfo.getMsg());
          }
        };

        final Map<String, String> params = new HashMap<>();
        // For example, topicId 7 is posted as topic_id = "7".
        params.put("topic_id", String.valueOf(topicId));
        createRequestBuilder().url(url).response(jsonObjectResponse).method("POST")
            .mediaType("application/json; charset=utf-8").params(params).build()
            .startInQueue(createConfigure());
      }
    });
  }
}
