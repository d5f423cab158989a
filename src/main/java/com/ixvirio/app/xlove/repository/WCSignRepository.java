/*
 * Forwards the daily sign-in requests to the remote data source, subscribing the caller's
 * Subscriber to each returned Observable and registering the Subscription through the base class's
 * addSubscription.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCSignRemoteDataSource;

import java.text.SimpleDateFormat;

import rx.Subscriber;

public class WCSignRepository extends BaseRepository {

    /**
     * Public and static, so every user of the class shares this one formatter; HH gives 24-hour
     * times with seconds, such as 13:05:09.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final WCSignRemoteDataSource mRemoteDataSource;

    public WCSignRepository(WCSignRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        this.mRemoteDataSource = remoteDataSource;
    }

    public void get_V1_Daily_GetSignTaskInfo(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Daily_GetSignTaskInfo()
                .subscribe(subscriber));
    }

    /**
     * signId and deviceToken are passed through unchanged.
     */
    public void get_V1_Daily_DrawSignReward(int signId, String deviceToken, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Daily_DrawSignReward(signId, deviceToken)
                .subscribe(subscriber));
    }
}
