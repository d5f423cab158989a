/*
 * Wraps the daily sign-in endpoints of WCSignApi: one reads the sign task state and one claims a
 * reward. Both return the API's typed Observables unchanged, and no state is kept beyond the API
 * reference.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCSignApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_DrawSignReward_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_GetSignTaskInfo_Resp;

import rx.Observable;

public class WCSignRemoteDataSource extends BaseRemoteDatasource {
    private final WCSignApi api;

    public WCSignRemoteDataSource(WCSignApi api) {
        super(api);
        this.api = api;
    }

    /**
     * Returns the API's Observable as is, adding no scheduling or error handling.
     */
    public Observable<Entity_V1_Daily_GetSignTaskInfo_Resp> get_V1_Daily_GetSignTaskInfo() {
        return api.get_V1_Daily_GetSignTaskInfo();
    }

    /**
     * signId and deviceToken are forwarded unchanged, with no range or null check here.
     */
    public Observable<Entity_V1_Daily_DrawSignReward_Resp> get_V1_Daily_DrawSignReward(int signId,String deviceToken) {
        return api.get_V1_Daily_DrawSignReward(signId,deviceToken);
    }
}
