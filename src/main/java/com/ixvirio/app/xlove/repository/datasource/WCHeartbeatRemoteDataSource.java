package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCHeartbeatApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_DoBatch_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_List_Resp;
import com.ixvirio.app.xlove.repository.entity.LoverDoEntity;
import com.ixvirio.app.xlove.repository.entity.LoverGiftStatusEntity;
import com.ixvirio.app.xlove.repository.entity.LoverInfoEntity;

import rx.Observable;

/**
 * 心动管理
 */
public class WCHeartbeatRemoteDataSource extends BaseRemoteDatasource {

    /**
     * The concrete WCHeartbeatApi is kept for forwarding. No argument is validated here.
     */
    private final WCHeartbeatApi api;

    public WCHeartbeatRemoteDataSource(WCHeartbeatApi api) {
        super(api);
        this.api = api;
    }

    /**
     * 每日喜欢
     */
    public Observable<Entity_V1_Heart_DoBatch_Resp> get_V1_Heart_DoBatch(long[] userIds) {
        // The userIds array is passed as is. An empty or null array is not screened here.
        return api.get_V1_Heart_DoBatch(userIds);
    }

    /**
     * 心动档案喜欢
     */
    public Observable<Entity_V1_Heart_Do_Resp> get_V1_Heart_Do(long userId) {
        return api.get_V1_Heart_Do(userId);
    }

    /**
     * 心动档案列表
     */
    public Observable<Entity_V1_Heart_List_Resp> get_V1_Heart_List(int tag, long lastTs) {
        // Sends both a tag and lastTs.
        return api.get_V1_Heart_List(tag,lastTs);
    }

    /**
     * 获取伴侣信息
     *
     * @param loverUid 伴侣UID
     * @return 伴侣信息
     */
    public Observable<LoverInfoEntity> obtainLoverInfo(long loverUid) {
        return api.obtainLoverInfo(loverUid);
    }

    /**
     * 成为心动伴侣
     *
     * @param loverUid 伴侣UID
     * @return 操作结果
     */
    public Observable<LoverDoEntity> becomeLover(long loverUid, long product) {
        // product is a long and is forwarded unchanged.
        return api.becomeLover(loverUid, product);
    }

    /**
     * 伴侣礼物发送状态
     *
     * @param userId       用户ID
     * @param flagId 伴侣ID
     * @return 状态
     */
    public Observable<LoverGiftStatusEntity> obtainLoverGiftStatus(long userId, long flagId) {
        // Takes userId and flagId, in that order.
        return api.obtainLoverGiftStatus(userId, flagId);
    }


}
