/*
 * Builds one POST request for each heart or lover endpoint and returns it as an RxJava Observable
 * typed to that endpoint's response entity. Each method puts its arguments into a new HashMap
 * keyed by the server's parameter names. It then runs the constant path through createUrl and
 * passes the URL, the map, the entity class and two boolean flags to the inherited httpExecutor.
 * The calls share no state beyond that executor and the constant paths, and they need no
 * particular call order.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_DoBatch_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_List_Resp;
import com.ixvirio.app.xlove.repository.entity.LoverDoEntity;
import com.ixvirio.app.xlove.repository.entity.LoverGiftStatusEntity;
import com.ixvirio.app.xlove.repository.entity.LoverInfoEntity;

import java.util.HashMap;

import rx.Observable;

public class WCHeartbeatApi extends BaseApi {
    /**
     * These relative paths are appended as-is after the server address by createUrl, which adds no
     * separator of its own.
     */
    private static String API_V1_HEART_LIST = "/lmatch/v1/heart/list";
    private static String API_V1_HEART_DOBATCH = "/lmatch/v1/heart/do_batch";
    private static String API_V1_HEART_DO = "/lmatch/v1/heart/do";
    private static String API_V1_LOVER_INFO = "/lmatch/v1/lover/info";//查询宝宝信息及聊天置顶
    private static String API_V1_LOVER_GIFT = "/lmatch/v1/lover/progress_info";//查询宝宝是否有礼物可以领取和进度信息
    private static String API_V1_LOVER_DO = "/lmatch/v1/lover/do";//给宝宝置顶

    @Override
    protected String createUrl(String url) {
        // This is plain string concatenation: a server address S and API_V1_HEART_DO give S
        // followed by /lmatch/v1/heart/do.
        return httpExecutor.getServerAddress() + url;
    }


    public Observable<Entity_V1_Heart_DoBatch_Resp> get_V1_Heart_DoBatch(long[] user_ids) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The whole id array goes under the single key user_ids, and the executor decides how it
        // is serialized.
        params.put("user_ids", user_ids);
        return httpExecutor.postWithObservable(createUrl(API_V1_HEART_DOBATCH), params, Entity_V1_Heart_DoBatch_Resp.class, false, true);
    }

    public Observable<Entity_V1_Heart_Do_Resp> get_V1_Heart_Do(long user_id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        // This is the only call in the class whose last flag is false; every other method here
        // passes true.
        return httpExecutor.postWithObservable(createUrl(API_V1_HEART_DO), params, Entity_V1_Heart_Do_Resp.class, false, false);
    }

    public Observable<Entity_V1_Heart_List_Resp> get_V1_Heart_List(int tag, long last_ts) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tag", tag);
        // last_ts is forwarded unchanged next to tag, and nothing here validates either value.
        params.put("last_ts", last_ts);
        return httpExecutor.postWithObservable(createUrl(API_V1_HEART_LIST), params, Entity_V1_Heart_List_Resp.class, false, true);
    }

    public Observable<LoverInfoEntity> obtainLoverInfo(long userId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userId);
        return httpExecutor.postWithObservable(createUrl(API_V1_LOVER_INFO), params, LoverInfoEntity.class, false, true);
    }

    public Observable<LoverGiftStatusEntity> obtainLoverGiftStatus(long user_id, long flag_id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("flag_id", flag_id);
        return httpExecutor.postWithObservable(createUrl(API_V1_LOVER_GIFT), params, LoverGiftStatusEntity.class, false, true);
    }

    public Observable<LoverDoEntity> becomeLover(long userId, long product) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userId);
        // product is sent under its own key beside user_id, and the method passes both through
        // without checks.
        params.put("product", product);
        return httpExecutor.postWithObservable(createUrl(API_V1_LOVER_DO), params, LoverDoEntity.class, false, true);
    }

}
