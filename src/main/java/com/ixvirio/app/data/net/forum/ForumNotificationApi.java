/*
 * Talks to the forum notification endpoints: fetching a notification summary, marking all as read,
 * listing private and global notifications, and fetching a count. getNotifyInfo goes through the
 * inherited getGsonResponseEntity and returns a Single. The other three each wrap a
 * JsonObjectResponse in Observable.create, so their request is sent only on subscription, and the
 * callback reports either a value or a BaseApiException. getList hands the reply's data object to
 * parse, which puts private entries before global ones and links each global entry to the highest
 * private id seen.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumDataNotificationEntity;
import com.ixvirio.app.data.entity.forum.ForumNotifyInfoEntity;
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
import rx.Single;

/**
 * 消息页面
 */
public class ForumNotificationApi extends ForumBaseApi {

    /**
     * mGson, used by parse, is an inherited field that this constructor does not set.
     */
    @Inject
    public ForumNotificationApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * 获取自己的未读消息，以及粉丝关注消息
     */
    public Single<ForumNotifyInfoEntity> getNotifyInfo(long follow_ts, long event_ts) {
        Map<String, String> params = new HashMap<>();
        // The server keys differ from the parameter names: follow_ts is sent as follow_last_ts and
        // event_ts as event_last_ts.
        params.put("follow_last_ts", String.valueOf(follow_ts));
        params.put("event_last_ts", String.valueOf(event_ts));
        // Parsing into ForumNotifyInfoEntity and error handling are left to the inherited
        // getGsonResponseEntity, called here with GET and a false flag whose meaning is defined
        // there.
        return getGsonResponseEntity("forum/v1/notification/item_info", params, ForumNotifyInfoEntity.class, HttpMethod.GET, false);
    }

    /**
     * 消息页面 - 点击全部已读
     *
     * @param global_noti_id  全局通知id
     * @param privatie_noti_id 系统通知id
     */
    public Observable<Boolean> clear(int global_noti_id, int privatie_noti_id) {
        // Only success emits a value: the Observable gives true and then completes, and every
        // failure path ends in onError, never in false.
        return Observable.create(subscriber -> {
            final String url = creatorUrl("forum/v1/notification/clear");
            JsonObjectResponse response = new JsonObjectResponse(mContext) {

                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    LogUtil.d("=========================");
                    LogUtil.json(result);
                    if (result != null) {
                        // Unlike getList and getCount, this reads the success field directly
                        // rather than using isSuccess; a reply lacking that field counts as a
                        // failure.
                        if (result.optBoolean("success", false)) {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } else {
                            if (result.has("error")) {
                                // A body with an error field becomes a BaseApiException with
                                // details for this URL; otherwise the exception is empty.
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<>(subscriber), result)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        }
                    } else {
                        subscriber.onError(new BaseApiException());
                    }
                    LogUtil.d("=========================");
                }

                @Override
                public void onError(HttpErrorInfo error) {
                    super.onError(error);
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), error)));
                }
            };

            Map<String, String> map = new HashMap<>();
            // Both ids are sent as decimal strings with a POST; for example, clear(12, 30) sends
            // global_noti_id "12" and privatie_noti_id "30".
            map.put("privatie_noti_id", String.valueOf(privatie_noti_id));
            map.put("global_noti_id", String.valueOf(global_noti_id));
            createRequestBuilder().url(url).response(response).post().params(map).build().startInQueue(createConfigure());
        });
    }

    /**
     * 获取消息列表,返回系统消息和全局消息列表
     *
     * @param last_private_id 最后一个系统消息id
     */
    public Observable<List<ForumDataBaseEntity>> getList(int limit, int last_private_id) {
        // Emits a list with private entries first and global ones after them, or an empty list
        // when a successful reply has no data object.
        return Observable.create(subscriber -> {
            final String url = creatorUrl("forum/v1/notification/list");
            JsonObjectResponse response = new JsonObjectResponse(mContext) {

                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    LogUtil.d("=========================");
                    LogUtil.json(result);
                    if (result != null) {
                        if (isSuccess(result)) {
                            // Starting from an empty list means a successful reply without data
                            // still emits a non-null, empty result, unlike getTopicList.
                            List<ForumDataBaseEntity> list = new ArrayList<>();
                            JSONObject data = result.optJSONObject("data");
                            if (data != null) {
                                // last_private_id is passed by value, so parse raises only its own
                                // copy, and the value captured for the request parameters below
                                // stays unchanged.
                                parse(list, data, last_private_id);
                            }
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        } else {
                            if (result.has("error")) {
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<>(subscriber), result)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        }
                    } else {
                        subscriber.onError(new BaseApiException());
                    }
                    LogUtil.d("=========================");
                }

                @Override
                public void onError(HttpErrorInfo error) {
                    super.onError(error);
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), error)));
                }
            };

            Map<String, String> map = new HashMap<>();
            map.put("limit", String.valueOf(limit));
            // The same last_private_id is sent to the server and also used by parse as the
            // starting floor for linking global entries.
            map.put("last_private_id", String.valueOf(last_private_id));
            createRequestBuilder().url(url).response(response).get().params(map).build().startInQueue(createConfigure());
        });
    }

    /**
     * 获取未读消息总数
     */
    public Observable<Integer> getCount() {
        return Observable.create(subscriber -> {
            final String url = creatorUrl("forum/v1/notification/count");
            JsonObjectResponse response = new JsonObjectResponse(mContext) {

                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    LogUtil.d("=========================");
                    LogUtil.json(result);
                    if (result != null) {
                        if (isSuccess(result)) {
                            // optInt falls back to 0 when data is missing or cannot be read as a
                            // number, so a successful reply always yields an integer.
                            subscriber.onNext(result.optInt("data", 0));
                            subscriber.onCompleted();
                        } else {
                            if (result.has("error")) {
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<>(subscriber), result)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        }
                    } else {
                        subscriber.onError(new BaseApiException());
                    }
                    subscriber.onCompleted();
                    LogUtil.d("=========================");
                }

                @Override
                public void onError(HttpErrorInfo error) {
                    super.onError(error);
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), error)));
                }
            };
            // This request carries no parameters of its own, unlike the list and clear calls.
            createRequestBuilder().url(url).response(response).get().build().startInQueue(createConfigure());
        });
    }

    // Private notifications are type 1; global ones are type 0 and link to the highest private id seen
    final void parse(List<ForumDataBaseEntity> list, JSONObject data, int last_private_id) {
        // Private entries are read first on purpose, because the global loop needs the maximum
        // private id they produce. Worked example: last_private_id 5 and private ids 3, 9, 7 leave
        // it at 9, so every global entry gets link id 9; with no private entries, the globals get
        // 5.
        JSONArray private_noti_list = data.optJSONArray("private_noti_list");
        // Missing arrays, empty arrays and null elements are all skipped, so a partial reply still
        // yields whatever entries it has.
        if (private_noti_list != null && private_noti_list.length() > 0) {
            for (int i = 0; i < private_noti_list.length(); i++) {
                JSONObject item = private_noti_list.optJSONObject(i);
                if (item != null) {
                    ForumDataNotificationEntity entity = mGson.fromJson(item.toString(), ForumDataNotificationEntity.class);
                    entity.setNotiType(ForumDataBaseEntity.FORUM_NOTIFICATION_TYPE_PRIVATE);
                    list.add(entity);
                    // An id replaces the running maximum only if it is higher, so the order of the
                    // private entries does not change the result.
                    if (entity.getId() > last_private_id) {
                        last_private_id = entity.getId();
                    }
                }
            }
        }

        JSONArray global_noti_list = data.optJSONArray("global_noti_list");
        if (global_noti_list != null && global_noti_list.length() > 0) {
            for (int i = 0; i < global_noti_list.length(); i++) {
                JSONObject item = global_noti_list.optJSONObject(i);
                if (item != null) {
                    ForumDataNotificationEntity entity = mGson.fromJson(item.toString(), ForumDataNotificationEntity.class);
                    entity.setNotiType(ForumDataBaseEntity.FORUM_NOTIFICATION_TYPE_GLOBAL);
                    // Every global entry gets the same link id, the final maximum left by the
                    // private loop.
                    entity.setLinkPrivateNotiId(last_private_id);
                    list.add(entity);
                }
            }
        }
    }
}
