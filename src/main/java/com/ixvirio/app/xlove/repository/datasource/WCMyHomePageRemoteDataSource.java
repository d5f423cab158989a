/*
 * Forwards profile, photo, block, coin, task and settings requests for the user's home page to the
 * WCMyHomePageApi given to the constructor, which is also registered with the base class. Each
 * method passes its arguments through unchanged and returns the api's Observable. Most of the get_
 * methods return an untyped Observable, while the rest declare their result type.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.entity.BannerListEntity;
import com.ixvirio.app.xlove.repository.entity.BlackUserListEntity;
import com.ixvirio.app.xlove.repository.entity.CoinListEntity;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Config_GetSetUpInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_Edit_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.repository.entity.FunctionSwitchEntity;
import com.ixvirio.app.xlove.repository.entity.TaskListEntity;
import com.ixvirio.app.xlove.repository.entity.TaskTipsEntity;
import com.ixvirio.app.xlove.repository.entity.UserProfitEntity;

import rx.Observable;

public class WCMyHomePageRemoteDataSource extends BaseRemoteDatasource {


    /**
     * Set once in the constructor and used by every method.
     */
    private final WCMyHomePageApi api;

    public WCMyHomePageRemoteDataSource(WCMyHomePageApi api) {
        super(api);
        this.api = api;
    }

    /**
     * 分红轮播
     */
    public Observable get_V1_Profit_Carousel() {
        return api.get_V1_Profit_Carousel();
    }

    /**
     * 屏蔽某个用户
     */
    public Observable get_V1_Block_Do(long user_id) {
        // user_id is forwarded unchanged; get_V1_Block_Remove takes the same user_id.
        return api.get_V1_Block_Do(user_id);
    }

    /**
     * 取消对用户的屏蔽
     */
    public Observable get_V1_Block_Remove(long user_id) {
        return api.get_V1_Block_Remove(user_id);
    }

    /**
     * 获取用户资料
     */
    public Observable get_v1_profile_getinfobyuid(long user_id) {
        // Returns the untyped Observable, so the profile type is fixed by the api rather than
        // here.
        return api.get_v1_profile_getinfobyuid(user_id);
    }

    /**
     * 对他人资料点赞或取消点赞
     *
     * param targetUid 目标用户id
     *
     * param type      操作类型
     *
     * param pid       照片id
     */
    public Observable get_v1_like_do(long targetUid, long type, long pid) {
        // All three arguments, including type, are longs and are forwarded in the order targetUid,
        // type, pid.
        return api.get_v1_like_do(targetUid, type, pid);
    }

    /**
     * 获取用户点赞数
     */
    public Observable get_v1_like_getcount(long user_id) {
        return api.get_v1_like_getcount(user_id);
    }

    /**
     * 获取用户照片
     */
    public Observable get_v1_photo_getlist(long user_id) {
        return api.get_v1_photo_getlist(user_id);
    }

    /**
     * 编辑照片
     */
    public Observable<Entity_V1_Photo_Edit_Resp> get_v1_photo_edit(long type, String url, int pid, int orderVal) {
        // type is a long while pid and orderVal are ints. The values are forwarded unchanged.
        return api.get_v1_photo_edit(type, url, pid, orderVal);
    }

    /**
     * 照片排序
     */
    public Observable get_v1_photo_sort(Entity_V1_Photo_GetList photo_ids) {
        // photo_ids is a whole Entity_V1_Photo_GetList object, not an array of ids, and it is
        // forwarded as is.
        return api.get_v1_photo_sort(photo_ids);
    }

    /**
     * 删除照片
     */
    public Observable get_v1_photo_delete(long photo_id) {
        // photo_id is a long here, while get_v1_photo_edit takes its pid as an int.
        return api.get_v1_photo_delete(photo_id);
    }

    public Observable<UserProfitEntity> obtainUserProfit() {
        return api.obtainUserProfit();
    }

    public Observable<CoinListEntity> obtainCoinList() {
        return api.obtainCoinList();
    }

    /**
     * Unlike obtainCoinList, the reply here is a raw String rather than an entity.
     */
    public Observable<String> obtainUserCoin() {
        return api.obtainUserCoin();
    }

    public Observable<TaskListEntity> obtainTaskList() {
        return api.obtainTaskList();
    }

    public Observable<BannerListEntity> obtainBannerList() {
        return api.obtainBannerList();
    }

    public Observable<TaskTipsEntity> obtainTaskTips() {
        return api.obtainTaskTips();
    }

    public Observable<Entity_V1_Config_GetSetUpInfo_Resp> get_V1_Config_GetSetUpInfo() {
        return api.get_V1_Config_GetSetUpInfo();
    }

    /**
     * key and status pass through unchanged. The result is a plain String.
     */
    public Observable<String> updateUserSetting(String key, int status) {
        return api.updateUserSetting(key, status);
    }

    /**
     * No arguments; the reply is parsed as BlackUserListEntity.
     */
    public Observable<BlackUserListEntity> obtainBlcokList() {
        return api.obtainBlcokList();
    }

    /**
     * No arguments; the reply is parsed as FunctionSwitchEntity.
     */
    public Observable<FunctionSwitchEntity> obtainFunctionSwitch() {
        return api.obtainFunctionSwitch();
    }

}
