/*
 * Defines the square feature's HTTP endpoints. Each method packs its arguments into a parameter
 * map and returns an rx Observable from the inherited httpExecutor, with the response parsed into
 * an entity class or kept as a String. Full URLs come from createUrl, which prefixes the server
 * address to a relative path constant. Tabs, config and publish check use GET, and every other
 * call uses POST. Nothing is subscribed here; SquareRemoteDataSource passes the Observables on and
 * SquareRepository subscribes them.
 */
package com.ixvirio.app.xlove.dynamic.repository;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailEntity;
import com.ixvirio.app.xlove.dynamic.entity.DynamicListEntity;
import com.ixvirio.app.xlove.dynamic.entity.DynamicTrendsUserEntity;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.entity.ReplyInfoEntity;
import com.ixvirio.app.xlove.dynamic.entity.ReplyListEntity;
import com.ixvirio.app.xlove.dynamic.entity.SquareConfigEntity;
import com.ixvirio.app.xlove.dynamic.entity.SquareNotifyEntity;
import com.ixvirio.app.xlove.dynamic.entity.SquareTabsEntity;
import com.ixvirio.app.xlove.dynamic.entity.TabRedPointEntity;
import com.ixvirio.app.xlove.dynamic.entity.TopicLikeUsersEntity;
import com.ixvirio.app.xlove.dynamic.entity.TrendsNoticeUnReadEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SquareApi extends BaseApi {

    /**
     * Relative paths only, each starting with "/"; createUrl joins them to the server address.
     */
    public static final String SQUARE_GET_TAB = "/ltrends/v1/rec/get_tabs";
    public static final String SQUARE_GET_DYNAMIC = "/ltrends/v1/rec/get_list";
    public static final String SQUARE_GET_CONFIG = "/ltrends/v1/config/get";
    public static final String SQUARE_GET_TAB_RED_POINT = "/ltrends/v1/rec/get_tab_red_hit";
    public static final String SQUARE_PUBLISH_DYNAMIC = "/ltrends/v1/topic/publish";

    public static final String SQUARE_PUBLISH_CHECK = "/ltrends/v1/topic/publish_check";
    public static final String SQUARE_GET_DYNAMIC_DETAIL = "/ltrends/v1/topic/get_detail";
    public static final String SQUARE_REPLY = "/ltrends/v1/topic/reply";
    public static final String SQUARE_GET_REPLY_LIST = "/ltrends/v1/topic/get_reply_list";
    public static final String SQUARE_DO_LIKE = "/ltrends/v1/topic/like";
    public static final String SQUARE_GET_TOPIC_LIKE_USERS = "/ltrends/v1/topic/get_topic_like_users";
    public static final String SQUARE_GET_NOTIFY_LIST = "/ltrends/v1/notice/get_notify_list";
    public static final String SQUARE_GET_REPLY_INFO = "/ltrends/v1/topic/get_reply_by_id";
    public static final String SQUARE_MODIFY_STATUS = "/ltrends/v1/topic/modify_status";
    public static final String SQUARE_REPORT_UPLOAD = "/ltrends/v1/mixer/user_upload";
    public static final String SQUARE_GET_UNREAD_COUNT = "/ltrends/v1/notice/get_unread_count";
    public static final String SQUARE_GET_USER_TRENDS = "/ltrends/v1/topic/get_list_by_uid";


    /**
     * Plain string concatenation with no separator added, so a server address A and
     * SQUARE_GET_CONFIG give A + "/ltrends/v1/config/get". The address therefore must not end with
     * "/", or the URL gets a double slash.
     */
    @Override
    protected String createUrl(String url) {
        return httpExecutor.getServerAddress() + url;
    }

    public Observable<SquareTabsEntity> getSquareTabs() {
        // Passes null params because this endpoint takes none. The final flag is true here and in
        // getSquareConfig, doLike, publishCheck and publishDynamic, and false in every other call;
        // the fourth argument is false everywhere.
        return httpExecutor.getWithObservable(createUrl(SQUARE_GET_TAB), null, SquareTabsEntity.class, false, true);
    }

    public Observable<DynamicListEntity> getDynamicList(int tabId, int sex, long lastTopicTs, long lastTopicId) {
        // A raw Map, so int, long, boolean and String values can share one map without casts; the
        // keys are the server's field names.
        Map params = new HashMap();
        params.put("tab_id", tabId);
        params.put("sex", sex);
        // lastTopicTs and lastTopicId travel together as the paging cursor, under last_ts and
        // last_id.
        params.put("last_ts", lastTopicTs);
        params.put("last_id", lastTopicId);

        return httpExecutor.postWithObservable(createUrl(SQUARE_GET_DYNAMIC), params, DynamicListEntity.class, false, false);
    }

    public Observable<SquareConfigEntity> getSquareConfig() {

        return httpExecutor.getWithObservable(createUrl(SQUARE_GET_CONFIG), null, SquareConfigEntity.class, false, true);
    }

    public Observable<TabRedPointEntity> getRedPoint() {
        // POST with null params; getUnreadCount uses the same form.
        return httpExecutor.postWithObservable(createUrl(SQUARE_GET_TAB_RED_POINT), null, TabRedPointEntity.class, false, false);
    }

    public Observable<String> doLike(int likeType, int action, int topicId, int replyId) {
        Map params = new HashMap();
        params.put("like_type", likeType);
        params.put("action", action);
        params.put("topic_id", topicId);
        params.put("reply_id", replyId);

        // String.class keeps the response body as a raw string rather than parsing it into an
        // entity; reply, modifyStatus, publishCheck, publishDynamic and reportSquareUpload do the
        // same.
        return httpExecutor.postWithObservable(createUrl(SQUARE_DO_LIKE), params, String.class, false, true);
    }

    public Observable<DynamicDetailEntity> getDynamicDetail(int topicId) {
        Map params = new HashMap();
        params.put("topic_id", topicId);

        return httpExecutor.postWithObservable(createUrl(SQUARE_GET_DYNAMIC_DETAIL), params, DynamicDetailEntity.class, false, false);
    }

    public Observable<String> reply(int topicId, int replyToId, long replyToUid, String content) {
        Map params = new HashMap();
        params.put("topic_id", topicId);
        params.put("reply_to_id", replyToId);
        params.put("reply_to_uid", replyToUid);
        params.put("content", content);

        return httpExecutor.postWithObservable(createUrl(SQUARE_REPLY), params, String.class, false, false);
    }

    public Observable<ReplyListEntity> getReplyList(int topicId, int lastId) {
        Map params = new HashMap();
        params.put("topic_id", topicId);
        // lastId is an int here, while getNotifyList sends last_id as a long.
        params.put("last_id", lastId);
        return httpExecutor.postWithObservable(createUrl(SQUARE_GET_REPLY_LIST), params, ReplyListEntity.class, false, false);
    }

    public Observable<TopicLikeUsersEntity> getTopicLikeUsers(int topicId, int lastTs) {
        Map params = new HashMap();
        params.put("topic_id", topicId);
        // lastTs is an int here, while getDynamicList and getUserTrendsList send last_ts as a
        // long.
        params.put("last_ts", lastTs);

        return httpExecutor.postWithObservable(createUrl(SQUARE_GET_TOPIC_LIKE_USERS), params, TopicLikeUsersEntity.class, false, false);
    }

    public Observable<String> modifyStatus(int type, int targetId, int visible, boolean isDel) {
        Map params = new HashMap();
        params.put("type", type);
        params.put("target_id", targetId);
        params.put("visible", visible);
        // isDel goes in as a boolean value, unlike visible and type, which are sent as ints.
        params.put("is_del", isDel);

        return httpExecutor.postWithObservable(createUrl(SQUARE_MODIFY_STATUS), params, String.class, false, false);
    }

    public Observable<String> publishCheck() {
        return httpExecutor.getWithObservable(createUrl(SQUARE_PUBLISH_CHECK), null, String.class, false, true);
    }

    public Observable<String> publishDynamic(PublishBody body) {
        // The body is serialized with the inherited gson and then passed through the inherited
        // fromJson before posting, so the request carries PublishBody's fields under their
        // serialized names rather than hand-built keys.
        return httpExecutor.postWithObservable(createUrl(SQUARE_PUBLISH_DYNAMIC), fromJson(gson.toJson(body)), String.class, false, true);
    }

    public Observable<TrendsNoticeUnReadEntity> getUnreadCount() {
        return httpExecutor.postWithObservable(createUrl(SQUARE_GET_UNREAD_COUNT), null, TrendsNoticeUnReadEntity.class, false, false);
    }

    public Observable<SquareNotifyEntity> getNotifyList(long lastId) {
        Map params = new HashMap();
        params.put("last_id", lastId);
        return httpExecutor.postWithObservable(createUrl(SQUARE_GET_NOTIFY_LIST), params, SquareNotifyEntity.class, false, false);
    }

    public Observable<ReplyInfoEntity> getReplyInfo(long replyId) {
        Map params = new HashMap();
        params.put("reply_id", replyId);
        return httpExecutor.postWithObservable(createUrl(SQUARE_GET_REPLY_INFO), params, ReplyInfoEntity.class, false, false);
    }

    /**
     * The argument order (extra, uploadType) differs from the map insertion order, which does not
     * matter for a HashMap; callers must still pass extra first.
     */
    public Observable<String> reportSquareUpload(int extra, int uploadType) {
        Map params = new HashMap();
        params.put("upload_type", uploadType);
        params.put("extra", extra);

        return httpExecutor.postWithObservable(createUrl(SQUARE_REPORT_UPLOAD), params, String.class, false, false);
    }

    /**
     * The snake_case parameter names match the server keys; last_id and last_ts form the paging
     * cursor for one user's list.
     */
    public Observable<DynamicTrendsUserEntity> getUserTrendsList(long uid, long last_id, long last_ts) {
        Map params = new HashMap();
        params.put("uid", uid);
        params.put("last_id", last_id);
        params.put("last_ts", last_ts);

        return httpExecutor.postWithObservable(createUrl(SQUARE_GET_USER_TRENDS), params, DynamicTrendsUserEntity.class, false, false);
    }


}
