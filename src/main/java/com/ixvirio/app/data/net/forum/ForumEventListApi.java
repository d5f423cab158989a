/*
 * Fetches one page of forum events from the forum/v1/events/list_all endpoint and delivers it as
 * an RxJava Observable of ForumEventEntity lists. getEventList wraps a queued GET request whose
 * JsonObjectResponse callback ends the stream either with the parsed list followed by completion
 * or with a BaseApiException. Nothing is built or sent until the Observable is subscribed, and
 * every new subscription sends its own request.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvirio.app.data.entity.forum.ForumEventEntity;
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

public class ForumEventListApi extends ForumBaseApi {

    @Inject
    public ForumEventListApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    public Observable<List<ForumEventEntity>> getEventList(final int limit, final int offset) {

        return Observable.create(subscriber -> {
            final String url = creatorUrl("forum/v1/events/list_all");
            JsonObjectResponse response = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    if (json != null) {
                        if (isSuccess(json)) {
                            List<ForumEventEntity> list = new ArrayList<>();
                            JSONObject data = json.optJSONObject("data");
                            // A missing data object, or one without a list key, still counts as
                            // success: the empty ArrayList created above is emitted rather than an
                            // error.
                            if (data != null && data.has("list")) {
                                JSONArray array = data.optJSONArray("list");
                                // Gson parses the array's JSON text, and the anonymous TypeToken
                                // subclass keeps ForumEventEntity as the element type at runtime.
                                list = mGson.fromJson(array.toString(),
                                        new TypeToken<List<ForumEventEntity>>() {
                                        }
                                                .getType());
                            }

                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        } else if (json.has("error")) {
                            subscriber.onError(
                                    new BaseApiException(
                                            createHttpErrorInfo(url,
                                                    new WeakReference<Subscriber>(subscriber),
                                                    json)));
                        } else {
                            // A failed reply without an error key gives a BaseApiException with no
                            // details, the same as a null body below.
                            subscriber.onError(new BaseApiException());
                        }
                    } else {
                        subscriber.onError(new BaseApiException());
                    }
                }

                // Transport and HTTP failures arrive here instead of onSuccess and are mapped
                // through transformHttpError before reaching the subscriber.
                @Override
                public void onError(HttpErrorInfo httpErrorInfo) {
                    super.onError(httpErrorInfo);
                    subscriber.onError(
                            new BaseApiException(
                                    transformHttpError(url, new WeakReference<Subscriber>(
                                            subscriber), httpErrorInfo)));

                }
            };
            Map<String, String> map = new HashMap<>();
            // Both numbers are sent as decimal strings, so limit 20 and offset 40 become limit=20
            // and offset=40 on the GET request.
            map.put("limit", String.valueOf(limit));
            map.put("offset", String.valueOf(offset));
            createRequestBuilder().url(url).response(response).get().params(map).build()
                    .startInQueue(createConfigure());
        });
    }
}
