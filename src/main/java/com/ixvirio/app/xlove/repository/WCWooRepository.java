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
     * chaseId is long and status is int, passed in that order.
     */
    public void get_V1_Chase_Do(long chaseId, int status, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Chase_Do(chaseId, status)
                .subscribe(subscriber));
    }

    public void get_V1_Chase_Info(long chaseId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Chase_Info(chaseId)
                .subscribe(subscriber));
    }

    /**
     * page precedes pageSize, and both are int, so swapped arguments compile. No range check is
     * done here.
     */
    public void get_V1_Chase_List(int page, int pageSize, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Chase_List(page, pageSize)
                .subscribe(subscriber));
    }
}
