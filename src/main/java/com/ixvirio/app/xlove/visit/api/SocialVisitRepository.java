/*
 * Subscribes the given Subscriber to each remote visitor request and hands the resulting
 * Subscription to the base class through addSubscription. subscribe is invoked inside each method
 * rather than left to the caller. The methods return nothing, so results reach the caller only
 * through the Subscriber's callbacks.
 */
package com.ixvirio.app.xlove.visit.api;

import com.dorrotro.common.framwork.BaseRepository;

import rx.Subscriber;

public class SocialVisitRepository extends BaseRepository {
    private final SocialVisitRemoteDataSource mRemoteDataSource;

    public SocialVisitRepository(SocialVisitRemoteDataSource mRemoteDataSource) {
        super(mRemoteDataSource);
        this.mRemoteDataSource = mRemoteDataSource;
    }

    public void visitQueryBadge(Subscriber subscriber, boolean is_clear) {
        // The Subscription from subscribe is registered rather than returned, so the caller holds
        // no handle to it.
        addSubscription(mRemoteDataSource.visitQueryBadge(is_clear).subscribe(subscriber));
    }

    public void visitEnterCheck(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.visitEnterCheck().subscribe(subscriber));
    }

    /**
     * Parameter order differs here: page_no comes first, while every other method takes the
     * subscriber first.
     */
    public void visitGetPersonList(int page_no, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.visitGetPersonList(page_no).subscribe(subscriber));
    }

    public void visitClearList(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.visitClearList().subscribe(subscriber));
    }

    public void visitOpenPrice(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.visitOpenPrice().subscribe(subscriber));
    }

    public void visitOpenDo(Subscriber subscriber, int open_type) {
        addSubscription(mRemoteDataSource.visitOpenDo(open_type).subscribe(subscriber));
    }
}
