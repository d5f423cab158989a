/*
 * Loads one page of forum groups from forum/v1/group/group_list and emits it through an RxJava
 * Observable. getGroupList defers all work to subscription time, then queues a GET request whose
 * JsonObjectResponse callback either emits the parsed ForumGroupEntity list followed by completion
 * or signals a BaseApiException. Replies and errors are handled the same way as in
 * ForumEventListApi.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvirio.app.data.entity.forum.ForumGroupEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.ForumBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 内容论坛 群组相关接口
 */
public final class ForumGroupApi extends ForumBaseApi {

    @Inject
    public ForumGroupApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * 群组列表分页
     *
     * @param limit  分页大小
     * @param offset 偏移量
     * @return List<ForumGroupEntity>
     */
    public Observable<List<ForumGroupEntity>> getGroupList(final int limit, final int offset) {
        return Observable.create(subscriber -> {
            // Built inside the lambda, so each subscription queues its own request; the URL is
            // also handed to both error helpers.
            final String url = creatorUrl("forum/v1/group/group_list");
            JsonObjectResponse response = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    if (json != null) {
                        if (isSuccess(json)) {
                            List<ForumGroupEntity> list = new ArrayList<>();
                            JSONObject data = json.optJSONObject("data");
                            // If data or its list key is absent, the page counts as empty and the
                            // empty ArrayList above is emitted, not an error.
                            if (data != null && data.has("list")) {
                                JSONArray array = data.optJSONArray("list");
                                // The TypeToken subclass carries the generic type, so Gson yields
                                // ForumGroupEntity elements rather than untyped maps.
                                list = mGson.fromJson(array.toString(),
                                        new TypeToken<List<ForumGroupEntity>>() {
                                        }.getType());
                            }
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        } else if (json.has("error")) {
                            // Server-reported failures with an error key are converted by
                            // createHttpErrorInfo; a failed reply without that key, or a null
                            // body, ends in a BaseApiException with no details.
                            subscriber.onError(new BaseApiException(
                                    createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), json)));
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
                    // Network or HTTP failures skip onSuccess and reach the subscriber through
                    // transformHttpError, which gets the subscriber only through a WeakReference.
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), error)));
                }
            };
            Map<String, String> params = new HashMap<>();
            params.put("limit", String.valueOf(limit));
            // Limit 10 and offset 30 are sent as the query parameters limit=10 and offset=30.
            params.put("offset", String.valueOf(offset));
            createRequestBuilder().url(url).response(response).get().params(params).build().startInQueue(createConfigure());
        });
    }
}
