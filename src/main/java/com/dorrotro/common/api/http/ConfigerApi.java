/*
 * Requests the hide-switch configuration from the server and returns the raw response string
 * through an Observable.
 */
package com.dorrotro.common.api.http;

import com.dorrotro.common.framwork.BaseApi;

import rx.Observable;

/**
 * 配置相关的接口
 */

public class ConfigerApi extends BaseApi {
    private final String API_HIDE_SWITCH = "/lmixer/v1/hide/get_function_switch";

    @Override
    protected String createUrl(String manager) {
        // The path is appended directly to the server address; every path constant already starts
        // with a slash.
        return httpExecutor.getServerAddress() + manager;
    }

    /**
     * 同步隐藏App配置
     */
    public Observable<String> syncHideSwitch() {
        return httpExecutor.getWithObservable(createUrl(API_HIDE_SWITCH), null, String.class, false, false);
    }
}
