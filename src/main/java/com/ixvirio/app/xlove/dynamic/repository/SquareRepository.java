/*
 * Serves as the entry point presenters call for square data. Each method takes an Observable from
 * SquareRemoteDataSource, subscribes the caller's Subscriber to it at once, and registers the
 * resulting Subscription through the inherited addSubscription. Results and errors reach the
 * caller only through that subscriber, since nothing is returned. The subscriber parameter is the
 * raw rx Subscriber type, so the compiler does not check that its item type matches the entity the
 * call emits.
 */
package com.ixvirio.app.xlove.dynamic.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;

import rx.Subscriber;

public class SquareRepository extends BaseRepository {

    /**
     * The only state here; it is also passed to BaseRepository, so both see the same data source.
     */
    private final SquareRemoteDataSource mRemoteDataSource;

    public SquareRepository(SquareRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        this.mRemoteDataSource = remoteDataSource;
    }

    public void getSquareTabs(Subscriber subscriber) {
        // Subscribing happens inside the call, so the request is started here, not by the caller.
        // addSubscription keeps the Subscription so the base repository can manage it later.
        addSubscription(mRemoteDataSource.getSquareTabs().subscribe(subscriber));
    }

    public void getDynamicList(int tabId, int sex, long lastTopicTs, long lastTopicId, Subscriber subscriber) {

        // The caller must supply a subscriber typed for DynamicListEntity, as SquarePresenter
        // does; a mismatched raw subscriber would only fail when an item is delivered.
        addSubscription(mRemoteDataSource.getDynamicList(tabId, sex, lastTopicTs, lastTopicId).subscribe(subscriber));
    }

    public void getSquareConfig(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getSquareConfig().subscribe(subscriber));
    }

    public void getRedPoint(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getRedPoint().subscribe(subscriber));
    }

    public void doLike(int likeType, int action, int topicId, int replyId, Subscriber subscriber) {
        // The subscriber receives the raw response string, as it does for reply, modifyStatus,
        // publishCheck, publishDynamic and reportSquareUpload.
        addSubscription(mRemoteDataSource.doLike(likeType, action, topicId, replyId).subscribe(subscriber));
    }

    public void getDynamicDetail(int topicId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getDynamicDetail(topicId).subscribe(subscriber));
    }

    public void reply(int topicId, int replyToId, long replyToUid, String content, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.reply(topicId, replyToId, replyToUid, content).subscribe(subscriber));
    }

    public void getReplyList(int topicId, int lastId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getReplyList(topicId, lastId).subscribe(subscriber));
    }

    public void getTopicLikeUsers(int topicId, int lastTs, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getTopicLikeUsers(topicId, lastTs).subscribe(subscriber));
    }

    public void modifyStatus(int type, int targetId, int visible, boolean isDel, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.modifyStatus(type, targetId, visible, isDel).subscribe(subscriber));
    }

    public void publishCheck(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.publishCheck().subscribe(subscriber));
    }

    public void publishDynamic(PublishBody body, Subscriber subscriber) {
        // The body is passed through untouched; it is serialized only in SquareApi.publishDynamic.
        addSubscription(mRemoteDataSource.publishDynamic(body).subscribe(subscriber));
    }

    public void getUnreadCount(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getUnreadCount().subscribe(subscriber));
    }

    public void getNotifyList(long lastId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getNotifyList(lastId).subscribe(subscriber));
    }

    public void getReplyInfo(long replyId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getReplyInfo(replyId).subscribe(subscriber));
    }

    public void reportSquareUpload(int extra, int uploadType, Subscriber subscriber) {
        // Keeps the (extra, uploadType) order used throughout the chain.
        addSubscription(mRemoteDataSource.reportSquareUpload(extra, uploadType).subscribe(subscriber));
    }

    public void getUserTrendsList(long uid, long last_id, long last_ts, Subscriber subscriber) {
        // The uid and cursor arguments pass straight through to SquareApi.getUserTrendsList.
        addSubscription(mRemoteDataSource.getUserTrendsList(uid, last_id, last_ts).subscribe(subscriber));
    }
}
