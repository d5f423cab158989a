/*
 * Fetches the friend list with a single POST that sends last_id and returns an Observable of the
 * response entity. The request path is appended to the executor's server address by createUrl.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Friend_List_Resp;

import java.util.HashMap;

import rx.Observable;

public class WCMyFriendApi extends BaseApi {
    private static String API_V1_FRIEND_LIST = "/lmatch/v1/friend/list";

    @Override
    protected String createUrl(String url) {
        return httpExecutor.getServerAddress() + url;
    }

    public Observable<Entity_V1_Friend_List_Resp> get_V1_Friend_List(long last_id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("last_id", last_id);
        return httpExecutor.postWithObservable(createUrl(API_V1_FRIEND_LIST), params, Entity_V1_Friend_List_Resp.class, false, true);
    }
}
