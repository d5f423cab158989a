/*
 * Exposes the gift endpoints of GiftApi as RxJava Observables: gift tabs, the gift and package
 * lists, sending a gift, send details, info for a set of orders and the user's coin balance. Each
 * method passes its arguments straight to the same api instance that the constructor also hands to
 * BaseRemoteDatasource. No caching, mapping or threading is added here.
 */
package com.ixvirio.app.xlove.party.gift.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.party.gift.model.GiftListBean;
import com.ixvirio.app.xlove.party.gift.model.GiftSendDetailsEntity;
import com.ixvirio.app.xlove.party.gift.model.GiftTabsBean;
import com.ixvirio.app.xlove.party.gift.repository.api.GiftApi;

import rx.Observable;

public class GiftResource extends BaseRemoteDatasource {

    private GiftApi api;

    public GiftResource(GiftApi api) {
        super(api);
        this.api = api;
    }

    public Observable<GiftTabsBean> getGiftTabs() {
        return api.getGiftTabs();
    }

    public Observable<GiftListBean> obtainGiftList() {
        return api.obtainGiftList();
    }

    public Observable<GiftListBean> obtainPackageList() {
        return api.obtainPackageList();
    }

    /**
     * The raw response comes back as a String, and the eight parameters reach GiftApi in the same
     * order they arrive here.
     */
    public Observable<String> obtainGiftSend(int giftId, int count, int roomId, int objectId, int objectType, String dadaId, int source, int isPublic) {
        return api.obtainGiftSend(giftId, count, roomId, objectId, objectType, dadaId, source, isPublic);
    }

    public Observable<GiftSendDetailsEntity> obtainGiftSendDetails(int pageSize, String order, int is_love_score) {
        return api.obtainGiftSendDetails(pageSize, order, is_love_score);
    }

    public Observable<String> obtainGiftSendGiftInfo(String orderIds, int is_love_score) {
        return api.obtainGiftSendGiftInfo(orderIds, is_love_score);
    }

    public Observable<String> obtainUserCoin() {
        return api.obtainUserCoin();
    }
}
