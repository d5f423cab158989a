/*
 * Subscribes the caller's Subscriber to the auth code Observable from YiQiHaiGameRemoteDataSource
 * and registers the subscription with the base class through addSubscription. The result arrives
 * only through that Subscriber.
 */
package com.ixvirio.app.xlove.party.repository.game;

import com.dorrotro.common.framwork.BaseRepository;

import rx.Subscriber;

public class YiQiHaiGameRepository extends BaseRepository {

    private final YiQiHaiGameRemoteDataSource mRemoteDataSource;

    public YiQiHaiGameRepository(YiQiHaiGameRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        this.mRemoteDataSource = remoteDataSource;
    }

    public void getAuthCode(Subscriber subscriber){
        addSubscription(mRemoteDataSource.getAuthCode().subscribe(subscriber));
    }
}
