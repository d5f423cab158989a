/*
 * Offers one call, the friend list, which subscribes the caller's Subscriber to
 * WCMyFriendRemoteDataSource and registers the Subscription with addSubscription.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCMyFriendRemoteDataSource;

import rx.Subscriber;

public class WCMyFriendRepository extends BaseRepository {
    private final WCMyFriendRemoteDataSource mRemoteDataSource;

    public WCMyFriendRepository(WCMyFriendRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * Paged by lastId, a cursor the caller supplies rather than a page number.
     */
    public void get_V1_Friend_List(long lastId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Friend_List(lastId).subscribe(subscriber));
    }
}
