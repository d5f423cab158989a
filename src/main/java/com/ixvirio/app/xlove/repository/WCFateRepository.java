package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;

import rx.Subscriber;

/**
 * Forwards feed, banner, permission and group requests to WCFateRemoteDataSource, registering each
 * Subscription through addSubscription.
 */
public class WCFateRepository extends BaseRepository {

    /**
     * Not final, but within this class it is assigned only in the constructor.
     */
    private WCFateRemoteDataSource mRemoteDataSource;

    public WCFateRepository(WCFateRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }

    public void obtainFateBanner(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainFateBanner().subscribe(subscriber));
    }

    public void obtainNotice(int advId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainNotice(advId).subscribe(subscriber));
    }

    public void obtainUserPermission(int type, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainUserPermission(type).subscribe(subscriber));
    }

    public void obtainFateTips(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainFateTips().subscribe(subscriber));

    }

    public void obtainFateTab(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainFateTab().subscribe(subscriber));

    }

    /**
     * offset is an int here, whereas other repositories in this package take long offsets for
     * their lists.
     */
    public void obtainNativeList(int offset, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainNativeList(offset).subscribe(subscriber));
    }

    /**
     * Unlike the offset-based lists here, this one takes a page number and a limit. Both are ints,
     * so mixing them up compiles silently.
     */
    public void obtainNewestList(int page, int limit, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainNewestList(page, limit).subscribe(subscriber));
    }

    public void get_V1_Conf_RecBanner(int subCategory, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Conf_RecBanner(subCategory).subscribe(subscriber));
    }

    public void get_V1_Rec_Heart(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Rec_Heart().subscribe(subscriber));
    }

    public void obtainRecommedList(int offset, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainRecommedList(offset).subscribe(subscriber));
    }

    public void obtainNearList(int offset, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainNearList(offset).subscribe(subscriber));
    }

    public void obtainPlayingList(int offset, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainPlayingList(offset).subscribe(subscriber));
    }

    public void obtainLoverList(int offset, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainLoverList(offset).subscribe(subscriber));
    }

    /**
     * groupId is a long but uid is a String; both are forwarded unchanged.
     */
    public void obtainGroupInfo(long groupId, String uid, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainGroupInfo(groupId, uid).subscribe(subscriber));
    }

    public void obtainMemberInfo(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainMemberInfo(userId).subscribe(subscriber));
    }

    public void obtainMsgBanner(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainMsgBanner().subscribe(subscriber));
    }

}
