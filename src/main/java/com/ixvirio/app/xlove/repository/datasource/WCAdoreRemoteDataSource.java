/*
 * Forwards adore requests to the WCAdoreApi it is built with, which is also given to the base
 * class. Each method returns the api's untyped Observable unchanged and adds no checks or state.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCAdoreApi;

import rx.Observable;

/**
 * 崇拜管理
 */
public class WCAdoreRemoteDataSource extends BaseRemoteDatasource {

    private final WCAdoreApi api;

    public WCAdoreRemoteDataSource(WCAdoreApi api) {
        super(api);
        this.api = api;
    }
    /**
     * 崇拜某个用户
     */
    public Observable get_V1_Adore_Do(long userId, int action) {
        // action is passed through as given. Nothing is checked here.
        return api.get_V1_Adore_Do(userId,action);
    }

    /**
     * 取消某个崇拜
     */
    public Observable get_V1_Adore_Remove(long userId) {
        return api.get_V1_Adore_Remove(userId);
    }

    /**
     * 获取崇拜列表
     */
    public Observable get_V1_Adore_List(int tag, long lastTs) {
        // tag and lastTs are forwarded in that order.
        return api.get_V1_Adore_List(tag,lastTs);
    }

}
