/*
 * Exposes the quick-match and voice-room endpoints as RxJava 1 Observables by handing each call
 * straight to the WCQuickMatchApi held in a final field. Most match steps come as a vocal and a
 * video method with identical parameters, so a change to one usually means the twin needs the same
 * change. The only shared state is that single API reference. No call order, caching or request
 * shaping happens here, so sequencing such as joining before cancelling or ending a pair is left
 * to callers.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchLogicCheckEntity;

import rx.Observable;

public class WCQuickMatchRemoteDataSource extends BaseRemoteDatasource{
    private final WCQuickMatchApi api;

    /**
     * The same api object goes both to the base class and to the typed field, so the calls below
     * reach it through its specific WCQuickMatchApi type.
     */
    public WCQuickMatchRemoteDataSource(WCQuickMatchApi api) {
        super(api);
        this.api = api;
    }

    /**
     * Like most methods here, the result is a raw Observable, so subscribers receive untyped
     * items. Only the video Accept method and the two LogicCheck methods declare an entity type.
     */
    public Observable gameSyncStatus() {
        return api.gameSyncStatus();
    }

    /**
     * 退出当前用户的语音分组
     */
    public Observable logoutRoom() {
        return api.logoutRoom();
    }

    /**
     * 进入房间
     */
    public Observable enterRoom(int game_id, long room_channel_id, int light) {
        return api.enterRoom(game_id, room_channel_id, light);
    }

    /**
     * 创建房间
     *
     * @param game_id         游戏id
     * @param room_channel_id 频道id
     */
    public Observable createRoom(int game_id, long room_channel_id) {
        return api.createRoom(game_id, room_channel_id);
    }
    /**
     * 游戏房间限制接口
     */
    public Observable CheckUserEnterLimit(int type) {
        return api.CheckUserEnterLimit(type);
    }
    /**
     * 获取授权码
     */
    public Observable getAuthCode() {
        return api.getAuthCode();
    }
    /**
     * 语音游戏首页
     */
    public Observable getGameList() {
        return api.getGameList();
    }

    public Observable get_button_status(){
        return api.get_button_status();
    }


    public Observable get_V1_Vocal_Loading() {
        return api.get_V1_Vocal_Loading();
    }

    public Observable get_V1_Video_Loading() {
        return api.get_V1_Video_Loading();
    }

    public Observable get_V1_Vocal_JoinPair() {
        return api.get_V1_Vocal_JoinPair();
    }

    public Observable get_V1_Video_JoinPair() {
        return api.get_V1_Video_JoinPair();
    }

    public Observable get_V1_Vocal_CancelPair() {
        return api.get_V1_Vocal_CancelPair();
    }

    public Observable get_V1_Video_CancelPair() {
        return api.get_V1_Video_CancelPair();
    }

    /**
     * order and game_start are forwarded unchanged and unchecked, in the same argument positions
     * as in the SyncStatus and EndCall methods.
     */
    public Observable get_V1_Vocal_CirCall(int order,int game_start) {
        return api.get_V1_Vocal_CirCall(order,game_start);
    }

    public Observable get_V1_Video_CirCall(int order,int game_start) {
        return api.get_V1_Video_CirCall(order,game_start);
    }

    public Observable get_V1_Vocal_Accept(int pair_uid) {
        return api.get_V1_Vocal_Accept(pair_uid);
    }

    public Observable<QuickMatchAcceptEntity> get_V1_Video_Accept(int pair_uid) {
        return api.get_V1_Video_Accept(pair_uid);
    }

    public Observable get_V1_Vocal_SyncStatus(int order,int game_start) {
        return api.get_V1_Vocal_SyncStatus(order,game_start);
    }

    public Observable get_V1_Video_SyncStatus(int order,int game_start) {
        return api.get_V1_Video_SyncStatus(order,game_start);
    }

    public Observable<QuickMatchLogicCheckEntity> get_V1_Vocal_LogicCheck() {
        return api.get_V1_Vocal_LogicCheck();
    }

    public Observable<QuickMatchLogicCheckEntity> get_V1_Video_LogicCheck() {
        return api.get_V1_Video_LogicCheck();
    }

    public Observable get_V1_Vocal_EndCall(int order,int game_start) {
        return api.get_V1_Vocal_EndCall(order,game_start);
    }

    public Observable get_V1_Video_EndCall(int order,int game_start) {
        return api.get_V1_Video_EndCall(order,game_start);
    }
}
