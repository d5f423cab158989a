/*
 * Forwards three index requests to WCIntimateRemoteDataSource: user info, a paged list and hiding
 * a user. Each subscribes the given Subscriber and stores the Subscription through
 * addSubscription.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCIntimateRemoteDataSource;

import rx.Subscriber;

public class WCIntimateRepository extends BaseRepository {
    private final WCIntimateRemoteDataSource mRemoteDataSource;

    public WCIntimateRepository(WCIntimateRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }

    public void get_V1_Index_GetInfo(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Index_GetInfo(userId).subscribe(subscriber));
    }

    /**
     * pageNo is supplied by the caller on each call, and this class keeps no paging state.
     */
    public void get_V1_Index_GetList(int pageNo, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Index_GetList(pageNo).subscribe(subscriber));
    }


    /**
     * userId is forwarded unchanged; no check is made here.
     */
    public void get_V1_Index_HideUser(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Index_HideUser(userId).subscribe(subscriber));
    }


}
