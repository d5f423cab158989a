/*
 * Subscribes the caller's Subscriber to each chat Observable from PartyChatRemoteDataSource and
 * passes the resulting Subscription to the base class through addSubscription. Subscribing happens
 * inside each call, and results and errors reach the caller only through that Subscriber.
 */
package com.ixvirio.app.xlove.party.repository.chat;

import com.dorrotro.common.framwork.BaseRepository;

import rx.Subscriber;

public class PartyChatRepository extends BaseRepository {
    private final PartyChatRemoteDataSource mRemoteDataSource;

    public PartyChatRepository(PartyChatRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }


    /**
     * The Subscriber is raw-typed, so nothing at compile time ties it to PartyChatPlusToolsEntity,
     * and the caller must expect that type itself.
     */
    public void getChatPlusTools(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getChatPlusTools()
                .subscribe(subscriber));
    }

    public void getChatEffectSounds(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getChatEffectSounds()
                .subscribe(subscriber));
    }

    public void getChatMicroExpression(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getChatMicroExpression()
                .subscribe(subscriber));
    }

    /**
     * Here the Subscriber comes before the request arguments, unlike the data source signature.
     */
    public void chatSendPublic(Subscriber subscriber, int roomId, String content) {
        addSubscription(mRemoteDataSource.chatSendPublic(roomId, content)
                .subscribe(subscriber));
    }

    public void chatSendSeatExpression(Subscriber subscriber, int roomId, int seat, long userId, String pngPath) {
        addSubscription(mRemoteDataSource.chatSendSeatExpression(roomId, seat, userId, pngPath)
                .subscribe(subscriber));
    }
}
