/*
 * Forwards adore requests to WCAdoreRemoteDataSource. Each method gets an Observable for the call,
 * subscribes the caller's Subscriber to it and passes the Subscription to the inherited
 * addSubscription. Nothing is returned, so results and errors reach the caller only through the
 * Subscriber.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCAdoreRemoteDataSource;

import rx.Subscriber;

public class WCAdoreRepository extends BaseRepository {
    private final WCAdoreRemoteDataSource mRemoteDataSource;

    public WCAdoreRepository(WCAdoreRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        // The methods below call the data source through this typed field, which is set here as
        // well as passed to the base constructor.
        mRemoteDataSource = remoteDataSource;
    }

    public void get_V1_Adore_Do(long userId, int op, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Adore_Do(userId, op).subscribe(subscriber));
    }

    public void get_V1_Adore_Remove(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Adore_Remove(userId).subscribe(subscriber));
    }

    /**
     * tag and lastTs are forwarded unchanged, and this class applies no paging logic of its own.
     */
    public void get_V1_Adore_List(int tag, long lastTs, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Adore_List(tag, lastTs).subscribe(subscriber));
    }
}
