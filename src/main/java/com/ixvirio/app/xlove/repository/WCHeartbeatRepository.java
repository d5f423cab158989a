/*
 * Routes heartbeat and lover requests to WCHeartbeatRemoteDataSource, subscribing the caller's
 * Subscriber and registering each Subscription through addSubscription. Single and batch heart
 * sends are separate methods, and list paging depends on the tag and lastTs that the caller
 * supplies.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCHeartbeatRemoteDataSource;

import rx.Subscriber;

public class WCHeartbeatRepository extends BaseRepository {
    private final WCHeartbeatRemoteDataSource mRemoteDataSource;

    public WCHeartbeatRepository(WCHeartbeatRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }


    /**
     * An empty array is not rejected here; it reaches the data source as given.
     */
    public void get_V1_Heart_DoBatch(long[] targetIds, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Heart_DoBatch(targetIds).subscribe(subscriber));
    }


    public void get_V1_Heart_Do(long targetId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Heart_Do(targetId).subscribe(subscriber));
    }

    /**
     * Paged by timestamp rather than page number. lastTs comes from the caller, and no cursor is
     * kept here.
     */
    public void get_V1_Heart_List(int tag, long lastTs, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Heart_List(tag, lastTs).subscribe(subscriber));
    }

    public void obtainLoverInfo(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainLoverInfo(userId).subscribe(subscriber));
    }

    /**
     * userId precedes product; both are longs, so a swap still compiles.
     */
    public void becomeLover(long userId, long product, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.becomeLover(userId, product).subscribe(subscriber));
    }

    /**
     * userId and flagId are both longs, so the compiler does not catch a swapped order.
     */
    public void obtainLoverGiftStatus(long userId, long flagId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainLoverGiftStatus(userId, flagId).subscribe(subscriber));
    }
}
