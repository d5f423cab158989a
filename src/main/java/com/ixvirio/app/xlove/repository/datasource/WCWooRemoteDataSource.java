package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCWooApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_Info_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_List_Resp;

import rx.Observable;

public class WCWooRemoteDataSource extends BaseRemoteDatasource{
    private final WCWooApi api;

    public WCWooRemoteDataSource(WCWooApi api) {
        super(api);
        this.api = api;
    }

    /**
     * product is a plain int, so any value compiles. Which actions exist is decided by WCWooApi.
     */
    public Observable<Entity_V1_Chase_Do_Resp> get_V1_Chase_Do(long userId, int product) {
        return api.get_V1_Chase_Do(userId,product);
    }

    public Observable<Entity_V1_Chase_Info_Resp> get_V1_Chase_Info(long userId) {
        return api.get_V1_Chase_Info(userId);
    }

    /**
     * tag and pageNo are forwarded without bounds checks, so zero or negative values reach the API
     * as given.
     */
    public Observable<Entity_V1_Chase_List_Resp> get_V1_Chase_List(int tag, int pageNo) {
        return api.get_V1_Chase_List(tag,pageNo);
    }
}
