/*
 * Collects the client calls behind a profile page, covering blocking, likes, photos, profile
 * lookup, earnings, coins, tasks, banners, settings and a function switch. Every method builds its
 * URL by prefixing the executor's server address to a constant path and returns the executor's
 * Observable. Methods with arguments fill a new HashMap. GET calls without arguments pass null for
 * the parameters, while the parameterless POST get_V1_Config_GetSetUpInfo sends an empty map.
 * Several methods return a raw Observable, so callers must cast the emitted value themselves.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.BannerListEntity;
import com.ixvirio.app.xlove.repository.entity.BlackUserListEntity;
import com.ixvirio.app.xlove.repository.entity.CoinListEntity;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Config_GetSetUpInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Like_Do;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Like_GetCount;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_Delete_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_Edit_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_Sort;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfoByUid;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profit_Carousel;
import com.ixvirio.app.xlove.repository.entity.FunctionSwitchEntity;
import com.ixvirio.app.xlove.repository.entity.TaskListEntity;
import com.ixvirio.app.xlove.repository.entity.TaskTipsEntity;
import com.ixvirio.app.xlove.repository.entity.UserProfitEntity;

import java.util.HashMap;

import rx.Observable;

public class WCMyHomePageApi extends BaseApi {
    private static final String API_V1_BLOCK_DO = "/luser/v1/block/do";
    private static final String API_V1_BLOCK_LIST = "/luser/v1/block/get_list";
    private static final String API_V1_BLOCK_REMOVE = "/luser/v1/block/remove";
    /**
     * Liking posts to a path under /lauth, while reading the like count uses a path under /lshow.
     */
    private static String API_V1_LIKE_DO = "/lauth/v1/voice/do_like";
    private static String API_V1_LIKE_GETCOUNT = "/lshow/v1/like/get_count";
    private static String API_V1_PHOTO_GETLIST = "/lshow/v1/photo/get_list";
    private static String API_V1_PHOTO_EDIT = "/lshow/v1/photo/edit";
    private static String API_V1_PHOTO_SORT = "/lshow/v1/photo/sort";
    private static String API_V1_PHOTO_DELETE = "/lshow/v1/photo/delete";
    private static String API_V1_PROFILE_GETINFOBYUID = "/luser/v1/profile/get_info_by_uid";
    private static final String API_V1_PROFIT_CAROUSEL = "/lasset/v1/profit/carousel";
    private static final String API_V1_PROFIT_GO = "/lasset/v1/profit/get";
    private static final String API_V1_COINSKU_ALLGOODS = "/lasset/v1/coin_sku/all_goods";
    private static final String API_V1_ASSESTS_GET = "/lasset/v1/assets/get";
    private static final String API_V1_INDEX_GETLIST = "/ltask/v1/index/get_list";//任务列表
    private static final String API_V1_INDEX_GETBANNERS = "/ltask/v1/index/get_banners";
    private static final String API_V1_INDEX_TASKTIPS = "/ltask/v1/index/task_tips";
    private static final String API_V1_UPDATE_USERSETTING = "/luser/v1/config/update_set_up_info";
    private static final String API_V1_CONFIG_ETSETUPINFO = "/luser/v1/config/get_set_up_info";
    private static final String API_V1_HIDE_FUNCTION_SWITCH = "/lmixer/v1/hide/get_function_switch";

    @Override
    protected String createUrl(String url) {
        return httpExecutor.getServerAddress() + url;
    }

    /**
     * 获取收益轮播
     */
    public Observable<Entity_V1_Profit_Carousel> get_V1_Profit_Carousel() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // This is the only GET here that sends parameters, and they are fixed at 35 entries from
        // offset 0, so callers can never request a later page.
        params.put("limit", 35);
        params.put("offset", 0);
        return httpExecutor.getWithObservable(createUrl(API_V1_PROFIT_CAROUSEL), params, Entity_V1_Profit_Carousel.class, false, true);
    }

    /**
     * Returns a raw Observable, and the reply is read as a String, so callers lose the element
     * type.
     */
    public Observable get_V1_Block_Do(long target_uid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("target_uid", target_uid);
        return httpExecutor.postWithObservable(createUrl(API_V1_BLOCK_DO), params, String.class, false, true);
    }

    /**
     * This mirrors get_V1_Block_Do with the same target_uid key and flags; only the path differs.
     */
    public Observable get_V1_Block_Remove(long target_uid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("target_uid", target_uid);
        return httpExecutor.postWithObservable(createUrl(API_V1_BLOCK_REMOVE), params, String.class, false, true);
    }

    public Observable get_v1_profile_getinfobyuid(long target_uid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("target_uid", target_uid);
        // The last flag is false here, unlike the block calls. Entity_V1_Profile_GetInfoByUid is
        // passed as the result class, yet the return type stays raw.
        return httpExecutor.postWithObservable(createUrl(API_V1_PROFILE_GETINFOBYUID), params, Entity_V1_Profile_GetInfoByUid.class, false, false);
    }

    /**
     * 点赞照片
     *
     * @param target_uid
     * @param type       0 头像,1照片
     */
    public Observable get_v1_like_do(long target_uid, long type, long pid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("target_uid", target_uid);
        params.put("type", type);
        // pid is sent even when type is 0, because nothing compares it against type.
        params.put("pid", pid);
        return httpExecutor.postWithObservable(createUrl(API_V1_LIKE_DO), params, Entity_V1_Like_Do.class, false, true);
    }

    /**
     * 获取点赞数
     *
     * @param target_uid
     */
    public Observable get_v1_like_getcount(long target_uid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("target_uid", target_uid);
        return httpExecutor.postWithObservable(createUrl(API_V1_LIKE_GETCOUNT), params, Entity_V1_Like_GetCount.class, false, true);
    }

    /**
     * 查询照片列表
     *
     * @param target_uid
     */
    public Observable get_v1_photo_getlist(long target_uid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("target_uid", target_uid);
        return httpExecutor.postWithObservable(createUrl(API_V1_PHOTO_GETLIST), params, Entity_V1_Photo_GetList.class, false, true);
    }

    /**
     * 编辑照片
     *
     * @param type      0增加,1删除,2修改头像照片
     * @param url
     * @param pid
     * @param order_val
     */
    public Observable get_v1_photo_edit(long type, String url, int pid, int order_val) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // type is not range-checked, so any long reaches the server, not only the documented 0, 1
        // and 2.
        params.put("type", type);
        params.put("url", url);
        params.put("pid", pid);
        params.put("order_val", order_val);
        return httpExecutor.postWithObservable(createUrl(API_V1_PHOTO_EDIT), params, Entity_V1_Photo_Edit_Resp.class, false, true);
    }

    /**
     * 修改照片顺序
     */
    public Observable get_v1_photo_sort(Entity_V1_Photo_GetList photoGetList) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only the list field of the entity is sent, under the key list. A null photoGetList
        // throws a NullPointerException here before any request is built.
        params.put("list", photoGetList.list);
        return httpExecutor.postWithObservable(createUrl(API_V1_PHOTO_SORT), params, Entity_V1_Photo_Sort.class, false, true);
    }

    /**
     * 删除照片
     */
    public Observable get_v1_photo_delete(long pid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Deletion has its own path, separate from the delete value of type in get_v1_photo_edit.
        params.put("pid", pid);
        return httpExecutor.postWithObservable(createUrl(API_V1_PHOTO_DELETE), params, Entity_V1_Photo_Delete_Resp.class, false, true);
    }

    public Observable<UserProfitEntity> obtainUserProfit() {
        // This GET has no arguments, so null is passed where a parameter map would go.
        return httpExecutor.getWithObservable(createUrl(API_V1_PROFIT_GO), null, UserProfitEntity.class, false, true);
    }

    public Observable<CoinListEntity> obtainCoinList() {
        return httpExecutor.getWithObservable(createUrl(API_V1_COINSKU_ALLGOODS), null, CoinListEntity.class, false, true);
    }

    public Observable<String> obtainUserCoin() {
        // The assets reply comes back as an unparsed String, so the caller must parse it.
        return httpExecutor.getWithObservable(createUrl(API_V1_ASSESTS_GET), null, String.class, false, true);
    }

    public Observable<TaskListEntity> obtainTaskList() {
        // This task list call and the banner and tips calls below use the same null-parameter GET
        // form with a true last flag.
        return httpExecutor.getWithObservable(createUrl(API_V1_INDEX_GETLIST), null, TaskListEntity.class, false, true);
    }

    public Observable<BannerListEntity> obtainBannerList() {
        return httpExecutor.getWithObservable(createUrl(API_V1_INDEX_GETBANNERS), null, BannerListEntity.class, false, true);
    }

    public Observable<TaskTipsEntity> obtainTaskTips() {
        return httpExecutor.getWithObservable(createUrl(API_V1_INDEX_TASKTIPS), null, TaskTipsEntity.class, false, true);
    }

    public Observable<Entity_V1_Config_GetSetUpInfo_Resp> get_V1_Config_GetSetUpInfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The map stays empty but is still passed, so the POST carries no fields.
        return httpExecutor.postWithObservable(createUrl(API_V1_CONFIG_ETSETUPINFO), params, Entity_V1_Config_GetSetUpInfo_Resp.class, false, true);
    }

    public Observable<String> updateUserSetting(String key, int status) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // key and status are forwarded as given, with no check on either value.
        params.put("key", key);
        params.put("status", status);
        return httpExecutor.postWithObservable(createUrl(API_V1_UPDATE_USERSETTING), params, String.class, false, true);
    }

    public Observable<BlackUserListEntity> obtainBlcokList() {
        // The block list is fetched by GET with null parameters, while block and unblock POST a
        // target_uid.
        return httpExecutor.getWithObservable(createUrl(API_V1_BLOCK_LIST), null, BlackUserListEntity.class, false, true);
    }

    public Observable<FunctionSwitchEntity> obtainFunctionSwitch() {
        // This is the only GET in this class with a false last flag; every other GET here passes
        // true.
        return httpExecutor.getWithObservable(createUrl(API_V1_HIDE_FUNCTION_SWITCH), null, FunctionSwitchEntity.class, false, false);
    }

}
