package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCChatRemoteDataSource;

import rx.Subscriber;

/**
 * Forwards chat, chase, block, stranger and love requests to WCChatRemoteDataSource. Every
 * resulting Subscription is registered through addSubscription.
 */
public class WCChatRepository extends BaseRepository {

    /**
     * Not final, but within this class it is assigned only in the constructor.
     */
    private WCChatRemoteDataSource mRemoteDataSource;

    /**
     * The same data source goes to the superclass and is also kept here for the typed calls.
     */
    public WCChatRepository(WCChatRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }

    public void obtainShortTips(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainShortTips().subscribe(subscriber));
    }

    public void obtainChatTips(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainChatTips().subscribe(subscriber));
    }

    public void postCustomTips(String inviteImg, long toUserId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postCustomTips(inviteImg, toUserId).subscribe(subscriber));
    }

    /**
     * userId and targetId are both longs, so swapped arguments still compile; keep the order.
     */
    public void postChaseDo(long userId, long targetId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postChaseDo(userId, targetId).subscribe(subscriber));
    }

    public void obtainChaseList(long offset, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainChaseList(offset).subscribe(subscriber));
    }

    public void postAdoreDo(long userId, int op, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postAdoreDo(userId, op).subscribe(subscriber));
    }

    public void postBlockDo(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postBlockDo(userId).subscribe(subscriber));
    }

    public void postBlockRemove(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postBlockRemove(userId).subscribe(subscriber));
    }

    public void obtainLoveInfo(long subCategory, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainLoveInfo(subCategory).subscribe(subscriber));
    }

    public void postInvite(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postInvite(userId).subscribe(subscriber));
    }

    /**
     * keyword, limit and offset are passed in that order without checks. An empty keyword or a
     * zero limit reaches the data source as given.
     */
    public void obtainGif(String keyword, int limit, int offset, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainGif(keyword, limit, offset).subscribe(subscriber));
    }

    public void obtainLoveWord(String category, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainLoveWord(category).subscribe(subscriber));
    }

    public void postLove(long userId, boolean io, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postLove(userId, io).subscribe(subscriber));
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
     * coinMax is forwarded unchanged; this class applies no bound to it.
     */
    public void postStrangerUnlock(long userId, int coinMax, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.postStrangerUnlock(userId, coinMax).subscribe(subscriber));
    }
}
