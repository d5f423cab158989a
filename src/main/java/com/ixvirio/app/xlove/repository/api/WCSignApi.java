/*
 * Posts to two daily sign endpoints through the inherited httpExecutor, one that reads sign task
 * info and one that claims the sign reward. Each returns the executor's Observable typed to its
 * response entity.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_DrawSignReward_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_GetSignTaskInfo_Resp;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 签到的api
 */
public class WCSignApi extends BaseApi {

    private static String API_V1_DAILY_GETSIGNTASKINFO = "/ltask/v1/daily/get_sign_task_info";
    private static String API_V1_DAILY_DRAWSIGNREWARD = "/ltask/v1/daily/draw_sign_reward";


    @Override
    protected String createUrl(String api) {
        // Direct concatenation, so each path keeps its leading slash.
        return httpExecutor.getServerAddress() + api;
    }

    /**
     * 获取签到任务信息
     */
    public Observable<Entity_V1_Daily_GetSignTaskInfo_Resp> get_V1_Daily_GetSignTaskInfo() {
        // Posts an empty map, so the request carries no fields.
        Map<String, Object> param = new HashMap<String, Object>();
        return httpExecutor.postWithObservable(createUrl(API_V1_DAILY_GETSIGNTASKINFO), param, Entity_V1_Daily_GetSignTaskInfo_Resp.class, false, true);
    }

    /**
     * 签到接口
     *
     * @param signId      签到id
     * @param deviceToken 推送token
     */
    public Observable<Entity_V1_Daily_DrawSignReward_Resp> get_V1_Daily_DrawSignReward(int signId, String deviceToken) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("sign_id", signId);
        param.put("device_token", deviceToken);
        // Both values are stored as given, and a null deviceToken is kept because HashMap accepts
        // null values. The final flag is false here, unlike the task info call.
        return httpExecutor.postWithObservable(createUrl(API_V1_DAILY_DRAWSIGNREWARD), param, Entity_V1_Daily_DrawSignReward_Resp.class, false, false);
    }


}
