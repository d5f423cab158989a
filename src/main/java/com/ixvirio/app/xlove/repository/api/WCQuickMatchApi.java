/*
 * Builds HTTP requests for game-room endpoints and for voice and video pairing endpoints, hands
 * each one to the inherited httpExecutor, and returns the rx Observable it gives back. Every
 * method joins a static path onto the server address through createUrl. Where the endpoint takes
 * arguments, it also fills a new HashMap with snake_case field names, and it names the class the
 * reply should be read into. The voice and video methods come in pairs that differ only by the
 * /vocal/ or /video/ path segment, plus the reply class for accept. The class holds no state
 * besides the path constants and the inherited executor, and it does not enforce any order of
 * calls.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.supei.entity.AuthCodeEntity;
import com.ixvirio.app.xlove.supei.entity.CreateRoomEntity;
import com.ixvirio.app.xlove.supei.entity.EnterRoomEntity;
import com.ixvirio.app.xlove.supei.entity.GameListEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCircleCallEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchLogicCheckEntity;
import com.ixvirio.app.xlove.supei.entity.V1_Vocal_Loading_Entity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 同城速配
 */

public class WCQuickMatchApi extends BaseApi {
    /**
     * Each path starts with a slash because createUrl appends it directly to the server address.
     * The paths fall under four leading segments: /lchat, /lgame, /lparty and /lpair.
     */
    private static String API_GET_BUTTON_STATUS = "/lchat/v1/mixer/get_game_button_status";
    private static String API_GET_GAME_LIST = "/lgame/v1/game/get_list";
    private static String API_V1_COMMON_CHECK_USER_ENTER_LIMIT = "/lgame/v1/common/check_user_enter_limit";
    private static String API_V1_COMMON_GET_AUTH_CODE = "/lparty/v1/game/get_auth_code";
    private static String API_V1_GAME_CREATE_ROOM = "/lgame/v1/game/create_room";
    private static String API_V1_GAME_ENTER_ROOM = "/lgame/v1/game/enter_room";
    private static String API_V1_GAME_LOGOUT_ROOM = "/lgame/v1/game/logout_room";
    private static String API_V1_GAME_SYNC_STATUS = "/lgame/v1/game/sync_status";
    private static String API_V1_Video_Accept = "/lpair/v1/video/accept";
    private static String API_V1_Video_CancelPair = "/lpair/v1/video/cancel_pair";
    private static String API_V1_Video_CirCall = "/lpair/v1/video/cir_call";
    private static String API_V1_Video_EndCall = "/lpair/v1/video/end_call";
    private static String API_V1_Video_JoinPair = "/lpair/v1/video/join_pair";
    private static String API_V1_Video_Loading = "/lpair/v1/video/loading";
    private static String API_V1_Video_LogicCheck = "/lpair/v1/video/logic_check";
    private static String API_V1_Video_SyncStatus = "/lpair/v1/video/sync_status";
    private static String API_V1_Vocal_Accept = "/lpair/v1/vocal/accept";
    private static String API_V1_Vocal_CancelPair = "/lpair/v1/vocal/cancel_pair";
    private static String API_V1_Vocal_CirCall = "/lpair/v1/vocal/cir_call";
    private static String API_V1_Vocal_EndCall = "/lpair/v1/vocal/end_call";
    private static String API_V1_Vocal_JoinPair = "/lpair/v1/vocal/join_pair";
    private static String API_V1_Vocal_Loading = "/lpair/v1/vocal/loading";
    private static String API_V1_Vocal_LogicCheck = "/lpair/v1/vocal/logic_check";
    private static String API_V1_Vocal_SyncStatus = "/lpair/v1/vocal/sync_status";

    @Override
    protected String createUrl(String api) {
        // Plain concatenation with no separator or trimming, so a server address that ends in a
        // slash would leave two slashes where it meets a path.
        return httpExecutor.getServerAddress() + api;
    }

    public Observable<String> gameSyncStatus() {
        // A GET with a null parameter map; the reply is kept as a raw String for the caller to
        // parse.
        return httpExecutor.getWithObservable(createUrl(API_V1_GAME_SYNC_STATUS), null, String.class, false, true);
    }

    public Observable<String> logoutRoom() {
        // Also a parameterless GET, so the request itself names no room or user.
        return httpExecutor.getWithObservable(createUrl(API_V1_GAME_LOGOUT_ROOM), null, String.class, false, true);
    }

    /**
     * 进入房间接口
     *
     * @param targetId 对方id
     * @param mgId     游戏id
     * @param action   1:发起者为目标 2:接收者为目标
     */
    public Observable<EnterRoomEntity> enterRoom(int targetId, long mgId, int action) {
        // The game calls key the other user as target_id, while CheckUserEnterLimit and the
        // pairing calls use target_uid. Keep each key exactly as written. Here the user id is an
        // int but mg_id is a long.
        Map<String, Object> param = new HashMap<>();
        param.put("target_id", targetId);
        param.put("mg_id", mgId);
        // action is forwarded without a check, so any int besides 1 or 2 reaches the server
        // unchanged.
        param.put("action", action);
        return httpExecutor.postWithObservable(createUrl(API_V1_GAME_ENTER_ROOM), param, EnterRoomEntity.class, false, true);
    }

    /**
     * 创建游戏房间
     *
     * @param targetId
     * @param mgId
     */
    public Observable<CreateRoomEntity> createRoom(int targetId, long mgId) {
        Map<String, Object> param = new HashMap<>();
        // Same fields as enterRoom except action, again keyed target_id and mg_id.
        param.put("target_id", targetId);
        param.put("mg_id", mgId);
        return httpExecutor.postWithObservable(createUrl(API_V1_GAME_CREATE_ROOM), param, CreateRoomEntity.class, false, true);
    }

    /**
     * @param target_uid 对方id
     */
    public Observable<String> CheckUserEnterLimit(int target_uid) {
        Map<String, Object> param = new HashMap<>();
        // Unlike the room calls, this one keys the user as target_uid; the reply stays a raw
        // String.
        param.put("target_uid", target_uid);
        return httpExecutor.postWithObservable(createUrl(API_V1_COMMON_CHECK_USER_ENTER_LIMIT), param, String.class, false, true);

    }

    /**
     * 房间校验码获取接口
     */
    public Observable<AuthCodeEntity> getAuthCode() {
        // A parameterless GET whose reply is read into AuthCodeEntity.
        return httpExecutor.getWithObservable(createUrl(API_V1_COMMON_GET_AUTH_CODE), null, AuthCodeEntity.class, false, true);

    }

    /**
     * 获取游戏列表
     */
    public Observable<GameListEntity> getGameList() {
        return httpExecutor.getWithObservable(createUrl(API_GET_GAME_LIST), null, GameListEntity.class, false, true);

    }

    /**
     * 获取游戏按钮显示
     */
    public Observable<String> get_button_status() {
        // The reply stays a raw String, so callers decode the button status themselves.
        return httpExecutor.getWithObservable(createUrl(API_GET_BUTTON_STATUS), null, String.class, false, true);
    }

    /**
     * 语音匹配获取loading车牌
     */
    public Observable<V1_Vocal_Loading_Entity> get_V1_Vocal_Loading() {
        // Posts an empty map rather than null, so the request carries no fields. Both loading
        // calls read the reply into the same V1_Vocal_Loading_Entity class.
        Map<String, Object> param = new HashMap<>();
        return httpExecutor.postWithObservable(createUrl(API_V1_Vocal_Loading), param, V1_Vocal_Loading_Entity.class, false, true);
    }

    /**
     * 视频匹配获取loading车牌
     */
    public Observable<V1_Vocal_Loading_Entity> get_V1_Video_Loading() {
        Map<String, Object> param = new HashMap<>();
        // Uses the voice loading entity class even though this is the video path.
        return httpExecutor.postWithObservable(createUrl(API_V1_Video_Loading), param, V1_Vocal_Loading_Entity.class, false, true);
    }

    /**
     * 语音加入匹配队列
     */
    public Observable get_V1_Vocal_JoinPair() {
        Map<String, Object> param = new HashMap<>();
        // The last flag is false here and in the video join call, while every other call in this
        // class passes true. Keep that difference when editing either one.
        return httpExecutor.postWithObservable(createUrl(API_V1_Vocal_JoinPair), param, String.class, false, false);
    }

    /**
     * 视频加入匹配队列
     */
    public Observable get_V1_Video_JoinPair() {
        Map<String, Object> param = new HashMap<>();
        // Mirror of the voice join call, including the false final flag and the raw String reply.
        return httpExecutor.postWithObservable(createUrl(API_V1_Video_JoinPair), param, String.class, false, false);
    }

    /**
     * 语音MQTT断开取消队列
     */
    public Observable get_V1_Vocal_CancelPair() {
        Map<String, Object> param = new HashMap<>();
        // Another empty-map POST; the final flag is back to true, unlike the join calls.
        return httpExecutor.postWithObservable(createUrl(API_V1_Vocal_CancelPair), param, String.class, false, true);
    }

    /**
     * 视频MQTT断开取消队列
     */
    public Observable get_V1_Video_CancelPair() {
        Map<String, Object> param = new HashMap<>();
        return httpExecutor.postWithObservable(createUrl(API_V1_Video_CancelPair), param, String.class, false, true);
    }

    /**
     * 语音发起匹配呼叫
     *
     * @param target_uid 目标uid
     * @param sec        接受倒计时
     */
    public Observable<QuickMatchCircleCallEntity> get_V1_Vocal_CirCall(int target_uid, int sec) {
        Map<String, Object> param = new HashMap<>();
        param.put("target_uid", target_uid);
        // Neither value is range-checked. For example, target 1001 with sec 15 posts
        // {target_uid=1001, sec=15}, and a zero or negative sec goes out as is.
        param.put("sec", sec);
        return httpExecutor.postWithObservable(createUrl(API_V1_Vocal_CirCall), param, QuickMatchCircleCallEntity.class, false, true);
    }

    /**
     * 视频发起匹配呼叫
     *
     * @param target_uid 目标uid
     * @param sec        接受最大时长
     */
    public Observable<QuickMatchCircleCallEntity> get_V1_Video_CirCall(int target_uid, int sec) {
        Map<String, Object> param = new HashMap<>();
        param.put("target_uid", target_uid);
        param.put("sec", sec);
        // Same fields and reply class as the voice call; only the path differs.
        return httpExecutor.postWithObservable(createUrl(API_V1_Video_CirCall), param, QuickMatchCircleCallEntity.class, false, true);
    }

    /**
     * 语音匹配接受方同意接口
     *
     * @param target_uid
     */
    public Observable get_V1_Vocal_Accept(int target_uid) {
        Map<String, Object> param = new HashMap<>();
        param.put("target_uid", target_uid);
        // The voice accept reply is kept as a raw String, whereas the video accept call below
        // reads its reply into QuickMatchAcceptEntity, so callers of the two handle different
        // types.
        return httpExecutor.postWithObservable(createUrl(API_V1_Vocal_Accept), param, String.class, false, true);
    }

    /**
     * 视频匹配接受方同意接口
     *
     * @param target_uid
     */
    public Observable<QuickMatchAcceptEntity> get_V1_Video_Accept(int target_uid) {
        Map<String, Object> param = new HashMap<>();
        param.put("target_uid", target_uid);
        // The return type is generic here, unlike the raw Observable of the voice accept call.
        return httpExecutor.postWithObservable(createUrl(API_V1_Video_Accept), param, QuickMatchAcceptEntity.class, false, true);
    }

    /**
     * 语音双方匹配中同步状态
     *
     * @param target_uid
     * @param time
     */
    public Observable get_V1_Vocal_SyncStatus(int target_uid, int time) {
        Map<String, Object> param = new HashMap<>();
        param.put("target_uid", target_uid);
        // time is sent as a plain int with no check; its unit is set by the caller.
        param.put("time", time);
        return httpExecutor.postWithObservable(createUrl(API_V1_Vocal_SyncStatus), param, String.class, false, true);
    }

    /**
     * 视频双方匹配中同步状态
     *
     * @param target_uid
     * @param time
     */
    public Observable get_V1_Video_SyncStatus(int target_uid, int time) {
        Map<String, Object> param = new HashMap<>();
        param.put("target_uid", target_uid);
        param.put("time", time);
        return httpExecutor.postWithObservable(createUrl(API_V1_Video_SyncStatus), param, String.class, false, true);
    }

    /**
     * 逻辑校验 是否继续匹配
     */
    public Observable<QuickMatchLogicCheckEntity> get_V1_Vocal_LogicCheck() {
        Map<String, Object> param = new HashMap<>();
        // Empty-map POST whose reply is read into QuickMatchLogicCheckEntity; the video variant
        // below shares that class.
        return httpExecutor.postWithObservable(createUrl(API_V1_Vocal_LogicCheck), param, QuickMatchLogicCheckEntity.class, false, true);
    }

    /**
     * 逻辑校验 是否继续匹配
     */
    public Observable<QuickMatchLogicCheckEntity> get_V1_Video_LogicCheck() {
        Map<String, Object> param = new HashMap<>();
        return httpExecutor.postWithObservable(createUrl(API_V1_Video_LogicCheck), param, QuickMatchLogicCheckEntity.class, false, true);
    }

    /**
     * 结束匹配
     *
     * @param target_uid
     * @param action     "1=匹配取消","2=对方取消","3=拒绝匹配" ",4=超时","5=接受超时","6=达到限制"
     */
    public Observable get_V1_Vocal_EndCall(int target_uid, int action) {
        Map<String, Object> param = new HashMap<>();
        param.put("target_uid", target_uid);
        // action is not checked against the listed codes, so a value such as 7 is posted
        // unchanged.
        param.put("action", action);
        return httpExecutor.postWithObservable(createUrl(API_V1_Vocal_EndCall), param, String.class, false, true);
    }

    /**
     * 结束匹配
     *
     * @param target_uid
     * @param action     "1=匹配取消","2=对方取消","3=拒绝匹配" ",4=超时","5=接受超时","6=达到限制"
     */
    public Observable get_V1_Video_EndCall(int target_uid, int action) {
        Map<String, Object> param = new HashMap<>();
        param.put("target_uid", target_uid);
        param.put("action", action);
        // Identical fields to the voice end call; only the path differs.
        return httpExecutor.postWithObservable(createUrl(API_V1_Video_EndCall), param, String.class, false, true);
    }

}
