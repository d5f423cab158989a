/*
 * Forms the remote layer between SquareRepository and SquareApi. Each method forwards its
 * arguments unchanged to the matching SquareApi method and returns that Observable as is, with no
 * caching, mapping or error handling. Any transform added here would reach every repository caller
 * at once.
 */
package com.ixvirio.app.xlove.dynamic.repository;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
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

import rx.Observable;

public class SquareRemoteDataSource extends BaseRemoteDatasource {

    /**
     * Keeps the api with its concrete SquareApi type so the square endpoints can be called. The
     * same instance is also handed to BaseRemoteDatasource.
     */
    private SquareApi mApi;

    /**
     * The api must be non-null for the delegating calls to work; it is stored both in the base
     * class and in mApi.
     */
    public SquareRemoteDataSource(SquareApi api) {
        super(api);
        this.mApi = api;
    }

    public Observable<SquareTabsEntity> getSquareTabs() {
        return mApi.getSquareTabs();
    }

    public Observable<DynamicListEntity> getDynamicList(int tabId, int sex, long lastTopicTs, long lastTopicId) {
        // The arguments pass through in the same order SquareApi expects: tab, sex, then the
        // timestamp and id of the cursor.
        return mApi.getDynamicList(tabId, sex, lastTopicTs, lastTopicId);
    }

    public Observable<SquareConfigEntity> getSquareConfig() {
        return mApi.getSquareConfig();
    }

    public Observable<TabRedPointEntity> getRedPoint() {
        return mApi.getRedPoint();
    }

    public Observable<String> doLike(int likeType, int action, int topicId, int replyId) {
        // Returns the raw String Observable, so any parsing of the like response is left to the
        // subscriber.
        return mApi.doLike(likeType, action, topicId, replyId);
    }

    public Observable<DynamicDetailEntity> getDynamicDetail(int topicId) {
        return mApi.getDynamicDetail(topicId);
    }

    public Observable<String> reply(int topicId, int replyToId, long replyToUid, String content) {
        return mApi.reply(topicId, replyToId, replyToUid, content);
    }

    public Observable<ReplyListEntity> getReplyList(int topicId, int lastId) {
        return mApi.getReplyList(topicId, lastId);
    }

    public Observable<TopicLikeUsersEntity> getTopicLikeUsers(int topicId, int lastTs) {
        return mApi.getTopicLikeUsers(topicId, lastTs);
    }

    public Observable<String> modifyStatus(int type, int targetId, int visible, boolean isDel) {
        return mApi.modifyStatus(type, targetId, visible, isDel);
    }

    public Observable<String> publishCheck() {
        return mApi.publishCheck();
    }

    public Observable<String> publishDynamic(PublishBody body) {
        // Passes the body object through; its conversion to request parameters happens in
        // SquareApi.publishDynamic.
        return mApi.publishDynamic(body);
    }

    public Observable<TrendsNoticeUnReadEntity> getUnreadCount() {
        return mApi.getUnreadCount();
    }

    public Observable<SquareNotifyEntity> getNotifyList(long lastId) {
        return mApi.getNotifyList(lastId);
    }

    public Observable<ReplyInfoEntity> getReplyInfo(long replyId) {
        return mApi.getReplyInfo(replyId);
    }

    public Observable<String> reportSquareUpload(int extra, int uploadType) {

        // Keeps SquareApi's (extra, uploadType) argument order.
        return mApi.reportSquareUpload(extra, uploadType);
    }

    public Observable<DynamicTrendsUserEntity> getUserTrendsList(long uid, long last_id, long last_ts) {

        // The uid and cursor values are forwarded unchanged as longs.
        return mApi.getUserTrendsList(uid, last_id, last_ts);
    }
}
