/*
 * Fetches one user's replies in a forum topic and delivers them as an RxJava list.
 * getUserTopicReplies returns a deferred Observable. On subscription it builds the endpoint URL,
 * attaches a JsonObjectResponse callback and starts a GET request with the topic and user ids as
 * parameters. The "data" object of a successful reply is parsed with the injected Gson into
 * RepliesEntityList, and its list is emitted once before completion. Any other outcome ends in a
 * BaseApiException.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumRepliesEntity;
import com.ixvirio.app.data.entity.forum.RepliesEntityList;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.ForumBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Desc 获取用户的帖子回复
 */

public class TopicUserRepliesApi extends ForumBaseApi {

    @Inject
    public TopicUserRepliesApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor,
                               HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * 获取用户的回复列表
     */
    public Observable<List<ForumRepliesEntity>> getUserTopicReplies(int id, int userId) {
        // Each subscription performs its own request.
        return Observable.create(subscriber -> {
            final String url = creatorUrl("forum/v1/personal/user_replies_list");
            LogUtil.d("getUserTopicReplies: {}", url);
            JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    // This log runs before the null check, so a null response is logged too.
                    LogUtil.d("getTopicUserReplies: {}", jsonObject);
                    if (jsonObject != null) {
                        // Success here also needs a "data" object. A successful reply without one
                        // still fails with a bare BaseApiException.
                        if (isSuccess(jsonObject)) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data == null) {
                                subscriber.onError(new BaseApiException());
                                return;
                            }
                            // Parsing uses mGson, the field set by
                            // BaseApi_MembersInjector.injectMGson. An instance made with
                            // newTopicUserRepliesApi therefore needs member injection before it is
                            // subscribed.
                            RepliesEntityList topicList = mGson.fromJson(data.toString(),
                                    RepliesEntityList.class);
                            subscriber.onNext(topicList.getList());
                            subscriber.onCompleted();
                        } else if (jsonObject.has("error")) {
                            subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), jsonObject)));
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
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), error)));
                    LogUtil.d("getUserTopicReplies: {} ", error.getMsg());
                }
            };

            HashMap<String, String> params = new HashMap<>();
            // The id argument goes out as topic_id, and both ids are sent as decimal strings. For
            // example, (12, 7) gives topic_id "12" and user_id "7".
            params.put("topic_id", String.valueOf(id));
            params.put("user_id", String.valueOf(userId));
            createRequestBuilder()
                    .url(url)
                    .response(jsonObjectResponse)
                    .method("GET")
                    .mediaType("application/json; charset=utf-8")
                    .params(params)
                    .build()
                    .startInQueue(createConfigure());
        });
    }

}
