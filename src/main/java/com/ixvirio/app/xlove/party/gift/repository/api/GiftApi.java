/*
 * Builds the gift and asset HTTP requests for the party feature as RxJava Observables on top of
 * BaseApi's httpExecutor. Each method joins a path constant to the server address through
 * createUrl and fills a parameter map where the endpoint needs one. It then picks GET or POST and
 * the type the reply is parsed into. Tabs, gift lists, package lists and send details parse into
 * model classes. Sending, send-gift info and the coin balance return the raw String body.
 */
package com.ixvirio.app.xlove.party.gift.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.party.gift.model.GiftListBean;
import com.ixvirio.app.xlove.party.gift.model.GiftSendDetailsEntity;
import com.ixvirio.app.xlove.party.gift.model.GiftTabsBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class GiftApi extends BaseApi {

    private static final String GIFT_GET_TABS = "/lparty/v1/gift/get_tabs";

    private static final String GIFT_PACKAGE_URL = "/lparty/v1/gift/get_package";
    // 礼物列表
    private static final String GIFT_LIST_URL = "/lparty/v1/gift/get_list";

    // 赠送礼物
    private static final String GIFT_SEND = "/lparty/v1/gift/give";

    private static final String GIFT_SEND_DETAILS_URL = "/lparty/v1/gift/details";

    private static final String GIFT_SEND_GIFT_INFO = "/lparty/v1/msg/send_gift_info";

    private static final String API_V1_ASSESTS_GET = "/lasset/v1/assets/get";

    /**
     * These are the values for the send type that obtainGiftSend posts under the type key.
     */
    public static final int SEND_TARGET_MICRO = 1;
    public static final int SEND_TARGET_ALL = 2;

    public static final int SEND_TARGET_USER = 3;
    public static final int SEND_TARGET_USER_IM = 4;
    public static final int SEND_1V1_MATCH = 5;

    @Override
    protected String createUrl(String url) {
        return httpExecutor.getServerAddress() + url;
    }

    /**
     * 获取礼物分类标签
     *
     */
    public Observable<GiftTabsBean> getGiftTabs() {
        // No parameters are sent, so the map argument is null.
        return httpExecutor.getWithObservable(
                createUrl(GIFT_GET_TABS),
                null,
                GiftTabsBean.class,
                false, true);
    }

    /**
     * 获取所有礼物列表
     *
     */
    public Observable<GiftListBean> obtainGiftList() {
        return httpExecutor.getWithObservable(
                createUrl(GIFT_LIST_URL),
                null,
                GiftListBean.class,
                false, false);
    }

    /**
     * 包裹页列表
     *
     */
    public Observable<GiftListBean> obtainPackageList() {
        return httpExecutor.getWithObservable(
                createUrl(GIFT_PACKAGE_URL),
                null,
                GiftListBean.class,
                false, false);
    }

    /**
     * 赠送礼物
     *
     */
    public Observable<String> obtainGiftSend(int receiverId, int sendType, int targetId, int tabId, int giftId, String receivers, int count,int clickCount) {
        // receiverId goes out under the rid key and the receivers string under session_id, so
        // callers pass the session id in the receivers argument.
        Map<String, Object> map = new HashMap<>();
        map.put("rid", receiverId);
        map.put("type", sendType);     //赠送范围，取值见 SEND_TARGET_* 常量
        map.put("target_id",targetId);
        map.put("tab_id",tabId);      // 获取Tab的id
        map.put("gift_id",giftId);    //赠送礼物的id
        map.put("session_id",receivers);
        map.put("count", count);          //礼物赠送数量
        map.put("click_count", clickCount);          //点击次数
        return httpExecutor.postWithObservable(
                createUrl(GIFT_SEND),
                map,
                String.class,
                false,true);
    }

    /**
     * 礼物赠送明细列表
     *
     */
    public Observable<GiftSendDetailsEntity> obtainGiftSendDetails(int receiverId, String sessionId, int page) {
        // Paged with page_no, and the presenter treats page 1 as a refresh. Unlike the list reads,
        // this request is sent as a POST.
        Map<String, Object> map = new HashMap<>();
        map.put("rid", receiverId);
        map.put("session_id",sessionId);
        map.put("page_no", page);
        return httpExecutor.postWithObservable(
                createUrl(GIFT_SEND_DETAILS_URL),
                map,
                GiftSendDetailsEntity.class,
                false, false);
    }


    /**
     * 获取赠送礼物信息
     *
     */
    public Observable<String> obtainGiftSendGiftInfo(String sessionId,int receiverId) {
        // Unlike the send and details calls, this parameter map goes to getWithObservable.
        Map<String, Object> map = new HashMap<>();
        map.put("session_id", sessionId);
        map.put("rid", receiverId);
        return httpExecutor.getWithObservable(
                createUrl(GIFT_SEND_GIFT_INFO),
                map,
                String.class,
                false, false);
    }


    /**
     * 获取用户余额
     */
    public Observable<String> obtainUserCoin() {
        // Reads the balance from the asset path instead of the gift paths, with no parameters and
        // a raw String reply.
        return httpExecutor.getWithObservable(
                createUrl(API_V1_ASSESTS_GET),
                null,
                String.class,
                false, true);
    }

}
