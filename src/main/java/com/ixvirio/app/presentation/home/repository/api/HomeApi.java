/*
 * Builds RxJava Observables for the home screen's HTTP endpoints. Each method joins a path
 * constant with the server address in createUrl and asks the httpExecutor inherited from BaseApi
 * for a GET or POST Observable typed to a response class. Only getDuoBaoConfig and
 * getFlirtAssistantData send parameters, each in a one-entry map; the rest pass null. Endpoints
 * with no entity type request String.class instead.
 */
package com.ixvirio.app.presentation.home.repository.api;

import com.dorrotro.common.entity.VipEntity;
import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.model.HomeConfigModel;
import com.ixvirio.app.presentation.home.repository.entity.DuobaoEntity;
import com.ixvirio.app.presentation.home.repository.entity.Entity_V1_Notice_Get;
import com.ixvirio.app.presentation.home.repository.entity.FlirtAssistantEntity;
import com.ixvirio.app.presentation.home.repository.entity.GardenRedEntity;
import com.ixvirio.app.presentation.home.repository.entity.ServicesEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class HomeApi extends BaseApi {
    // 公告
    public static final String API_V1_NOTICE_GET = "/lmixer/v1/notice/get";

    /**
     * The private paths can be reached only through the methods below, while the public constants
     * can also be read by other classes.
     */
    private static String API_CHECK_VIP = "/luser/xvip/v1/member/get_member_detail";

    private static String API_GET_SERVICES = "/luser/register/v3/sync_user_setting_config";

    private static String API_GET_SETTING_SERVICES = "/luser/register/v3/get_setting_services";

    // 得到果园小红点
    private static String API_GET_GARDEN_SERVICES = "/luser/garden/v1/noti/has_new";

    //检查果园是否灰色入口
    private static String API_GET_GARDEN_ENTER_CHAECK_SERVICES = "/luser/garden/v1/gray/enter_check";
    //检查夺宝入口
    private static String API_GET_DUOBAO_ENTER_CHAECK_SERVICES = "/luser/register/v1/lottery/enter";

    //获取用户配置信息，来自sync_logic_setting_config
    private static String API_GET_SETTING_APPLITIONLIST = "/luser/register/v3/sync_logic_setting_config";

    // APP 启动初始化
    private static String API_START_UP_INIT_POST = "/luser/home_page/v1/start_up_init";

    //  登陆奖励
    private static String API_TASK_DAILY_LOGIN_POST = "/luser/task/v1/mp/daily_login";


    // 恋爱助手接口
    private static String API_FLIRT_ASSISTANT = "/luser/chat_aid/v1/search/do";

    public static final String NATIVE_FLAG = "native";
    public static final String FLUTTER_FLAG = "flutter";

    //全部一键领取任务
    public final static String API_ONE_CLICK_CLAIM = "/luser/task/v1/index/one_click_claim";
    //小红点
    public final static String API_TREE_IS_GROWN = "/luser/garden/v1/noti/tree_is_grown";

    //首页配置接口
    public final static String API_HOME_SETTING_CONFIG = "/luser/register/v3/sync_home_setting_config";

    public HomeApi() {
    }

    @Override
    protected String createUrl(String url) {
        // This is plain string concatenation, so with a server address of <server>, API_CHECK_VIP
        // yields <server>/luser/xvip/v1/member/get_member_detail. Every path here starts with a
        // slash, so an address that ends in a slash would produce a double slash.
        return httpExecutor.getServerAddress() + url;
    }

    public Observable<Entity_V1_Notice_Get> get_V1_Notice_Get() {
        // The null argument means no request parameters. Both trailing booleans are false here, as
        // in every call in this class except getFlirtAssistantData.
        return httpExecutor.getWithObservable(
                createUrl(API_V1_NOTICE_GET),
                null,
                Entity_V1_Notice_Get.class,
                false,
                false
        );
    }

    public Observable<VipEntity> checkVip() {
        return httpExecutor.getWithObservable(
                createUrl(API_CHECK_VIP),
                null,
                VipEntity.class,
                false,
                false
        );
    }

    public Observable<ServicesEntity> getServices() {
        return httpExecutor.getWithObservable(
                createUrl(API_GET_SERVICES),
                null,
                ServicesEntity.class,
                false,
                false
        );
    }

    public Observable<ServicesEntity> getSettingServices() {
        return httpExecutor.getWithObservable(
                createUrl(API_GET_SETTING_SERVICES),
                null,
                ServicesEntity.class,
                false,
                false
        );
    }

    public Observable<GardenRedEntity> getGardenRed() {
        // Sent as POST with no parameters, unlike the GET calls above; getGardenEnter,
        // appStartUpInit and appTaskDailyLogin do the same.
        return httpExecutor.postWithObservable(
                createUrl(API_GET_GARDEN_SERVICES),
                null,
                GardenRedEntity.class,
                false,
                false
        );
    }


    /**
     * Because String.class is requested, subscribers receive a String rather than an entity;
     * appStartUpInit, appTaskDailyLogin, getClaimScore and getTreeGardenRed also work this way.
     */
    public Observable<String> getGardenEnter() {
        return httpExecutor.postWithObservable(
                createUrl(API_GET_GARDEN_ENTER_CHAECK_SERVICES),
                null,
                String.class,
                false,
                false
        );
    }

    public Observable<DuobaoEntity> getDuoBaoConfig(String flag) {
        // A raw Map with one entry under the key "flag". For example, passing NATIVE_FLAG puts
        // "flag" -> "native" in the map, and the map is handed to the GET call as its parameters.
        Map params = new HashMap();
        params.put("flag", flag);
        return httpExecutor.getWithObservable(
                createUrl(API_GET_DUOBAO_ENTER_CHAECK_SERVICES),
                params,
                DuobaoEntity.class,
                false,
                false
        );
    }


    public Observable<ServicesEntity> getSettingApplitionlist() {
        // Uses the same GET pattern and ServicesEntity type as getServices and getSettingServices;
        // only the path differs.
        return httpExecutor.getWithObservable(
                createUrl(API_GET_SETTING_APPLITIONLIST),
                null,
                ServicesEntity.class,
                false,
                false
        );
    }

    public Observable<String> appStartUpInit() {
        return httpExecutor.postWithObservable(
                createUrl(API_START_UP_INIT_POST),
                null,
                String.class,
                false,
                false
        );
    }

    public Observable<String> appTaskDailyLogin() {
        return httpExecutor.postWithObservable(
                createUrl(API_TASK_DAILY_LOGIN_POST),
                null,
                String.class,
                false,
                false
        );
    }

    public Observable<FlirtAssistantEntity> getFlirtAssistantData(String content) {
        // This is the only call here that sends a parameter over POST, under the key "content",
        // and the only one whose last executor flag is true.
        HashMap params = new HashMap();
        params.put("content", content);
        return httpExecutor.postWithObservable(
                createUrl(API_FLIRT_ASSISTANT),
                params,
                FlirtAssistantEntity.class,
                false,
                true
        );
    }

    public Observable<String> getClaimScore() {
        // Sent as GET with no parameters, and the response is requested as a String.
        return httpExecutor.getWithObservable(
                createUrl(API_ONE_CLICK_CLAIM),
                null,
                String.class,
                false,
                false
        );
    }

    public Observable<String> getTreeGardenRed() {
        return httpExecutor.getWithObservable(
                createUrl(API_TREE_IS_GROWN),
                null,
                String.class,
                false,
                false
        );
    }

    public Observable<HomeConfigModel> obtainConfig() {
        // The result is HomeConfigModel from the model package, not one of the repository entity
        // classes used above.
        return httpExecutor.getWithObservable(
                createUrl(API_HOME_SETTING_CONFIG),
                null,
                HomeConfigModel.class,
                false,
                false
        );
    }

}
