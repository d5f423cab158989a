/*
 * Wraps three POST endpoints as Observables of their response types. Each call builds a fresh
 * parameter map and prefixes the constant path with the executor's server address. All three pass
 * the same false, true flags to the executor.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.Entity_Intimate_V1_Index_GetInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_Intimate_V1_Index_GetList_Resp;

import java.util.HashMap;

import rx.Observable;

public class WCIntimateApi extends BaseApi {

    private static String API_V1_INDEX_GETLIST = "/lintimate/v1/index/get_list";
    /**
     * This path sits under /lgrade rather than /lintimate like its two neighbours, but createUrl
     * joins it the same way.
     */
    private static String API_V1_INDEX_GETINFO = "/lgrade/v1/intimate/get_info";
    private static String API_V1_INDEX_HIDEUSER = "/lintimate/v1/index/hide_user";


    @Override
    protected String createUrl(String url) {
        return httpExecutor.getServerAddress() + url;
    }

    public Observable<Entity_Intimate_V1_Index_GetInfo_Resp> get_V1_Index_GetInfo(long user_id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        return httpExecutor.postWithObservable(createUrl(API_V1_INDEX_GETINFO), params, Entity_Intimate_V1_Index_GetInfo_Resp.class, false, true);
    }

    public Observable<Entity_Intimate_V1_Index_GetList_Resp> get_V1_Index_GetList(int page_no) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // page_no is sent exactly as passed, with no lower bound enforced here.
        params.put("page_no", page_no);
        return httpExecutor.postWithObservable(createUrl(API_V1_INDEX_GETLIST), params, Entity_Intimate_V1_Index_GetList_Resp.class, false, true);
    }

    public Observable<String> get_V1_Index_HideUser(long user_id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        // The reply is requested as a raw String, so no entity type is parsed for this call.
        return httpExecutor.postWithObservable(createUrl(API_V1_INDEX_HIDEUSER), params, String.class, false, true);
    }

}
