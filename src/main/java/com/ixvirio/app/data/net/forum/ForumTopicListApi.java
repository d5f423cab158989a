/*
 * Fetches forum feed data over HTTP and turns it into one flat, ordered list of typed feed items
 * for display. getTopicList picks an endpoint from the category id through handleApi and sends a
 * GET with the limit and last_updated_at paging values. On a successful JSON reply it hands the
 * inner "data" object to handleData on an io-scheduler worker, then emits the list once and
 * completes. Failure replies, null bodies and transport errors all reach the subscriber as
 * BaseApiException. getAttentionTopicList calls the follow endpoint separately and lets the base
 * class map the whole reply into a ForumTopicListEntity.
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
import com.ixvirio.app.data.entity.forum.ForumDataGroupTitleEntity;
import com.ixvirio.app.data.entity.forum.ForumDataRecommendListEntity;
import com.ixvirio.app.data.entity.forum.ForumDataTopTopicEntity;
import com.ixvirio.app.data.entity.forum.ForumDataTopicEntity;
import com.ixvirio.app.data.entity.forum.ForumTopicListEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.ForumBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.domain.net.http.HttpError;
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
import rx.Scheduler;
import rx.Single;
import rx.schedulers.Schedulers;

public class ForumTopicListApi extends ForumBaseApi {

    /**
     * The constructor only passes its three collaborators to ForumBaseApi. The mGson field that
     * handleData uses is set after construction by member injection, so handleData cannot parse
     * anything before that has happened.
     */
    @Inject
    public ForumTopicListApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);

    }

    /**
     * 根据 tab 选择 api
     *
     * @param categoryId
     * @return
     */
    private String handleApi(int categoryId) {
        // The initial value is the fallback for category 0 and for any id with no case below, such
        // as 3 or 6. For example, handleApi(3) returns the same url as handleApi(0).
        String url = creatorUrl("forum/v1/topics/topics_list_all");
        switch (categoryId) {
            case 0:
                url = creatorUrl("forum/v1/topics/topics_list_all");
                break;
            case 1:
                url = creatorUrl("forum/v1/topics_index/hot_list");
                break;
            case 2:
                url = creatorUrl("forum/v1/topics_index/new_list");
                break;
            case 4:
                url = creatorUrl("forum/v1/topics_index/marrow_list");
                break;
            case 5:
                url = creatorUrl("forum/v1/follow/topic_list");
                break;
        }
        return url;
    }

    /**
     * 获取(登录)我关注的板块列表
     *
     * @param limit           显示多少行
     * @param lastUpdatedAt 上次请求的最后一条的更新时间戳
     */
    public Single<ForumTopicListEntity> getAttentionTopicList(int limit, long lastUpdatedAt) {
        // Unlike getTopicList, this method passes the path to getGsonResponseEntity without
        // calling creatorUrl. Gson maps the whole reply into one ForumTopicListEntity instead of
        // handleData splitting it into feed items.
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("last_updated_at", String.valueOf(lastUpdatedAt));
        return getGsonResponseEntity("forum/v1/follow/topic_list", params, ForumTopicListEntity.class, HttpMethod.GET, true);
    }


    /**
     * 获取帖子列表
     *
     * @param limit           显示多少行
     * @param lastUpdatedAt 上次请求的最后一条的更新时间戳
     */
    public Observable<List<ForumDataBaseEntity>> getTopicList(int categoryId, int limit, long lastUpdatedAt) {
        // Observable.create runs this lambda once per subscription, so each subscriber triggers
        // its own request and nothing is shared between subscriptions.
        return Observable.create(subscriber -> {
            // The url is resolved once and captured by both callbacks, so error reports always
            // name the endpoint that was actually requested.
            final String url = handleApi(categoryId);
            LogUtil.d("url = {}", url);
            JsonObjectResponse jsonResponse = new JsonObjectResponse(mContext) {
                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    if (data != null) {
                        com.dorrotro.lib.log.LogUtil.d("onSuccess {}", url);
                        LogUtil.json(data);
                        // isSuccess judges the reply body, so a reply that arrived over HTTP
                        // without error can still take the failure branch below.
                        if (isSuccess(data)) {
                            // Parsing moves onto an io() worker so the Gson work in handleData
                            // runs off the thread that delivered the response. The finally block
                            // unsubscribes the worker after its single task, whether parsing
                            // returned or threw.
                            Scheduler.Worker worker = Schedulers.io().createWorker();
                            worker.schedule(() -> {
                                try {
                                    List<ForumDataBaseEntity> list = handleData(data.optJSONObject("data"), categoryId);
                                    subscriber.onNext(list);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                } finally {
                                    worker.unsubscribe();
                                }
                            });
                        } else {
                            // When the reply carries an "error" key, its details are wrapped
                            // through createHttpErrorInfo. Otherwise the subscriber gets a
                            // BaseApiException with no details.
                            if (data.has("error")) {
                                HttpError httpErrorInfo = createHttpErrorInfo(url, new WeakReference<>(subscriber), data);
                                subscriber.onError(new BaseApiException(httpErrorInfo));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        }
                    } else {
                        // A null body counts as a failure, not as an empty page.
                        subscriber.onError(new BaseApiException());
                    }
                }

                @Override
                public void onError(HttpErrorInfo error) {
                    super.onError(error);
                    // Transport failures are converted into the same HttpError type that
                    // server-reported errors use, so subscribers handle a single exception type
                    // for both.
                    HttpError httpErrorInfo = transformHttpError(url, new WeakReference<>(subscriber), error);
                    subscriber.onError(new BaseApiException(httpErrorInfo));
                }
            };

            Map<String, String> params = new HashMap<>();
            params.put("limit", String.valueOf(limit));
            params.put("last_updated_at", String.valueOf(lastUpdatedAt));
            // The request is only queued here, after the response handler exists. The callbacks
            // drive the subscriber later, so this lambda returns before anything is emitted.
            createRequestBuilder()
                    .url(url)
                    .response(jsonResponse)
                    .get()
                    .params(params)
                    .build()
                    .startInQueue(createConfigure());
        });
    }

    /**
     * 处理数据
     *
     * @param data
     * @return
     */
    final List<ForumDataBaseEntity> handleData(JSONObject data, int categoryId) {
        // The order of the checks below sets the display order: banners, recommended users,
        // columns, follow list, group title, top topics, then topics. Each section that is absent
        // is skipped.
        LogUtil.d("data = {}", data);
        List<ForumDataBaseEntity> result = new ArrayList<>();
        if (data != null) {
            // All banners are wrapped into a single ForumDataBannersEntity item rather than being
            // added as one item per banner.
            if (data.optJSONArray("banners") != null) {  //轮播图
                JSONArray bannerArray = data.optJSONArray("banners");
                String bannerStr = bannerArray.toString();
                List<ForumDataBannerEntity> banners = mGson.fromJson(bannerStr, new TypeToken<List<ForumDataBannerEntity>>() {
                }.getType());
                ForumDataBannersEntity bannersEntity = new ForumDataBannersEntity();
                bannersEntity.addAll(banners);
                result.add(bannersEntity);
            }
            // The key must be present and must also hold an array. A key whose value is not an
            // array gives a null array here and adds nothing.
            if (data.has("recommend_user")) {  //推荐列表
                JSONArray recommendUserArray = data.optJSONArray("recommend_user");
                if (recommendUserArray != null) {
                    String recommendUserListStr = recommendUserArray.toString();
                    List<ForumTopicListEntity.DataEntity.RecommendUserEntity> recommendUserList = mGson.fromJson(recommendUserListStr, new TypeToken<List<ForumTopicListEntity.DataEntity.RecommendUserEntity>>() {
                    }.getType());
                    ForumDataRecommendListEntity recommendUserEntity = new ForumDataRecommendListEntity();
                    recommendUserEntity.setList(recommendUserList);
                    result.add(recommendUserEntity);
                }
            }
            JSONArray columnsArray = data.optJSONArray("columns");  //频道
            if (columnsArray != null) {
                // A columns array with zero or one entry is dropped. An array with two or more
                // entries becomes one ForumDataColumnsEntity item.
                if (columnsArray.length() > 1) {
                    String columnStr = columnsArray.toString();
                    List<ForumDataColumnEntity> columns = mGson.fromJson(columnStr, new TypeToken<List<ForumDataColumnEntity>>() {
                    }.getType());
                    ForumDataColumnsEntity forumDataColumnsEntity = new ForumDataColumnsEntity();
                    forumDataColumnsEntity.addAll(columns);
                    result.add(forumDataColumnsEntity);
                }
            }
            if (data.has("follow_list")) {
                JSONArray followListArray = data.optJSONArray("follow_list");
                if (followListArray != null) {
                    String followListStr = String.valueOf(followListArray);
                    List<ForumDataTopicEntity> followListDatas = mGson.fromJson(followListStr, new TypeToken<List<ForumDataTopicEntity>>() {
                    }.getType());
                    // Follow-list entries are added one by one, unlike banners and columns, which
                    // are each grouped into a single item.
                    result.addAll(followListDatas);
                }
            }
            // The group title is a single JSON object, not an array. It becomes one
            // ForumDataGroupTitleEntity item placed between the follow list and the topic
            // sections.
            if (data.optJSONObject("group_title") != null) { //分割标题
                JSONObject groupTitleObj = data.optJSONObject("group_title");
                String groupTitleStr = String.valueOf(groupTitleObj);
                ForumDataGroupTitleEntity forumDataGroupTitleEntity = mGson.fromJson(groupTitleStr, ForumDataGroupTitleEntity.class);
                result.add(forumDataGroupTitleEntity);
            }
            // Pinned topics are added before ordinary topics, so they come first in the list.
            if (data.has("top_topics")) {
                JSONArray topTopicsArray = data.optJSONArray("top_topics");
                String topTopicsArrayStr = String.valueOf(topTopicsArray);
                List<ForumDataTopTopicEntity> topTopicDatas = mGson.fromJson(topTopicsArrayStr, new TypeToken<List<ForumDataTopTopicEntity>>() {
                }.getType());
                result.addAll(topTopicDatas);
            }
            if (data.has("topics")) {
                JSONArray topicArray = data.optJSONArray("topics");
                String topicStr = String.valueOf(topicArray);
                List<ForumDataTopicEntity> topicDatas = mGson.fromJson(topicStr, new TypeToken<List<ForumDataTopicEntity>>() {
                }.getType());
                result.addAll(topicDatas);
            }
            //预处理参数
            for (int i = 0; i < result.size(); i++) {
                ForumDataBaseEntity item = result.get(i);
                if (item.getDataType() == ForumDataBaseEntity.FORUM_ENTITY_TYPE_TOPIC) {
                    ((ForumDataTopicEntity) item).setCategoryId(categoryId);
                }
            }
        }
        // When data is null the result is an empty list, and getTopicList still emits it and then
        // completes.
        return result;
    }

}
