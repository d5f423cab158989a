/*
 * Wraps three forum HTTP endpoints as lazy RxJava Observables. Nothing is sent until something
 * subscribes, and each subscription builds its URL from a path constant, queues one request and
 * reports the result through a JsonObjectResponse callback. A body that passes the base class's
 * success check becomes a value. A body with an "error" key becomes a BaseApiException built from
 * that body, and any other failure becomes a BaseApiException with no details. Transport failures
 * are converted with transformHttpError. Topic bodies are read from the "data" object and parsed
 * with mGson, so that member must already be injected when a subscription runs.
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

public class ForumTopicApi extends ForumBaseApi {

  /**
   * These paths are relative, and creatorUrl turns each one into the request URL when a
   * subscription starts.
   */
  public static final String API_FORUM_TOPIC_GET = "forum/v1/topics/get";
  public static final String API_FORUM_REVIEW_GET = "xforum/v2/check/get_topic";
  public static final String API_FORUM_TOPIC_SHARE_CHECK = "forum/v1/share/check";

  @Inject
  public ForumTopicApi(
      Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
    super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
  }

  /**
   * Emits one ForumTopicEntity and then completes, or ends with a single error. Each new
   * subscription sends a new GET request. For example, topicId 42 is sent as the parameter
   * topic_id = "42".
   */
  public Observable<ForumTopicEntity> getTopic(int topicId) {
    LogUtil.d("getForumTopic: {} ", topicId);
    return Observable.create(new Observable.OnSubscribe<ForumTopicEntity>() {
      @Override public void call(final Subscriber<? super ForumTopicEntity> subscriber) {
        final String url = creatorUrl(API_FORUM_TOPIC_GET);
        LogUtil.d("getForumTopic:call {}", url);
        JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
          @Override public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            if (null != response) {
              LogUtil.d("getForumTopic: {}", response.toString());
              // isSuccess comes from the base class. A body that fails it is checked for an
              // "error" key before falling back to an error with no details.
              if (isSuccess(response)) {
                JSONObject data = response.optJSONObject("data");
                // A success flag with no "data" object is reported as an error. Without this
                // check, data.toString() would throw a NullPointerException inside the callback.
                if (data == null) {
                  subscriber.onError(new BaseApiException());
                  return;
                }
                ForumTopicEntity forumTopicEntity = mGson.fromJson(data.toString(), ForumTopicEntity.class);
                subscriber.onNext(forumTopicEntity);
                subscriber.onCompleted();
              } else if (response.has("error")) {
                // The error info keeps the URL and only a weak reference to the subscriber, so
                // holding the exception does not keep the subscriber alive.
                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), response)));
                LogUtil.d("getForumTopic:  ");
              } else {
                subscriber.onError(new BaseApiException());
              }
            } else {
              subscriber.onError(new BaseApiException());
              LogUtil.d("getForumTopic:  ");
            }
          }

          @Override public void onError(final HttpErrorInfo errorInfo) {
            super.onError(errorInfo);
            // Transport failures have no JSON body, so the HttpErrorInfo is converted with
            // transformHttpError instead of createHttpErrorInfo.
            subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), errorInfo)));
            LogUtil.d("getForumTopic: {} ", errorInfo.getMsg());
          }
        };

        final Map<String, String> params = new HashMap<>();
        params.put("topic_id", String.valueOf(topicId));
        // The request is only queued here. call() returns straight away, and the subscriber is
        // driven later by the callbacks above.
        createRequestBuilder().url(url).response(jsonObjectResponse).method("GET")
            .mediaType("application/json; charset=utf-8").params(params).build()
            .startInQueue(createConfigure());
      }
    });
  }

  /**
   * Handles results the same way as getTopic, but against the review path, sent as a POST, with
   * the id placed under the "uid" parameter.
   */
  public Observable<ForumTopicEntity> getTopicReview(int topicId) {
    LogUtil.d("getForumTopic: {} ", topicId);
    return Observable.create(new Observable.OnSubscribe<ForumTopicEntity>() {
      @Override public void call(final Subscriber<? super ForumTopicEntity> subscriber) {
        final String url = creatorUrl(API_FORUM_REVIEW_GET);
        LogUtil.d("getForumTopic:call {}", url);
        JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
          @Override public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            if (null != response) {
              LogUtil.d("getForumTopic: {}", response.toString());
              if (isSuccess(response)) {
                JSONObject data = response.optJSONObject("data");
                if (data == null) {
                  subscriber.onError(new BaseApiException());
                  return;
                }
                // As in getTopic, the "data" object is turned back into a string so that Gson can
                // map it onto ForumTopicEntity.
                ForumTopicEntity forumTopicEntity = mGson.fromJson(data.toString(), ForumTopicEntity.class);
                subscriber.onNext(forumTopicEntity);
                subscriber.onCompleted();
              } else if (response.has("error")) {
                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), response)));
                LogUtil.d("getForumTopic:  ");
              } else {
                subscriber.onError(new BaseApiException());
              }
            } else {
              subscriber.onError(new BaseApiException());
              LogUtil.d("getForumTopic:  ");
            }
          }

          @Override public void onError(final HttpErrorInfo errorInfo) {
            super.onError(errorInfo);
            subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), errorInfo)));
            LogUtil.d("getForumTopic: {} ", errorInfo.getMsg());
          }
        };

        final Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(topicId));
        createRequestBuilder().url(url).response(jsonObjectResponse).method("POST")
            .mediaType("application/json; charset=utf-8").params(params).build()
            .startInQueue(createConfigure());
      }
    });
  }


  /**
   * Emits true and completes when isSuccessWithoutData accepts the body, so a body without a data
   * section still counts as success. It never emits false, because every other outcome ends in an
   * error.
   */
  public Observable<Boolean> checkShareTopic() {
    return Observable.create(subscriber->{
      final String url = creatorUrl(API_FORUM_TOPIC_SHARE_CHECK);
      createRequestBuilder()
          .url(url)
          .response(new JsonObjectResponse(mContext) {
            @Override
            public void onError(final HttpErrorInfo errorInfo) {
              super.onError(errorInfo);
              // Transport failures end the stream the same way as in the other two methods,
              // through transformHttpError with a weakly referenced subscriber.
              subscriber.onError(new BaseApiException(
                  transformHttpError(url, new WeakReference<Subscriber>(subscriber), errorInfo)));
            }

            @Override public void onSuccess(JSONObject response) {
              super.onSuccess(response);
              if (null != response) {
                if (isSuccessWithoutData(response)) {
                  subscriber.onNext(true);
                  subscriber.onCompleted();
                } else if (response.has("error")) {
                  subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), response)));
                } else {
                  subscriber.onError(new BaseApiException());
                }
              } else {
                subscriber.onError(new BaseApiException());
              }
            }
          })
          .method("GET")
          .mediaType("application/json; charset=utf-8")
            .build()
            .startInQueue(createConfigure());
    });
  }
}
