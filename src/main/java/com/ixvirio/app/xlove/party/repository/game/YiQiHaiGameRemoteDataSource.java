/*
 * Forwards getAuthCode to YiQiHaiGameApi unchanged. The return type is a raw Observable, so the
 * AuthCodeEntity element type is not passed on to callers.
 */
package com.ixvirio.app.xlove.party.repository.game;

import com.dorrotro.common.framwork.BaseRemoteDatasource;

import rx.Observable;

public class YiQiHaiGameRemoteDataSource extends BaseRemoteDatasource {

    private final YiQiHaiGameApi api;

    public YiQiHaiGameRemoteDataSource(YiQiHaiGameApi api) {
        super(api);
        this.api = api;
    }

    public Observable getAuthCode() {
        return api.getAuthCode();
    }
}
