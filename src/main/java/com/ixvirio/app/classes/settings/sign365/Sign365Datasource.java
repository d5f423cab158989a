/*
 * Remote data source that passes the reminder check straight through to Sign365Api.
 */
package com.ixvirio.app.classes.settings.sign365;

import com.dorrotro.common.framwork.BaseRemoteDatasource;

import rx.Observable;

public class Sign365Datasource extends BaseRemoteDatasource {
    /**
     * Typed as Sign365Api so that its own methods can be called; the base class also receives it.
     */
    private final Sign365Api mApi;

    public Sign365Datasource(Sign365Api api) {
        super(api);
        this.mApi = api;
    }

    public Observable<RemindCheckEntity> getRemindCheckResult() {
        return mApi.getRemindCheckResult();
    }
}
