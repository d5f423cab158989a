/*
 * Fetches the reminder check from the configured server as an Observable and parses the reply into
 * RemindCheckEntity.
 */
package com.ixvirio.app.classes.settings.sign365;

import com.dorrotro.common.framwork.BaseApi;

import rx.Observable;

/**
 * 打卡提醒接口
 */
public class Sign365Api extends BaseApi {
    public static final String REMIND_CHECK_URL = "/sign365/v1/remind/check";

    @Override
    protected String createUrl(String url) {
        // Prefixes the path with the executor's server address.
        return httpExecutor.getServerAddress() + url;
    }

    public Observable<RemindCheckEntity> getRemindCheckResult() {
        // Sends no request parameters (null); the executor parses the reply into
        // RemindCheckEntity.
        return httpExecutor.getWithObservable(
                createUrl(REMIND_CHECK_URL),
                null,
                RemindCheckEntity.class,
                false,
                false
        );
    }
}
