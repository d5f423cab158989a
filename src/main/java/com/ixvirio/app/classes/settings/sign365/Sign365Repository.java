/*
 * Gives callers the remind-check request from the remote datasource. Each subscription is handed
 * to BaseRepository through addSubscription.
 */
package com.ixvirio.app.classes.settings.sign365;

import com.dorrotro.common.framwork.BaseRepository;

import rx.Subscriber;

public class Sign365Repository extends BaseRepository {
    private final Sign365Datasource remoteDatasource;

    public Sign365Repository(Sign365Datasource remoteDatasource) {
        super(remoteDatasource);
        this.remoteDatasource = remoteDatasource;
    }

    /**
     * The subscriber receives the RemindCheckEntity result in onNext.
     */
    public void getRemindCheckResult(Subscriber<RemindCheckEntity> subscriber) {
        addSubscription(remoteDatasource.getRemindCheckResult()
                .subscribe(subscriber));
    }

}
