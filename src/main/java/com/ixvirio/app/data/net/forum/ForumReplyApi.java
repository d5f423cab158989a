/*
 * Posts a reply to a forum topic, wrapped in a lazy rx Observable whose OnSubscribe builds and
 * queues the request each time it is subscribed. The JsonObjectResponse callback decides the
 * outcome. For an accepted body, mGson parses the data object into a ForumRepliesEntity, which
 * also keeps the raw JSON through setOriginJson and is emitted once before completion. A rejected
 * body, a null body or a transport error ends the stream with BaseApiException instead.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumRepliesEntity;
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

public class ForumReplyApi extends ForumBaseApi {
    @Inject
    public ForumReplyApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * topic_id and content are always sent; reply_to_id and lover_id are dropped when -1. Example:
     * addReply(12, "ok", -1, 5) posts topic_id=12, content=ok and lover_id=5.
     */
    public Observable<ForumRepliesEntity> addReply(final int topic_id, String content, int reply_to_id, int lover_id) {
        return Observable.create(new Observable.OnSubscribe<ForumRepliesEntity>() {
            @Override
            public void call(Subscriber<? super ForumRepliesEntity> subscriber) {
                final String url = creatorUrl("forum/v1/topic/reply");
                JsonObjectResponse response = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        if (data != null) {
                            // Logs the whole response body at debug level before judging it.
                            LogUtil.d("addReply {} ",data.toString());
                            if (isSuccess(data)) {
                                final JSONObject dataObj = data.optJSONObject("data");
                                ForumRepliesEntity forumReply = mGson.fromJson(dataObj.toString(), ForumRepliesEntity.class);
                                // Stores the exact server text of data alongside the parsed
                                // fields.
                                forumReply.setOriginJson(dataObj.toString());
                                LogUtil.d("forumReply.isNotiLover(): {}",forumReply.isNotiLover());
                                subscriber.onNext(forumReply);
                                subscriber.onCompleted();
                            } else {
                                // Rejected bodies carry error info built from the url, the
                                // subscriber and the body.
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<>(subscriber), data)));
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(final HttpErrorInfo httpErrorInfo) {
                        super.onError(httpErrorInfo);
                        // transformHttpError translates transport failures after the base onError
                        // has run.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), httpErrorInfo)));
                    }
                };
                Map<String, String> params = new HashMap<>();
                params.put("topic_id", String.valueOf(topic_id));
                params.put("content", content);
                if (-1 != reply_to_id)
                    params.put("reply_to_id", String.valueOf(reply_to_id));
                if (-1 != lover_id)
                    params.put("lover_id", String.valueOf(lover_id));
                // Events reach the subscriber only through the response callbacks above, never
                // from call itself.
                createRequestBuilder()
                        .url(url)
                        .post()
                        .response(response)
                        .params(params)
                        .build().startInQueue(createConfigure());
            }
        });
    }

}
