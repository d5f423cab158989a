/*
 * Fetches the forum home list from the hot-list endpoint and flattens its mixed reply into one
 * list of ForumDataBaseEntity items for a single RxJava emission. The reply's "data" object is
 * read in a fixed order: banners grouped into one entry, then columns grouped into one entry, then
 * each gallery entry converted by its type. parse and parseItem rely on the Gson member injected
 * into the base class, so member injection must be done before anything subscribes. Server and
 * transport failures end the stream with a BaseApiException, while parse errors only shorten the
 * list.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumDataBannerEntity;
import com.ixvirio.app.data.entity.forum.ForumDataBannersEntity;
import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumDataColumnEntity;
import com.ixvirio.app.data.entity.forum.ForumDataColumnsEntity;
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

public class ForumIndexListApi extends ForumBaseApi {
    @Inject
    public ForumIndexListApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Each subscription sends one GET with "limit" and "last_import_ts" as strings, so limit 20
     * and lastImportTs 0 become "20" and "0".
     */
    public Observable<List<ForumDataBaseEntity>> getIndexList(final int limit, final long lastImportTs) {
        return Observable.create(new Observable.OnSubscribe<List<ForumDataBaseEntity>>() {
            @Override
            public void call(final Subscriber<? super List<ForumDataBaseEntity>> subscriber) {
                final String URL = creatorUrl("forum/v1/topics_index/hot_list");
                JsonObjectResponse jsonObjectResponse = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);

                        LogUtil.d("============start=============");
                        LogUtil.json(response);

                        if (null != response) {
                            if (isSuccess(response)) {
                                List<ForumDataBaseEntity> indexList = new ArrayList<>();
                                JSONObject jsonObject = response.optJSONObject("data");
                                // Any exception while parsing is logged and swallowed, and the
                                // list built so far is still emitted. If a gallery item fails
                                // halfway, the banners and columns already added are kept and the
                                // remaining galleries are dropped.
                                try {
                                    if (null != jsonObject) {
                                        parse(indexList, jsonObject);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtil.e(e.getMessage());
                                }
                                // A success with no "data" object emits an empty list, not an
                                // error.
                                subscriber.onNext(indexList);
                                subscriber.onCompleted();
                                LogUtil.d("============next=============");
                            } else {
                                // A server-side failure with an "error" field carries its details
                                // in the exception. Without that field, the exception carries
                                // nothing.
                                if (response.has("error")) {
                                    LogUtil.d("============error=============");
                                    subscriber.onError(new BaseApiException(createHttpErrorInfo(URL, new WeakReference<Subscriber>(subscriber), response)));
                                    LogUtil.d("=============error============");
                                } else {
                                    subscriber.onError(new BaseApiException());
                                }
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                        }
                        LogUtil.d("============end=============");
                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        subscriber.onError(new BaseApiException(transformHttpError(URL, new WeakReference<Subscriber>(subscriber), error)));
                    }
                };
                Map<String, String> params = new HashMap<>();
                params.put("limit", String.valueOf(limit));
                params.put("last_import_ts", String.valueOf(lastImportTs));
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
     * Appends to the caller's list instead of returning a new one, which is why entries added
     * before an exception survive in getIndexList. For example, data with banners, three columns
     * and two gallery items of known types yields four entries: the banners group, the columns
     * group, and the two items.
     */
    final void parse(List<ForumDataBaseEntity> indexList, JSONObject jsonObject) {
        JSONArray jsonArray = null;

        // Every banner goes into a single list entry, so when banners are present that entry is at
        // index 0.
        if (null != jsonObject.optJSONArray("banners")) {
            List<ForumDataBannerEntity> _banners = mGson.fromJson(jsonObject.optJSONArray("banners").toString(), new TypeToken<List<ForumDataBannerEntity>>() {
            }.getType());
            ForumDataBannersEntity banners = new ForumDataBannersEntity();
            banners.addAll(_banners);
            indexList.add(banners);
        }

        //colums
        jsonArray = jsonObject.optJSONArray("columns");
        // The columns group is added only when the array holds two or more entries. An array with
        // one column, or with none, adds nothing.
        if (null != jsonArray && jsonArray.length() > 1) {
            List<ForumDataColumnEntity> _columns = mGson.fromJson(jsonObject.optJSONArray("columns").toString(), new TypeToken<List<ForumDataColumnEntity>>() {
            }.getType());
            ForumDataColumnsEntity columns = new ForumDataColumnsEntity();
            columns.addAll(_columns);
            indexList.add(columns);
        }

        //gallerys
        jsonArray = jsonObject.optJSONArray("gallerys");
        if (null != jsonArray) {
            // Gallery order from the reply is kept, and elements that are not JSON objects are
            // skipped silently.
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonRootObject = jsonArray.optJSONObject(i);

                if (null != jsonRootObject) {
                    // A missing "type" defaults to 0, which the check below rejects.
                    int type = jsonRootObject.optInt("type", 0);
                    ForumDataBaseEntity entity = parseItem(type, jsonRootObject.optJSONObject("item"));

                    // Entries whose item is missing, or whose type matches none of the four kinds
                    // in parseItem, are logged and dropped instead of failing the whole list.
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
     * Maps the numeric type to one of four entity classes through Gson. It returns null for a null
     * item or an unmatched type.
     */
    private ForumDataBaseEntity parseItem(int type, JSONObject item) {

        if (null != item) {

            LogUtil.json(item);

            if (type == ForumDataBaseEntity.FORUM_TYPE_TOPIC) {
                ForumDataTopicEntity topic = mGson.fromJson(item.toString(), ForumDataTopicEntity.class);
                // Topics from this list get category 3 set after Gson reads them, overriding
                // whatever the item held; the favorites list sets -1 on the same kind.
                topic.setCategoryId(3);
                return topic;
            } else if (type == ForumDataBaseEntity.FORUM_TYPE_KOL_ARTICLE) {
                return mGson.fromJson(item.toString(), ForumDataKolArticleEntity.class);
            } else if (type == ForumDataBaseEntity.FORUM_TYPE_EVENT) {
                return mGson.fromJson(item.toString(), ForumDataEventEntity.class);
            } else if (type == ForumDataBaseEntity.FORUM_TYPE_KOL_COLUMN) {
                return mGson.fromJson(item.toString(), ForumDataColumnEntity.class);
            }
        }

        return null;
    }
}
