package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCWooRemoteDataSource;

import rx.Subscriber;

/**
 * Forwards chase requests to WCWooRemoteDataSource. Each call subscribes once and is registered
 * through addSubscription.
 */
public class WCWooRepository extends BaseRepository {

    private final WCWooRemoteDataSource mRemoteDataSource;

    public WCWooRepository(WCWooRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        this.mRemoteDataSource = remoteDataSource;
    }

    /**
     * userId is long and product is int, passed in that order.
     */
    public void get_V1_Chase_Do(long userId, int product, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Chase_Do(userId, product)
                .subscribe(subscriber));
    }

    public void get_V1_Chase_Info(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Chase_Info(userId)
                .subscribe(subscriber));
    }

    /**
     * tag precedes pageNo, and both are int, so swapped arguments compile. No range check is
     * done here.
     */
    public void get_V1_Chase_List(int tag, int pageNo, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Chase_List(tag, pageNo)
                .subscribe(subscriber));
    }
}
