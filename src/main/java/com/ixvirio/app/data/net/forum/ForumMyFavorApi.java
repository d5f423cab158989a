/*
 * Loads a page of the user's favorites from the forum and delivers it as one list of
 * ForumDataBaseEntity through an RxJava Observable. The reply's "data" is a JSON array of entries,
 * each with a numeric "type" and an "item". parse walks that array in order, and parseItem
 * converts each item with the Gson member injected into the base class. Paging values are passed
 * straight through as query strings. Server and transport failures end the stream with a
 * BaseApiException, while unrecognised entries are only skipped.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumDataColumnEntity;
import com.ixvirio.app.data.entity.forum.ForumDataEventEntity;
import com.ixvirio.app.data.entity.forum.ForumDataKolArticleEntity;
import com.ixvirio.app.data.entity.forum.ForumDataTopicEntity;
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

public class ForumMyFavorApi extends ForumBaseApi {
    @Inject
    public ForumMyFavorApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Nothing is sent until subscription, and each subscription sends its own GET. For example,
     * limit 20 and offset 40 are sent as "limit=20" and "offset=40".
     */
    public Observable<List<ForumDataBaseEntity>> getTopicList(final int limit, final int offset) {
        return Observable.create(new Observable.OnSubscribe<List<ForumDataBaseEntity>>() {
            @Override
            public void call(final Subscriber<? super List<ForumDataBaseEntity>> subscriber) {
                final String URL = creatorUrl("forum/v1/favor/favorites");

                LogUtil.d("getTopicList url : {}", URL);

                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);

                        if (null != response) {
                            LogUtil.d("getTopicList {}", response.toString());
                            LogUtil.json(response);

                            if (isSuccess(response)) {
                                List<ForumDataBaseEntity> recommon = new ArrayList<>();
                                // Unlike the index list, "data" here is read as an array. If it is
                                // absent or not an array, optJSONArray gives null and the
                                // subscriber receives an empty list.
                                JSONArray jsonObject = response.optJSONArray("data");
                                if (null != jsonObject) {
                                    // parse is not wrapped in a try block here, so a Gson failure
                                    // on one item is thrown out of onSuccess before onNext, rather
                                    // than producing a partial list.
                                    parse(recommon, jsonObject);

                                }
                                subscriber.onNext(recommon);
                                subscriber.onCompleted();
                            } else {
                                // With an "error" field the failure details go into the exception.
                                // Without it the exception is bare, and both branches log the same
                                // short line.
                                if (response.has("error")) {
                                    subscriber.onError(new BaseApiException(createHttpErrorInfo(URL, new WeakReference<Subscriber>(subscriber), response)));
                                    LogUtil.e("getTopicList ");
                                } else {
                                    subscriber.onError(new BaseApiException());
                                    LogUtil.e("getTopicList ");
                                }
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                            LogUtil.e("getTopicList ");
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        // Transport failures end the stream with an exception built from the HTTP
                        // error info, and the message is logged afterwards.
                        subscriber.onError(new BaseApiException(transformHttpError(URL, new WeakReference<Subscriber>(subscriber), error)));
                        LogUtil.e("getTopicList {}", error.getMsg());
                    }
                };
                Map<String, String> params = new HashMap<>();
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                createRequestBuilder()
                        .url(URL)
                        .response(jsonObjectResponse)
                        .get()
                        .params(params)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }


    /**
     * Appends to the caller's list, and a null array leaves it unchanged. Elements that are not
     * objects are skipped, and a missing "type" becomes 0 and is rejected. Items that parseItem
     * cannot map are logged and dropped, so the result can be shorter than the requested limit.
     */
    final void parse(List<ForumDataBaseEntity> indexList, JSONArray jsonArray) {
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonRootObject = jsonArray.optJSONObject(i);

                if (null != jsonRootObject) {
                    int type = jsonRootObject.optInt("type", 0);
                    ForumDataBaseEntity entity = parseItem(type, jsonRootObject.optJSONObject("item"));

                    if (type > 0 && null != entity) {
                        indexList.add(entity);
                    } else {
                        LogUtil.d("entity = null type = {}", type);
                    }
                }
            }
        }
    }

    /**
     * Uses the same type mapping as the index list. Topics and KOL articles both get category -1
     * after Gson reads them, whatever the reply held, while events and columns keep what Gson
     * produced. It returns null for a null item or any other type.
     */
    private ForumDataBaseEntity parseItem(int type, JSONObject item) {

        if (null != item) {

            LogUtil.json(item);

            if (type == ForumDataBaseEntity.FORUM_TYPE_TOPIC) {
                ForumDataTopicEntity topic = mGson.fromJson(item.toString(), ForumDataTopicEntity.class);
                topic.setCategoryId(-1);
                return topic;
            } else if (type == ForumDataBaseEntity.FORUM_TYPE_KOL_ARTICLE) {
                ForumDataKolArticleEntity kolArticle = mGson.fromJson(item.toString(), ForumDataKolArticleEntity.class);
                kolArticle.setCategoryId(-1);
                return kolArticle;
            } else if (type == ForumDataBaseEntity.FORUM_TYPE_EVENT) {
                return mGson.fromJson(item.toString(), ForumDataEventEntity.class);
            } else if (type == ForumDataBaseEntity.FORUM_TYPE_KOL_COLUMN) {
                return mGson.fromJson(item.toString(), ForumDataColumnEntity.class);
            }
        }

        return null;
    }
}
