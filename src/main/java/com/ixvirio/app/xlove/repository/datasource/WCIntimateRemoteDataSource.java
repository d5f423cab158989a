/*
 * Passes intimacy-ranking requests to the WCIntimateApi given to the constructor, which is also
 * handed to the base class. Each method forwards its single argument and returns the api's
 * Observable unchanged.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCIntimateApi;
import com.ixvirio.app.xlove.repository.entity.Entity_Intimate_V1_Index_GetInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_Intimate_V1_Index_GetList_Resp;

import rx.Observable;

public class WCIntimateRemoteDataSource extends BaseRemoteDatasource {


    private final WCIntimateApi api;

    public WCIntimateRemoteDataSource(WCIntimateApi api) {
        super(api);
        this.api = api;
    }

    /**
     * 亲密榜 - 信息
     */
    public Observable<Entity_Intimate_V1_Index_GetInfo_Resp> get_V1_Index_GetInfo(long userId) {
        // userId selects whose ranking info is read; the reply is
        // Entity_Intimate_V1_Index_GetInfo_Resp.
        return api.get_V1_Index_GetInfo(userId);
    }

    /**
     * 亲密榜 - 好友榜列表
     */
    public Observable<Entity_Intimate_V1_Index_GetList_Resp> get_V1_Index_GetList(int pageNo) {
        // pageNo is forwarded unchanged, with no lower bound check.
        return api.get_V1_Index_GetList(pageNo);
    }

    /**
     * 亲密榜 - 去掉关系指数(删除)
     */
    public Observable<String> get_V1_Index_HideUser(long userId) {
        // Takes the same userId as get_V1_Index_GetInfo. The result is a plain String.
        return api.get_V1_Index_HideUser(userId);
    }

}
