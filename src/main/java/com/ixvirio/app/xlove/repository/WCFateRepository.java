/*
 * Delegates banner, notice, permission, tip, tab and paged-list requests to
 * WCFateRemoteDataSource, along with group and member lookups. Each method subscribes the caller's
 * Subscriber to the data source's Observable and registers the Subscription with addSubscription.
 * None of them transforms data or keeps paging state, so callers track the page number themselves
 * and pass it on every call.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;

import rx.Subscriber;

public class WCFateRepository extends BaseRepository {

    /**
     * Assigned once in the constructor and read by every method.
     */
    private WCFateRemoteDataSource mRemoteDataSource;

    public WCFateRepository(WCFateRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }

    public void obtainFateBanner(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainFateBanner().subscribe(subscriber));
    }

    /**
     * type is forwarded untouched. obtainNotice and obtainUserPermission both take an int type,
     * but this class does not link the two values.
     */
    public void obtainNotice(int type, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainNotice(type).subscribe(subscriber));
    }

    public void obtainUserPermission(int type, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainUserPermission(type).subscribe(subscriber));
    }

    /**
     * Takes only the Subscriber, so nothing sets parameters for this request at this level.
     */
    public void obtainFateTips(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainFateTips().subscribe(subscriber));

    }

    public void obtainFateTab(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainFateTab().subscribe(subscriber));

    }

    /**
     * page is an int here, whereas other repositories in this package take long offsets for
     * their lists.
     */
    public void obtainNativeList(int page, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainNativeList(page).subscribe(subscriber));
    }

    /**
     * Unlike the other lists here, this one takes a sex as well as a page number. Both are ints,
     * so mixing them up compiles silently.
     */
    public void obtainNewestList(int page, int sex, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainNewestList(page, sex).subscribe(subscriber));
    }

    /**
     * logic is passed on as given; this class gives it no meaning.
     */
    public void get_V1_Conf_RecBanner(int logic, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Conf_RecBanner(logic).subscribe(subscriber));
    }

    public void get_V1_Rec_Heart(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Rec_Heart().subscribe(subscriber));
    }

    /**
     * The paged lists below each take a single int page. Any next-page value must come from the
     * caller, since nothing here remembers the last page requested.
     */
    public void obtainRecommedList(int page, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainRecommedList(page).subscribe(subscriber));
    }

    public void obtainNearList(int page, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainNearList(page).subscribe(subscriber));
    }

    public void obtainPlayingList(int page, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainPlayingList(page).subscribe(subscriber));
    }

    public void obtainLoverList(int page, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainLoverList(page).subscribe(subscriber));
    }

    /**
     * userId is a long but groupId is a String; both are forwarded unchanged.
     */
    public void obtainGroupInfo(long userId, String groupId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainGroupInfo(userId, groupId).subscribe(subscriber));
    }

    /**
     * Takes only userId, unlike obtainGroupInfo, which also needs a groupId.
     */
    public void obtainMemberInfo(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainMemberInfo(userId).subscribe(subscriber));
    }

    public void obtainMsgBanner(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainMsgBanner().subscribe(subscriber));
    }

}
