/*
 * Groups the chat-related server calls (tips, chase, adore, block, love, invites, GIF search and
 * stranger checks) behind one WCChatRemoteDataSource. Every method has the same shape: it calls
 * the data source with its arguments unchanged, subscribes the given Subscriber and passes the
 * Subscription to addSubscription. Nothing is cached or combined here. Separate calls are
 * independent subscriptions, and this class imposes no order on when they complete.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCChatRemoteDataSource;

import rx.Subscriber;

public class WCChatRepository extends BaseRepository {

    /**
     * Not final, but in this class only the constructor assigns it.
     */
    private WCChatRemoteDataSource mRemoteDataSource;

    public WCChatRepository(WCChatRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * Returns at once; results and failures arrive later on the Subscriber.
     */
    public void obtainShortTips(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainShortTips().subscribe(subscriber));
    }

    public void obtainChatTips(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainChatTips().subscribe(subscriber));
    }

    /**
     * word and wid are forwarded together, and an empty word is not rejected here.
     */
    public void postCustomTips(String word, long wid, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postCustomTips(word, wid).subscribe(subscriber));
    }

    /**
     * userId and product are both longs, so swapped arguments still compile; keep the order.
     */
    public void postChaseDo(long userId, long product, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postChaseDo(userId, product).subscribe(subscriber));
    }

    public void obtainChaseList(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainChaseList(userId).subscribe(subscriber));
    }

    /**
     * op is not validated here, so any int reaches the data source.
     */
    public void postAdoreDo(long userId, int op, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postAdoreDo(userId, op).subscribe(subscriber));
    }

    /**
     * Blocking and unblocking are two separate calls rather than one flag. If both are called,
     * this class imposes no order on when the two requests complete.
     */
    public void postBlockDo(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postBlockDo(userId).subscribe(subscriber));
    }

    public void postBlockRemove(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postBlockRemove(userId).subscribe(subscriber));
    }

    public void obtainLoveInfo(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainLoveInfo(userId).subscribe(subscriber));
    }

    public void postInvite(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postInvite(userId).subscribe(subscriber));
    }

    /**
     * keyword, offset and limit are passed in that order without checks. An empty keyword or a
     * zero offset reaches the data source as given.
     */
    public void obtainGif(String keyword, int offset, int limit, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainGif(keyword, offset, limit).subscribe(subscriber));
    }

    public void obtainLoveWord(String content, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainLoveWord(content).subscribe(subscriber));
    }

    /**
     * isLove is passed straight through, and this method does not branch on it.
     */
    public void postLove(long userId, boolean isLove, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postLove(userId, isLove).subscribe(subscriber));
    }

    public void postDialogTips(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postDialogTips().subscribe(subscriber));
    }

    public void postOpen(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postOpen().subscribe(subscriber));
    }

    public void postStrangerCheck(long targetId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postStrangerCheck(targetId).subscribe(subscriber));
    }


    /**
     * giftId is forwarded unchanged; this class applies no bound to it.
     */
    public void postStrangerUnlock(long targetId, int giftId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postStrangerUnlock(targetId, giftId).subscribe(subscriber));
    }
}
