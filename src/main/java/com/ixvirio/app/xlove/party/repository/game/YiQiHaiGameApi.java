/*
 * Fetches an auth code entity with a GET request to the server address plus a fixed path, sending
 * no parameters, and returns it as an Observable for the remote data source.
 */
package com.ixvirio.app.xlove.party.repository.game;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.party.entity.AuthCodeEntity;

import rx.Observable;

public class YiQiHaiGameApi extends BaseApi {
    private static String API_V1_COMMON_GET_AUTH_CODE = "/gmc/v1/third/get_auth_code";

    @Override
    protected String createUrl(String api) {
        return httpExecutor.getServerAddress() + api;
    }

    public Observable<AuthCodeEntity> getAuthCode() {
        return httpExecutor.getWithObservable(createUrl(API_V1_COMMON_GET_AUTH_CODE), null, AuthCodeEntity.class, false, true);
    }
}
