/*
 * Posts to three chase endpoints through the inherited httpExecutor: one acts on a user, one reads
 * info about a user, and one pages through a list. Each method fills a new map with snake_case
 * fields and returns the executor's Observable typed to the matching response entity.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_Info_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_List_Resp;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 追求相关接口
 */
public class WCWooApi extends BaseApi {

    private static String API_V1_CHASE_DO = "/lmatch/v1/chase/do";
    private static String API_V1_CHASE_INFO = "/lmatch/v1/chase/info";
    private static String API_V1_CHASE_LIST = "/lmatch/v1/chase/list";


    @Override
    protected String createUrl(String api) {
        // Plain concatenation of the server address and a path that already starts with a slash.
        return httpExecutor.getServerAddress() + api;
    }

    /**
     * 追求她他
     */
    public Observable<Entity_V1_Chase_Do_Resp> get_V1_Chase_Do(long userId, int product) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("user_id", userId);
        // The user id goes in as a long under user_id, and product as an int with no range check.
        param.put("product", product);
        return httpExecutor.postWithObservable(createUrl(API_V1_CHASE_DO), param, Entity_V1_Chase_Do_Resp.class, false, true);
    }

    /**
     * 追求信息内容
     */
    public Observable<Entity_V1_Chase_Info_Resp> get_V1_Chase_Info(long userId) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("user_id", userId);
        // Only user_id is sent; the key matches the one used by the do call.
        return httpExecutor.postWithObservable(createUrl(API_V1_CHASE_INFO), param, Entity_V1_Chase_Info_Resp.class, false, true);
    }

    /**
     * 追求列表
     */
    public Observable<Entity_V1_Chase_List_Resp> get_V1_Chase_List(int tag, int pageNo) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tag", tag);
        // Both values are posted as given; nothing here fixes whether the first page is 0 or 1, or
        // rejects negatives.
        param.put("page_no", pageNo);
        return httpExecutor.postWithObservable(createUrl(API_V1_CHASE_LIST), param, Entity_V1_Chase_List_Resp.class, false, true);
    }
}
