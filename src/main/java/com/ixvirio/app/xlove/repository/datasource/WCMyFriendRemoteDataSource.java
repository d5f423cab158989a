/*
 * Forwards the friend-list request to the WCMyFriendApi given to the constructor, which is also
 * passed to the base class.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCMyFriendApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Friend_List_Resp;

import rx.Observable;

public class WCMyFriendRemoteDataSource extends BaseRemoteDatasource {


    private final WCMyFriendApi api;

    public WCMyFriendRemoteDataSource(WCMyFriendApi api) {
        super(api);
        this.api = api;
    }

    /**
     * 获取用户好友列表
     */
    public Observable<Entity_V1_Friend_List_Resp> get_V1_Friend_List(long lastId) {
        // lastId is forwarded unchanged, and no check is made on its value.
        return api.get_V1_Friend_List(lastId);
    }

}
