/*
 * Fetches the posts returned by the forum/v1/user/my_topics endpoint, page by page, as an RxJava
 * Observable. getTopicList builds the URL through the inherited creatorUrl and sends a GET with
 * limit and offset. Its JsonObjectResponse callback either turns the reply into a list of
 * ForumDataTopicEntity with the inherited mGson, or into a BaseApiException carrying the server or
 * transport error.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumDataTopicEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.ForumBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;

/**
 * 个人帖子API接口
 */
public class ForumMyTopicsApi extends ForumBaseApi {

    /**
     * Only the three collaborators pass through this constructor to ForumBaseApi; mGson, used for
     * parsing below, is supplied afterwards by ForumMyTopicsApi_MembersInjector or by the factory.
     */
    @Inject
    public ForumMyTopicsApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * 获取个人帖子列表
     *
     * @param limit  每页展示条数
     * @param offset 偏移量
     */
    public Observable<List<ForumDataBaseEntity>> getTopicList(int limit, int offset) {
        // Observable.create defers the work: no request is sent until something subscribes, and
        // each subscription sends its own request.
        return Observable.create(subscriber -> {
            final String url = creatorUrl("forum/v1/user/my_topics");
            LogUtil.d("getTopicList url : {}", new Object[]{url});
            JsonObjectResponse response = new JsonObjectResponse(mContext) {

                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    if (result != null) {
                        LogUtil.d("getTopicList {}", new Object[]{result.toString()});
                        LogUtil.json(result);
                        // A reply body that parses but fails the inherited isSuccess check goes to
                        // the else branch and emits no data.
                        if (isSuccess(result)) {
                            //解析列表
                            JSONObject data = result.optJSONObject("data");
                            // When data or its list field is missing, the concatenation yields the
                            // text "null", which Gson parses to a null list, so subscribers can
                            // receive null rather than an empty list. Each element is built as a
                            // ForumDataTopicEntity, which is what makes the cast inside the loop
                            // hold.
                            List<ForumDataBaseEntity> list = mGson.fromJson((data != null ? data.optJSONArray("list") : null) + "", new TypeToken<List<ForumDataTopicEntity>>() {
                            }.getType());
                            if (list != null) {
                                for (ForumDataBaseEntity item : list) {
                                    //个人界面帖子列表的话题传-1
                                    if (item.getDataType() == ForumDataBaseEntity.FORUM_ENTITY_TYPE_TOPIC) {
                                        ((ForumDataTopicEntity) item).setCategoryId(-1);
                                    }
                                }
                            }
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        } else {
                            // A body with an error field becomes error info tied to this URL and
                            // subscriber; without one, the exception carries no details.
                            if (result.has("error")) {
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<>(subscriber), result)));
                                LogUtil.e("getTopicList ");
                            } else {
                                subscriber.onError(new BaseApiException());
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
                    // Transport-level failures are converted by the inherited transformHttpError
                    // before they reach the subscriber.
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<>(subscriber), error)));
                    LogUtil.e("getTopicList {}", new Object[]{error.getMsg()});
                }
            };

            // Both paging values go as decimal strings in the query of the GET built below; for
            // example, limit 20 and offset 40 are sent as "20" and "40".
            Map<String, String> map = new HashMap<>();
            map.put("limit", String.valueOf(limit));
            map.put("offset", String.valueOf(offset));
            createRequestBuilder().url(url).response(response).get().params(map).build().startInQueue(createConfigure());
        });
    }

}
