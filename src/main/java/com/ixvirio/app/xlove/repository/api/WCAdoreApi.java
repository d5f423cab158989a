/*
 * Builds the adore requests against the lmatch service. Each public method packs its arguments
 * into a new HashMap and posts it through the inherited httpExecutor to the address built by
 * createUrl. No fields are written, so the calls are independent and can be made in any order.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Adore_List_Resp;

import java.util.HashMap;

import rx.Observable;

public class WCAdoreApi extends BaseApi {
    private static String API_V1_ADORE_DO = "/lmatch/v1/adore/do";
    private static String API_V1_ADORE_REMOVE = "/lmatch/v1/adore/remove";
    private static String API_V1_ADORE_LIST = "/lmatch/v1/adore/list";


    /**
     * Prefixes the executor's current server address on every call, so a path such as
     * "/lmatch/v1/adore/list" is resolved against the address at request time and never cached.
     */
    @Override
    protected String createUrl(String encodeUrl) {
        return httpExecutor.getServerAddress() + encodeUrl;
    }

    public Observable get_V1_Adore_Do(final long userid, final int action) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        map.put("action", action);
        // The reply is read as a raw String, unlike get_V1_Adore_List, which parses into
        // Entity_V1_Adore_List_Resp.
        return httpExecutor.postWithObservable(createUrl(API_V1_ADORE_DO), map, String.class, false, true);
    }

    public Observable get_V1_Adore_Remove(final long userid) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        return httpExecutor.postWithObservable(createUrl(API_V1_ADORE_REMOVE), map, String.class, false, true);
    }

    /**
     * The list direction is sent under the key "tag", and last_ts is passed through unchanged.
     */
    public Observable<Entity_V1_Adore_List_Resp> get_V1_Adore_List(final int tag, final long last_ts) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        map.put("last_ts", last_ts);
        return httpExecutor.postWithObservable(createUrl(API_V1_ADORE_LIST), map, Entity_V1_Adore_List_Resp.class, false, true);
    }

}
